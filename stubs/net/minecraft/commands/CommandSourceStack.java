// Stand-in for Minecraft 1.20.1 (the host game): only the members this project calls, under their SRG names.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    /** A source with no player stands for the server console. */
    public CommandSourceStack(ServerPlayer player, int permissionLevel, Consumer<Component> feedback) {
        this.player = player;
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public ServerPlayer m_81375_() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    /**
     * Ignores allowLogging; in the game, true also tells operators.
     */
    public void m_288197_(Supplier<Component> message, boolean allowLogging) {
        feedback.accept(message.get());
    }
}
