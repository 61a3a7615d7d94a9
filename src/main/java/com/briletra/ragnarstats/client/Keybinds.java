/*
 * Declares two client key mappings, defaulting to V and B under the inventory category, and
 * registers both on the mod bus when RegisterKeyMappingsEvent fires.
 */
package com.briletra.ragnarstats.client;

import com.briletra.ragnarstats.RagnarStats;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class Keybinds {
    /**
     * ClientEvents reads these exact instances, so they must be the objects handed to the event.
     */
    public static KeyMapping OPEN_STATS = new KeyMapping("key.ragnarstats.open", GLFW.GLFW_KEY_V, "key.categories.inventory");
    public static KeyMapping OPEN_HUD_CONFIG = new KeyMapping("key.ragnarstats.hud_config", GLFW.GLFW_KEY_B, "key.categories.inventory");
    @SubscribeEvent
    public static void registerKeys(RegisterKeyMappingsEvent e) {
        e.register(OPEN_STATS);
        e.register(OPEN_HUD_CONFIG);
    }
}
