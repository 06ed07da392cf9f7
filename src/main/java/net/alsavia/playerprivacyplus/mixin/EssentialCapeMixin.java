/*
 * Cancels the start of methods in the gg.essential CapeMixin class while
 * ClientConfigHolder.hidePlayerList is Boolean.TRUE. @Pseudo and require = 0 let loading go on
 * when that class is absent or no method matches.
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
@Mixin(targets = "gg.essential.network.cosmetics.cape.CapeMixin", remap = false)
public class EssentialCapeMixin {
    /**
     * method = "*" selects every method of the target class; a null or false flag lets each call
     * run.
     */
    @Inject(method = "*", at = @At("HEAD"), cancellable = true, require = 0)
    private void PlayerPrivacyPlus$cancel(CallbackInfo ci) {
        if (Boolean.TRUE.equals(ClientConfigHolder.hidePlayerList)) {
            ci.cancel();
        }
    }
}
