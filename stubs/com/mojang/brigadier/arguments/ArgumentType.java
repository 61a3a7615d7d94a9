// Stand-in for Brigadier (Minecraft's command library): a small working replacement.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

public interface ArgumentType<T> {
    /** Parses one word of the input. */
    T parse(String word) throws CommandSyntaxException;
}
