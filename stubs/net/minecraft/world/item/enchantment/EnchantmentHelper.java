// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.MobType;
import net.minecraft.world.item.ItemStack;

/** There are no enchantments in this stand-in, so no stack adds damage. */
public final class EnchantmentHelper {
    private EnchantmentHelper() {}

    public static float m_44833_(ItemStack stack, MobType type) {
        return 0.0F;
    }
}
