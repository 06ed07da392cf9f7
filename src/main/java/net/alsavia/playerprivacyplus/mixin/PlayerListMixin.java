/*
 * On the server, watches packets leaving class_3244 and, for each class_2703 packet, calls
 * ServerConfigSync.sendIfNeeded with this handler and its player field_14140. The sync runs only
 * when hidePlayerList or hidePlayerListForOps is set in Config, and no packet is ever cancelled
 * here.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.minecraft.class_2596;
import net.minecraft.class_2703;
import net.minecraft.class_3222;
import net.minecraft.class_3244;
import net.alsavia.playerprivacyplus.Config;
import net.alsavia.playerprivacyplus.sync.ServerConfigSync;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3244.class)
public class PlayerListMixin {
    @Shadow
    public class_3222 field_14140;

    @Inject(method = "sendPacket", at = @At("HEAD"), cancellable = true)
    private void PlayerPrivacyPlus$hidePlayerList(class_2596<?> packet, CallbackInfo ci) {
        // With no player attached, nothing is synced, and the config is not read.
        if (field_14140 == null) {
            return;
        }

        Config config = Config.getInstance();
        if (!config.hidePlayerList && !config.hidePlayerListForOps) {
            return;
        }

        if (packet instanceof class_2703) {
            try {
                // The (Object) cast lets the mixin instance be passed as class_3244, the class it
                // is merged into. Exceptions from the sync are dropped, so the packet is still
                // sent.
                ServerConfigSync.sendIfNeeded(((class_3244)(Object)this), field_14140);
            } catch (Exception ignored) {}
        }
    }
}
