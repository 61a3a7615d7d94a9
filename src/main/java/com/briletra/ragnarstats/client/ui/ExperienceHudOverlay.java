/*
 * Draws a half-transparent HUD box with the player's name and two progress bars, base level and
 * job level, each filled by an ExpTable progress fraction. onRenderOverlay runs after the hotbar,
 * turns ClientConfig's 0–1 anchors into pixels and calls renderOverlay; renderPreview reuses
 * renderOverlay for the editor screen and adds a resize handle. getOverlayHeight is shared with
 * HudOverlayConfigScreen's hit tests, so layout changes must keep both in step.
 */
package com.briletra.ragnarstats.client.ui;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.RagnarStats;
import com.briletra.ragnarstats.config.ClientConfig;
import com.briletra.ragnarstats.core.progression.ExpTable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID, value = Dist.CLIENT)
public final class ExperienceHudOverlay {
    private static final int PADDING = 4;
    private static final int BAR_MARGIN = 4;
    private static final int BAR_HEIGHT = 6;
    /**
     * Public because HudOverlayConfigScreen hit-tests the same square that renderPreview draws.
     */
    public static final int HANDLE_SIZE = 8;

    private ExperienceHudOverlay() {
    }

    /**
     * Three text rows with PADDING above, between and below; for example, a line height of 9 gives
     * 4*4 + 3*9 = 43 pixels.
     */
    public static int getOverlayHeight(Font font) {
        int lineHeight = font.f_92710_;
        return PADDING + lineHeight + PADDING + lineHeight + PADDING + lineHeight + PADDING;
    }

    public static void renderOverlay(GuiGraphics graphics, Font font, IPlayerStats stats, String playerName, int x, int y, int width) {
        int lineHeight = font.f_92710_;
        int currentY = y + PADDING;
        // The background goes first so the text and bars are painted over it.
        graphics.m_280509_(x, y, x + width, y + getOverlayHeight(font), 0x80101010);

        Component nameText = Component.m_237110_("screen.ragnarstats.overlay.name", playerName);
        graphics.m_280614_(font, nameText, x + PADDING, currentY, 0xFFFFFF, false);
        currentY += lineHeight + PADDING;

        // Each drawBar call returns the y of the next row, so the rows stack without tracking
        // offsets here.
        currentY = drawBar(graphics, font,
                Component.m_237110_("screen.ragnarstats.overlay.level", stats.getLevel()),
                ExpTable.getProgressPercent(stats.getExp(), stats.getLevel()),
                x + PADDING,
                currentY,
                width - PADDING * 2,
                0xFF4CAF50);

        currentY = drawBar(graphics, font,
                Component.m_237110_("screen.ragnarstats.overlay.job", stats.getJobLevel()),
                ExpTable.getJobProgressPercent(stats.getJobExp(), stats.getJobLevel()),
                x + PADDING,
                currentY,
                width - PADDING * 2,
                0xFF1976D2);

        drawBorder(graphics, x, y, width, getOverlayHeight(font), 0x40FFFFFF);
    }

    /**
     * The bar starts 6 pixels after the label, takes the remaining width but at least 20 pixels,
     * and is centred vertically in the text line. The fill is progress times barWidth, clamped to
     * 0..barWidth; for example, barWidth 100 and progress 0.42 give 42 filled pixels.
     */
    private static int drawBar(GuiGraphics graphics, Font font, Component label, float progress, int x, int y, int width, int barColor) {
        int lineHeight = font.f_92710_;
        int labelWidth = font.m_92895_(label.getString());
        int barX = x + labelWidth + 6;
        int barWidth = Math.max(20, width - labelWidth - 6);
        int barY = y + (lineHeight - BAR_HEIGHT) / 2;

        graphics.m_280614_(font, label, x, y, 0xFFFFFF, false);
        graphics.m_280509_(barX, barY, barX + barWidth, barY + BAR_HEIGHT, 0xFF202020);
        int filled = Mth.m_14045_((int) (barWidth * progress), 0, barWidth);
        graphics.m_280509_(barX, barY, barX + filled, barY + BAR_HEIGHT, barColor);

        return y + lineHeight + PADDING;
    }

    /**
     * Four 1-pixel strips inside the rectangle: top, bottom, left, right.
     */
    private static void drawBorder(GuiGraphics graphics, int x, int y, int width, int height, int color) {
        graphics.m_280509_(x, y, x + width, y + 1, color);
        graphics.m_280509_(x, y + height - 1, x + width, y + height, color);
        graphics.m_280509_(x, y, x + 1, y + height, color);
        graphics.m_280509_(x + width - 1, y, x + width, y + height, color);
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Post event) {
        // Post fires once per overlay; the HUD is drawn once a frame, after the hotbar. If the HUD
        // is disabled or the player is missing, nothing is drawn.
        if (!event.getOverlay().id().equals(VanillaGuiOverlay.HOTBAR.id()) || !ClientConfig.HUD_ENABLED.get()) {
            return;
        }
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91066_.f_92062_) {
            return;
        }

        Player player = mc.f_91074_;
        RagnarCoreAPI.get(player).ifPresent(stats -> {
            int screenWidth = mc.m_91268_().m_85445_();
            int screenHeight = mc.m_91268_().m_85446_();
            Font font = mc.f_91062_;
            int overlayHeight = getOverlayHeight(font);
            int requestedWidth = ClientConfig.HUD_WIDTH.get();
            // Width is clamped to 120..screen width; on a screen narrower than 120, the upper
            // bound is raised to 120 so the clamp range stays valid.
            int overlayWidth = Mth.m_14045_(requestedWidth, 120, Math.max(120, screenWidth));
            double anchorX = Mth.m_14008_(ClientConfig.HUD_ANCHOR_X.get(), 0.0D, 1.0D);
            double anchorY = Mth.m_14008_(ClientConfig.HUD_ANCHOR_Y.get(), 0.0D, 1.0D);
            int maxX = Math.max(0, screenWidth - overlayWidth);
            int maxY = Math.max(0, screenHeight - overlayHeight);
            // Anchors scale the free space rather than the whole screen, so anchor 1.0 puts the
            // far edge flush. For example, screen 480, width 200 and anchorX 0.5 give maxX 280 and
            // x 140.
            int x = (int) Math.round(anchorX * maxX);
            int y = (int) Math.round(anchorY * maxY);

            renderOverlay(event.getGuiGraphics(), font, stats, player.m_7755_().getString(), x, y, overlayWidth);
        });
    }

    public static void renderPreview(GuiGraphics graphics, Font font, IPlayerStats stats, String playerName, int x, int y, int width) {
        renderOverlay(graphics, font, stats, playerName, x, y, width);
        int height = getOverlayHeight(font);
        // The handle is a HANDLE_SIZE square in the bottom-right corner, drawn over the border.
        graphics.m_280509_(x + width - HANDLE_SIZE, y + height - HANDLE_SIZE, x + width, y + height, 0x80FFFFFF);
    }
}
