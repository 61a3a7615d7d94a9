// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
// Every character is 6 px wide and a line 9 px high.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

public class Font {
    public final int f_92710_ = 9;

    public int m_92852_(Component text) {
        return m_92895_(text.getString());
    }

    public int m_92895_(String text) {
        return 6 * text.length();
    }
}
