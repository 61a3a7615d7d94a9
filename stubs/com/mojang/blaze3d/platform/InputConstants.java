// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    private InputConstants() {}

    /**
     * Ignores scanCode, which Minecraft uses instead of keyCode when keyCode is -1.
     */
    public static Key m_84827_(int keyCode, int scanCode) {
        return new Key(keyCode);
    }

    public static final class Key {
        private final int value;

        private Key(int value) {
            this.value = value;
        }

        public int m_84873_() {
            return value;
        }
    }
}
