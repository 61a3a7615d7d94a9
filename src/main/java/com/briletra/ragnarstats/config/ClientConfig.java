/*
 * Builds the client-only Forge config spec. It has a "hud" section with an on/off switch, two
 * anchor fractions limited to 0–1, and a bar width limited to 120–400 pixels.
 */
package com.briletra.ragnarstats.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Configuraciones solo de cliente.
 */
public final class ClientConfig {
    public static final ForgeConfigSpec SPEC;

    // HUD settings
    public static final ForgeConfigSpec.BooleanValue HUD_ENABLED;
    public static final ForgeConfigSpec.DoubleValue HUD_ANCHOR_X;
    public static final ForgeConfigSpec.DoubleValue HUD_ANCHOR_Y;
    public static final ForgeConfigSpec.IntValue HUD_WIDTH;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // Every value defined between push("hud") and pop() lives under the hud section of the
        // config file.
        b.push("hud");
        HUD_ENABLED = b.comment("Show the experience HUD overlay")
                .define("enabled", true);
        HUD_ANCHOR_X = b.comment("Horizontal anchor for the HUD overlay (0.0 = left, 1.0 = right)")
                .defineInRange("anchor_x", 0.02, 0.0, 1.0);
        HUD_ANCHOR_Y = b.comment("Vertical anchor for the HUD overlay (0.0 = top, 1.0 = bottom)")
                .defineInRange("anchor_y", 0.15, 0.0, 1.0);
        HUD_WIDTH = b.comment("Width of the HUD bars in pixels")
                .defineInRange("width", 160, 120, 400);
        b.pop();

        // build() runs after every define and after pop(), so the finished spec holds all four HUD
        // values.
        SPEC = b.build();
    }
    
    private ClientConfig() {}
}
