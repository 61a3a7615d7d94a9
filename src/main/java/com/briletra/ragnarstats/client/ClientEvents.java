/*
 * Client-only key handler that switches the mod's screens on each key event: the stats key toggles
 * a StatsScreen and the HUD key opens the overlay editor.
 */
package com.briletra.ragnarstats.client;

import com.briletra.ragnarstats.RagnarStats;
import com.briletra.ragnarstats.client.ui.HudOverlayConfigScreen;
import com.briletra.ragnarstats.client.ui.StatsScreen;

import net.minecraft.client.Minecraft;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/** Atajos de teclado cliente */
@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID, value = Dist.CLIENT)
public class ClientEvents {
    @SubscribeEvent
    public static void onKey(InputEvent.Key e) {
        var mc = Minecraft.m_91087_();
        // The stats key is checked first, so if both mappings report true in one event only this
        // branch runs.
        if (Keybinds.OPEN_STATS.m_90859_()) {
            if (mc.f_91080_ instanceof StatsScreen) mc.m_91152_(null);
            else mc.m_91152_(new StatsScreen());
        } else if (Keybinds.OPEN_HUD_CONFIG.m_90859_()) {
            // Unlike the stats key, this is not a toggle: pressing again while the editor is
            // current does nothing.
            if (!(mc.f_91080_ instanceof HudOverlayConfigScreen)) {
                mc.m_91152_(new HudOverlayConfigScreen());
            }
        }
    }
}
