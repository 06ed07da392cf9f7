// Stand-in for Fabric API's Event: listeners in the order registered, called by the invoker.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;

public abstract class Event<T> {
    protected final List<T> handlers = new ArrayList<>();

    public void register(T listener) {
        handlers.add(listener);
    }

    public abstract T invoker();
}
