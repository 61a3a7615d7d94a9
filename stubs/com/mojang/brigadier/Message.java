// Stand-in for Brigadier (Minecraft's command library): a small working replacement.
package com.mojang.brigadier;

public interface Message {
    String getString();
}
