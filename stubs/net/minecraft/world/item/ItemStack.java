// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.world.item;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/** Only the empty stack: there are no items in this stand-in. */
public class ItemStack {
    public static final ItemStack f_41583_ = new ItemStack();

    public Multimap<Attribute, AttributeModifier> m_41638_(EquipmentSlot slot) {
        return ImmutableMultimap.of();
    }
}
