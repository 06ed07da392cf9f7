/*
 * Stops renderLabelIfPresent in class_897 from drawing any label, for every entity type T, while
 * the enabled flag of the shared Config instance is true. The flag is read on each call, so a
 * change applies from the next call on.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1297;
import net.minecraft.class_2561;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_897;
import net.alsavia.playerprivacyplus.Config;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Environment(EnvType.CLIENT)
@Mixin(class_897.class)
public class EntityRendererMixin<T extends class_1297> {
    @Inject(method = "renderLabelIfPresent", at = @At("HEAD"), cancellable = true)
    private void PlayerPrivacyPlus$cancelLabel(T entity, class_2561 text, class_4587 matrices,
                                               class_4597 vertexConsumers, int light, CallbackInfo ci) {
        // Cancelling at HEAD skips the whole method body, so no label is drawn. With the flag
        // false, the call runs unchanged.
        if (Config.getInstance().enabled) {
            ci.cancel();
        }
    }
}
