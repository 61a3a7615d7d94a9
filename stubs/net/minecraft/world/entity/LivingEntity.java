// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();

    /** The entity gets an instance of attack damage and of each attribute in the registry. */
    protected LivingEntity(Level level) {
        super(level);
        attributes.put(Attributes.f_22281_, new AttributeInstance(Attributes.f_22281_));
        for (Attribute attribute : level.m_9598_().m_175515_(Registries.f_256728_).values()) {
            attributes.put(attribute, new AttributeInstance(attribute));
        }
    }

    public AttributeInstance m_21051_(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double m_21172_(Attribute attribute) {
        // Gives the base value and ignores modifiers; the game's version includes them.
        return attributes.get(attribute).m_22115_();
    }

    /** Nothing is held: there is no inventory in this stand-in. */
    public ItemStack m_21120_(InteractionHand hand) {
        return ItemStack.f_41583_;
    }

    /** No armour is worn: there is no equipment in this stand-in. */
    public int m_21230_() {
        return 0;
    }
}
