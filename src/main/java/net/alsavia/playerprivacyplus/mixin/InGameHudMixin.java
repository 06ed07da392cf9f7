/*
 * Before each render of class_329, while ClientConfigHolder.hidePlayerList is Boolean.TRUE, it
 * tries in turn to hide the class_355 object held in field_2015. It calls a setVisible(boolean)
 * method, sets boolean fields whose names contain visible or show to false, and clears every List
 * and Map field. It then looks up gg.essential.config.EssentialConfig and, if its static INSTANCE
 * is non-null, sets to false each boolean field whose name contains tab, player, list or overlay.
 * All exceptions are swallowed, so render itself is never interrupted; an exception in one loop
 * skips the steps after it for that frame.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_329;
import net.minecraft.class_355;
import net.alsavia.playerprivacyplus.client.ClientConfigHolder;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_329.class)
public class InGameHudMixin {
    /**
     * The class_355 instance from class_329 that every reflective step below acts on.
     */
    @Shadow @Final
    private class_355 field_2015;

    @Shadow @Final
    private class_310 field_2035;

    @Inject(method = "render", at = @At("HEAD"))
    private void PlayerPrivacyPlus$beforeRender(CallbackInfo ci) {
        try {
            if (Boolean.TRUE.equals(ClientConfigHolder.hidePlayerList)) {
                try {
                    // getMethod sees public methods only. When none exists, the fallback uses
                    // getDeclaredMethod to find a non-public setVisible on the class itself and
                    // makes it accessible before calling it.
                    java.lang.reflect.Method setVisible = field_2015.getClass().getMethod("setVisible", boolean.class);
                    setVisible.invoke(field_2015, false);
                } catch (NoSuchMethodException ignored) {
                    try {
                        java.lang.reflect.Method setVisible = field_2015.getClass().getDeclaredMethod("setVisible", boolean.class);
                        setVisible.setAccessible(true);
                        setVisible.invoke(field_2015, false);
                    } catch (Exception ignore) {}
                }

                // Switch off any visibility flags of the player list
                for (java.lang.reflect.Field f : field_2015.getClass().getDeclaredFields()) {
                    // Only primitive boolean fields qualify; a Boolean wrapper is skipped. The
                    // name is lowercased first, so fields named isVisible or showHeader both match
                    // and are set to false.
                    if (f.getType() == boolean.class) {
                        f.setAccessible(true);
                        String fname = f.getName().toLowerCase();
                        if (fname.contains("visible") || fname.contains("show")) {
                            f.setBoolean(field_2015, false);
                        }
                    }
                }

                // Visits the same declared fields again, this time clearing collections. An
                // unmodifiable List or Map throws on clear; that field is skipped, and the loop
                // continues.
                for (java.lang.reflect.Field f : field_2015.getClass().getDeclaredFields()) {
                    f.setAccessible(true);
                    Object v = f.get(field_2015);
                    if (v instanceof java.util.List) {
                        try { ((java.util.List<?>) v).clear(); } catch (Exception ignored) {}
                    }
                    if (v instanceof java.util.Map) {
                        try { ((java.util.Map<?, ?>) v).clear(); } catch (Exception ignored) {}
                    }
                }

                // Disable Essential's tab/player list options when that mod is present
                try {
                    // Class.forName throws ClassNotFoundException when the class is not on the
                    // classpath, and the catch below turns the whole block into a no-op.
                    Class<?> essentialConfig = Class.forName("gg.essential.config.EssentialConfig");
                    java.lang.reflect.Field instanceField = essentialConfig.getDeclaredField("INSTANCE");
                    instanceField.setAccessible(true);
                    Object configInstance = instanceField.get(null);
                    if (configInstance != null) {
                        for (java.lang.reflect.Field cf : essentialConfig.getDeclaredFields()) {
                            cf.setAccessible(true);
                            String cfn = cf.getName().toLowerCase();
                            // Matching is a lowercased substring test: a boolean named
                            // showTabOverlay matches tab and overlay and is set to false, while
                            // fields of other types are untouched. Because this runs on every
                            // render, a matching option switched back on is reset on the next
                            // frame.
                            if ((cfn.contains("tab") || cfn.contains("player") || cfn.contains("list") || cfn.contains("overlay")) && cf.getType() == boolean.class) {
                                cf.setBoolean(configInstance, false);
                            }
                        }
                    }
                } catch (ClassNotFoundException ignored) {
                } catch (Exception ignored) {}
            }
        } catch (Exception ignored) {}
    }
}
