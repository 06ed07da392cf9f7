/*
 * Clears player-list data on the client around onPlayerList whenever
 * ClientConfigHolder.hidePlayerList is Boolean.TRUE. Before the handler runs, it finds the
 * packet's entry list through a public getEntries method, or else through the first non-null List
 * field. It then nulls every String field, and every field whose type name contains text or
 * component, in each entry. After the handler returns, it reaches field_1705 of the class_310
 * instance from class_310.method_1551, finds each field of class_355 type there, and clears every
 * List that object holds. Both hooks swallow all exceptions, so a failed lookup never stops
 * onPlayerList from running.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_2703;
import net.minecraft.class_310;
import net.minecraft.class_355;
import net.alsavia.playerprivacyplus.client.ClientConfigHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(targets = "net.minecraft.client.network.ClientPlayNetworkHandler")
public class ClientPlayNetworkHandlerMixin {
    @Inject(method = "onPlayerList", at = @At("HEAD"))
    private void PlayerPrivacyPlus$beforeOnPlayerList(class_2703 packet, CallbackInfo ci) {
        try {
            // Boolean.TRUE.equals treats a null setting the same as false, so nothing is touched
            // until the flag is explicitly true.
            if (Boolean.TRUE.equals(ClientConfigHolder.hidePlayerList)) {
                java.util.List<?> entries = null;
                try {
                    // getMethod sees only public methods, including inherited ones. A non-public
                    // getEntries throws NoSuchMethodException and takes the field fallback. A
                    // result that is not a List leaves entries null, so no entry is changed.
                    java.lang.reflect.Method m = packet.getClass().getMethod("getEntries");
                    Object res = m.invoke(packet);
                    if (res instanceof java.util.List) entries = (java.util.List<?>) res;
                } catch (NoSuchMethodException ignored) {
                    // No accessor: take the first list field of the packet instead
                    for (java.lang.reflect.Field f : packet.getClass().getDeclaredFields()) {
                        // Only fields declared on the packet's own class are searched, and the
                        // loop stops at the first one holding a non-null List.
                        if (java.util.List.class.isAssignableFrom(f.getType())) {
                            f.setAccessible(true);
                            Object val = f.get(packet);
                            if (val instanceof java.util.List) {
                                entries = (java.util.List<?>) val;
                                break;
                            }
                        }
                    }
                }

                if (entries != null) {
                    // Blank out text and string fields of every entry
                    for (Object e : entries) {
                        if (e == null) continue;
                        for (java.lang.reflect.Field ef : e.getClass().getDeclaredFields()) {
                            ef.setAccessible(true);
                            Class<?> t = ef.getType();
                            // The match uses the lowercased simple type name: a field typed as a
                            // class named TextComponent matches both words, while int or UUID
                            // fields are left alone. A failure on one field is ignored, and the
                            // loop moves on to the next.
                            String tn = t.getSimpleName().toLowerCase();
                            try {
                                if (tn.contains("text") || tn.contains("component") || t.equals(String.class)) {
                                    ef.set(e, null);
                                }
                            } catch (Exception ignored) {}
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Runs only after onPlayerList returns normally, so any List contents in the class_355 object
     * are cleared after the handler's update.
     */
    @Inject(method = "onPlayerList", at = @At("RETURN"))
    private void PlayerPrivacyPlus$afterOnPlayerList(class_2703 packet, CallbackInfo ci) {
        try {
            if (Boolean.TRUE.equals(ClientConfigHolder.hidePlayerList)) {
                class_310 mc = class_310.method_1551();
                // The class_310 instance and its field_1705 are both null-checked before
                // reflection starts on them.
                if (mc != null && mc.field_1705 != null) {
                    try {
                        for (java.lang.reflect.Field hf : mc.field_1705.getClass().getDeclaredFields()) {
                            if (class_355.class.isAssignableFrom(hf.getType())) {
                                hf.setAccessible(true);
                                Object plObj = hf.get(mc.field_1705);
                                if (plObj instanceof class_355) {
                                    class_355 plh = (class_355) plObj;
                                    for (java.lang.reflect.Field pf : plh.getClass().getDeclaredFields()) {
                                        pf.setAccessible(true);
                                        Object v = pf.get(plh);
                                        if (v instanceof java.util.List) {
                                            // clear() on an unmodifiable List throws. Only that
                                            // list is skipped, and the remaining fields are still
                                            // visited.
                                            try { ((java.util.List<?>) v).clear(); } catch (Exception ignored) {}
                                        }
                                    }
                                }
                            }
                        }
                    } catch (Exception ignored) {}
                }
            }
        } catch (Exception ignored) {}
    }
}
