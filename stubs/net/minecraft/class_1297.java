// Stand-in for Minecraft 1.20.1's Entity (class_1297): a UUID and a name.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    public final UUID uuid;
    public final String name;

    public class_1297(UUID uuid, String name) {
        this.uuid = uuid;
        this.name = name;
    }

    public String method_5845() {
        return uuid.toString();
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }
}
