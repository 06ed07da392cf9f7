// Stand-in for Fabric API's WorldRenderEvents: BEFORE_ENTITIES fires in each frame.
package net.fabricmc.fabric.api.client.rendering.v1;

import net.fabricmc.fabric.api.event.Event;

public final class WorldRenderEvents {
    public static final Event<BeforeEntities> BEFORE_ENTITIES = new Event<>() {
        @Override
        public BeforeEntities invoker() {
            return context -> handlers.forEach(h -> h.beforeEntities(context));
        }
    };

    @FunctionalInterface
    public interface BeforeEntities {
        void beforeEntities(WorldRenderContext context);
    }
}
