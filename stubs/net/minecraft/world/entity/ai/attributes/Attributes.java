// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.world.entity.ai.attributes;

public final class Attributes {
    private Attributes() {}

    /** A player's base attack damage is 1. */
    public static final Attribute f_22281_ = new Attribute("attribute.name.generic.attack_damage", 1.0D);
}
