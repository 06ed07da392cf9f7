/*
 * Decides, at the head of each class_355 render, whether to skip drawing the player list. A
 * non-null ClientConfigHolder.hidePlayerList wins; otherwise the local Config value applies. In
 * that case, a config_request packet with an empty buffer is also sent once on the
 * playerprivacyplus channel. When hiding, it clears every List field declared on the runtime class
 * of this class_355 object and cancels the render.
 */
package net.alsavia.playerprivacyplus.mixin;

import io.netty.buffer.Unpooled;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_2540;
import net.minecraft.class_266;
import net.minecraft.class_269;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_355;
import net.alsavia.playerprivacyplus.Config;
import net.alsavia.playerprivacyplus.client.ClientConfigHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_355.class)
public class PlayerListHudMixin {
    @Inject(method = "render", at = @At("HEAD"), cancellable = true)
    private void PlayerPrivacyPlus$cancelPlayerListRender(class_332 drawContext, int scaledWidth,
                                                          class_269 scoreboard,
                                                          class_266 objective,
                                                          CallbackInfo ci) {
        try {
            Boolean serverHide = ClientConfigHolder.hidePlayerList;
            // Example: a null server value with local hidePlayerList true gives effectiveHide
            // true, while a server value of false overrides a local true and the list is drawn.
            boolean effectiveHide = (serverHide != null) ? serverHide : Config.getInstance().hidePlayerList;

            // Ask the server for its setting once while none is known
            if (serverHide == null && !ClientConfigHolder.configRequested) {
                try {
                    // The flag is set before sending, so a send that throws is not retried on
                    // later frames.
                    ClientConfigHolder.configRequested = true;
                    class_2540 buf = new class_2540(Unpooled.buffer());
                    ClientPlayNetworking.send(new class_2960("playerprivacyplus", "config_request"), buf);
                } catch (Exception ignored) {}
            }

            // When hiding is off, nothing is cleared or cancelled, and the normal render runs.
            if (!effectiveHide) return;

            try {
                for (java.lang.reflect.Field sf : this.getClass().getDeclaredFields()) {
                    sf.setAccessible(true);
                    Object v = sf.get(this);
                    if (v instanceof java.util.List) {
                        try { ((java.util.List<?>) v).clear(); } catch (Exception ignored) {}
                    }
                }
            } catch (Exception ignored) {}

            // Cancelling at HEAD skips the whole render call, so no part of the list is drawn that
            // frame.
            ci.cancel();
        } catch (Exception ignored) {
        }
    }

}
