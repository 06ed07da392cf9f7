// Stand-in for Minecraft 1.20.1's Identifier (class_2960): a namespaced id, such as a channel's.
package net.minecraft;

public class class_2960 {
    private final String namespace;
    private final String path;

    /**
     * No character check here, unlike the game, which throws on an invalid id.
     */
    public class_2960(String namespace, String path) {
        this.namespace = namespace;
        this.path = path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_2960 id && id.toString().equals(toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
