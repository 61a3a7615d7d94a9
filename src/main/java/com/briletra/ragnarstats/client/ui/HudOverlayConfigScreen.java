/*
 * Editor for the HUD placement: dragging the preview moves it, dragging its bottom-right handle
 * resizes it, and m_7379_ (also run by the done button) writes the result to ClientConfig. The
 * position is held as anchors in 0..1 of the free space, so rendering and every mouse event
 * recompute pixels from anchorX, anchorY and hudWidth with the current screen size. Mouse-down
 * chooses dragging or resizing, drag events update anchors or width, and mouse-up clears both
 * flags.
 */
package com.briletra.ragnarstats.client.ui;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarstats.config.ClientConfig;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public class HudOverlayConfigScreen extends Screen {
    private static final int MIN_WIDTH = 120;
    private static final int MAX_WIDTH = 400;
    /**
     * Fractions of the space left after subtracting the overlay size; 0 is the left/top edge, 1
     * puts the far edge flush.
     */
    private double anchorX;
    private double anchorY;
    private int hudWidth;
    private boolean dragging;
    private boolean resizing;
    /**
     * Cursor offset from the overlay's top-left at mouse-down, so a move keeps the grab point
     * under the cursor.
     */
    private int dragOffsetX;
    private int dragOffsetY;

    public HudOverlayConfigScreen() {
        super(Component.m_237115_("screen.ragnarstats.overlay.title"));
    }

    /**
     * Loads the saved placement clamped to 0..1 and 120..400, so out-of-range config values never
     * reach the drag math.
     */
    @Override
    protected void m_7856_() {
        super.m_7856_();
        anchorX = Mth.m_14008_(ClientConfig.HUD_ANCHOR_X.get(), 0.0D, 1.0D);
        anchorY = Mth.m_14008_(ClientConfig.HUD_ANCHOR_Y.get(), 0.0D, 1.0D);
        hudWidth = Mth.m_14045_(ClientConfig.HUD_WIDTH.get(), MIN_WIDTH, MAX_WIDTH);

        int buttonWidth = 80;
        int buttonHeight = 20;
        this.m_142416_(
                Button.m_253074_(Component.m_237115_("screen.ragnarstats.overlay.button.done"), btn -> this.m_7379_())
                        .m_252987_(this.f_96543_ / 2 - buttonWidth / 2, this.f_96544_ - buttonHeight - 20, buttonWidth, buttonHeight)
                        .m_253136_()
        );
    }

    /**
     * The background call comes first and super last, so the done button is drawn over everything.
     * The preview needs a player with stats, but the width label is drawn regardless.
     */
    @Override
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(graphics);
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        int overlayWidth = getOverlayWidth();
        int overlayHeight = ExperienceHudOverlay.getOverlayHeight(f_96547_);
        int overlayX = getOverlayX();
        int overlayY = getOverlayY();

        graphics.m_280653_(f_96547_, Component.m_237115_("screen.ragnarstats.overlay.instructions.move"), this.f_96543_ / 2, 20, 0xFFFFFF);
        graphics.m_280653_(f_96547_, Component.m_237115_("screen.ragnarstats.overlay.instructions.resize"), this.f_96543_ / 2, 32, 0xFFFFFF);

        if (player != null) {
            RagnarCoreAPI.get(player).ifPresent(stats ->
                    ExperienceHudOverlay.renderPreview(graphics, f_96547_, stats, player.m_7755_().getString(), overlayX, overlayY, overlayWidth));
        }

        graphics.m_280614_(f_96547_,
                Component.m_237110_("screen.ragnarstats.overlay.width", overlayWidth),
                overlayX,
                overlayY + overlayHeight + 6,
                0xAAAAAA,
                false);

        super.m_88315_(graphics, mouseX, mouseY, partialTick);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            int overlayX = getOverlayX();
            int overlayY = getOverlayY();
            int overlayWidth = getOverlayWidth();
            int overlayHeight = ExperienceHudOverlay.getOverlayHeight(f_96547_);
            int handleX = overlayX + overlayWidth - ExperienceHudOverlay.HANDLE_SIZE;
            int handleY = overlayY + overlayHeight - ExperienceHudOverlay.HANDLE_SIZE;

            // The handle lies inside the overlay's bounds, so it must be tested first or a corner
            // click would start a move.
            if (mouseX >= handleX && mouseX <= overlayX + overlayWidth && mouseY >= handleY && mouseY <= overlayY + overlayHeight) {
                resizing = true;
                dragOffsetX = (int) (mouseX - overlayX);
                dragOffsetY = (int) (mouseY - overlayY);
                return true;
            }

            if (mouseX >= overlayX && mouseX <= overlayX + overlayWidth && mouseY >= overlayY && mouseY <= overlayY + overlayHeight) {
                dragging = true;
                dragOffsetX = (int) (mouseX - overlayX);
                dragOffsetY = (int) (mouseY - overlayY);
                return true;
            }
        }
        // Other buttons and clicks outside the overlay fall through to the default handling, which
        // reaches the done button.
        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button) {
        if (button == 0) {
            dragging = false;
            resizing = false;
        }
        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mouseX, double mouseY, int button, double dragX, double dragY) {
        if (button != 0) {
            return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
        }

        if (dragging) {
            // Subtracting the grab offset gives the overlay's top-left: offset 10 and mouse 150
            // give x 140, which updateAnchor then clamps on screen.
            int newX = (int) Math.round(mouseX) - dragOffsetX;
            int newY = (int) Math.round(mouseY) - dragOffsetY;
            updateAnchor(newX, newY);
            return true;
        }

        if (resizing) {
            int overlayX = getOverlayX();
            // The new width runs from the overlay's left edge to the cursor; the anchor is then
            // recomputed so the left edge stays where it was.
            int newWidth = (int) Math.round(mouseX) - overlayX;
            setWidth(newWidth);
            updateAnchor(overlayX, getOverlayY());
            return true;
        }

        return super.m_7979_(mouseX, mouseY, button, dragX, dragY);
    }

    private void setWidth(int newWidth) {
        // The cap is the smaller of MAX_WIDTH and the screen width, so a narrow screen limits the
        // resize.
        hudWidth = Mth.m_14045_(newWidth, MIN_WIDTH, Math.min(MAX_WIDTH, this.f_96543_));
    }

    private void updateAnchor(int pixelX, int pixelY) {
        int overlayWidth = getOverlayWidth();
        int overlayHeight = ExperienceHudOverlay.getOverlayHeight(f_96547_);
        int maxX = Math.max(0, this.f_96543_ - overlayWidth);
        int maxY = Math.max(0, this.f_96544_ - overlayHeight);
        int clampedX = Mth.m_14045_(pixelX, 0, maxX);
        int clampedY = Mth.m_14045_(pixelY, 0, maxY);
        // A zero range means the overlay fills that axis, so the anchor is set to 0 instead of
        // dividing by zero; maxX 280 and clampedX 140 give 0.5.
        anchorX = maxX == 0 ? 0.0D : clampedX / (double) maxX;
        anchorY = maxY == 0 ? 0.0D : clampedY / (double) maxY;
    }

    private int getOverlayWidth() {
        // Clamped again on each read because f_96543_ may differ from its value when hudWidth was
        // set.
        return Mth.m_14045_(hudWidth, MIN_WIDTH, Math.min(MAX_WIDTH, this.f_96543_));
    }

    /**
     * The inverse of updateAnchor, using the same anchor formula as onRenderOverlay.
     */
    private int getOverlayX() {
        int overlayWidth = getOverlayWidth();
        int maxX = Math.max(0, this.f_96543_ - overlayWidth);
        return (int) Math.round(anchorX * maxX);
    }

    private int getOverlayY() {
        int overlayHeight = ExperienceHudOverlay.getOverlayHeight(f_96547_);
        int maxY = Math.max(0, this.f_96544_ - overlayHeight);
        return (int) Math.round(anchorY * maxY);
    }

    @Override
    public void m_7379_() {
        // The saved values are the clamped anchors and clamped width, not the raw fields.
        ClientConfig.HUD_ANCHOR_X.set(Mth.m_14008_(anchorX, 0.0D, 1.0D));
        ClientConfig.HUD_ANCHOR_Y.set(Mth.m_14008_(anchorY, 0.0D, 1.0D));
        ClientConfig.HUD_WIDTH.set(getOverlayWidth());
        super.m_7379_();
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
