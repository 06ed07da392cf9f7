// Stand-in for Minecraft 1.20.1's EntityRenderer (class_897): draws an entity's name label.
package net.minecraft;

public class class_897<T extends class_1297> {
    private final class_327 textRenderer;

    public class_897(class_327 textRenderer) {
        this.textRenderer = textRenderer;
    }

    /**
     * Drawn at any distance; the game skips entities more than 64 blocks away.
     */
    protected void method_3926(T entity, class_2561 text, class_4587 matrices, class_4597 vertexConsumers, int light) {
        textRenderer.draw("label: " + text.getString());
    }
}
