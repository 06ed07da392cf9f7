/*
 * Cancels, at their head, the methods of the gg.essential MixinPlayerListHud class while
 * ClientConfigHolder.hidePlayerList is Boolean.TRUE. @Pseudo and require = 0 keep loading from
 * failing when that class or a matching method is missing.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.alsavia.playerprivacyplus.client.ClientConfigHolder;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Pseudo
@Environment(EnvType.CLIENT)
@Mixin(targets = "gg.essential.mixins.transformers.client.gui.MixinPlayerListHud", remap = false)
public class EssentialPlayerListMixin {
    /**
     * With the flag null or false, no method is cancelled and the target behaves as if this hook
     * were not there.
     */
    @Inject(method = "*", at = @At("HEAD"), cancellable = true, require = 0)
    private void PlayerPrivacyPlus$cancelAll(CallbackInfo ci) {
        if (Boolean.TRUE.equals(ClientConfigHolder.hidePlayerList)) {
            ci.cancel();
        }
    }
}
