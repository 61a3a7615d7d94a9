// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.HashMap;
import java.util.Map;

public class KeyMapping {
    private static final Map<Integer, KeyMapping> MAP = new HashMap<>();
    private final int key;
    private int clickCount;

    public KeyMapping(String name, int key, String category) {
        this.key = key;
    }

    /** Binds the mapping to its key; Forge does this for each mapping that RegisterKeyMappingsEvent registers. */
    public static void bind(KeyMapping mapping) {
        MAP.put(mapping.key, mapping);
    }

    public static void m_90835_(InputConstants.Key key) {
        KeyMapping mapping = MAP.get(key.m_84873_());
        if (mapping != null) mapping.clickCount++;
    }

    public boolean m_90859_() {
        if (clickCount == 0) return false;
        clickCount--;
        return true;
    }
}
