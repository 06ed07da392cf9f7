/*
 * Injects a cancellable hook at the head of tick in class_746 on the client. The handler body
 * holds no statements, so it never cancels and tick always proceeds.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_746;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_746.class)
public class ClientPlayerMixin {
    @Inject(method = "tick", at = @At("HEAD"), cancellable = true)
    private void PlayerPrivacyPlus$handleTab(CallbackInfo ci) {
    }
}
