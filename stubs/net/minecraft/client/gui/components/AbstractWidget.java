// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    public boolean f_93623_ = true;
    private int x, y;
    private final int width, height;
    private final Component message;
    private Tooltip tooltip;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public void m_257544_(Tooltip tooltip) { this.tooltip = tooltip; }
    public int m_93694_() { return height; }
    public void m_252865_(int x) { this.x = x; }
    public void m_253211_(int y) { this.y = y; }

    /** Records the widget: where it is, its label, whether it is active and its tooltip. */
    public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.drawn.add(String.format("button %d,%d %dx%d \"%s\" %s%s", x, y, width, height, message.getString(),
                f_93623_ ? "active" : "inactive", tooltip == null ? "" : " tooltip \"" + tooltip.message.getString() + "\""));
    }

    /** A left click inside an active widget is taken. */
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // No visibility check and no click sound, unlike Minecraft's widget.
        if (!f_93623_ || button != 0 || mouseX < x || mouseY < y || mouseX >= x + width || mouseY >= y + height) return false;
        m_5716_(mouseX, mouseY);
        return true;
    }

    public void m_5716_(double mouseX, double mouseY) {}
}
