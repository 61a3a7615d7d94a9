// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
// Typed values: a getter answers 0, 0.0, "" or false when the key is absent or holds another type.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> tags = new HashMap<>();

    public void m_128405_(String key, int value) { tags.put(key, value); }
    public void m_128347_(String key, double value) { tags.put(key, value); }
    public void m_128359_(String key, String value) { tags.put(key, value); }
    public void m_128379_(String key, boolean value) { tags.put(key, value); }
    public void m_128365_(String key, CompoundTag value) { tags.put(key, value); }

    /**
     * Only the exact stored type is read here; the game converts any number tag, so getInt of a
     * stored 2.7 gives 2.
     */
    public int m_128451_(String key) { return tags.get(key) instanceof Integer v ? v : 0; }
    public double m_128459_(String key) { return tags.get(key) instanceof Double v ? v : 0.0D; }
    public String m_128461_(String key) { return tags.get(key) instanceof String v ? v : ""; }
    public boolean m_128471_(String key) { return tags.get(key) instanceof Boolean v && v; }
    public CompoundTag m_128469_(String key) { return tags.get(key) instanceof CompoundTag v ? v : new CompoundTag(); }

    public boolean m_128441_(String key) { return tags.containsKey(key); }
    public boolean m_128456_() { return tags.isEmpty(); }
}
