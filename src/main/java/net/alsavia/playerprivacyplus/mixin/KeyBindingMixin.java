/*
 * Declares a client-only mixin on class_304 with no fields, methods or injections.
 */
package net.alsavia.playerprivacyplus.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_304;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(class_304.class)
public abstract class KeyBindingMixin {
}
