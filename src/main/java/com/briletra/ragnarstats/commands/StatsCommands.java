/*
 * Registers the /ragnarstats, /stats and /addstat server commands for viewing and editing the
 * executing player's stats through RagnarCoreAPI. Each executor resolves the source's player, then
 * reads or changes its IPlayerStats and sends a translated message back. showStats formats the
 * summary, and applySet and applyAdd map an upper-cased stat name to the matching setter. Every
 * handler returns 1 on success and 0 when the player has no stats or the name is unknown.
 */
package com.briletra.ragnarstats.commands;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.progression.ExpTable;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.util.Locale;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public final class StatsCommands {
    /**
     * Only the get subcommand and /stats lack a requires clause; set, addexp, addjobexp and
     * /addstat each demand m_6761_(2) on the source.
     */
    public static void register(CommandDispatcher<CommandSourceStack> d) {
        // /ragnarstats get | set <stat> <value> | addexp <n> | addjobexp <n>
        d.register(Commands.m_82127_("ragnarstats")
                .then(Commands.m_82127_("get").executes(ctx -> {
                    ServerPlayer sp = ctx.getSource().m_81375_();
                    // With no stats present the command returns 0 and sends no message.
                    return RagnarCoreAPI.get(sp).map(s -> showStats(ctx.getSource(), s)).orElse(0);
                }))
                .then(Commands.m_82127_("set")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("stat", StringArgumentType.word())
                                .then(Commands.m_82129_("value", IntegerArgumentType.integer(0, 999)).executes(ctx -> {
                                    ServerPlayer sp = ctx.getSource().m_81375_();
                                    String key = StringArgumentType.getString(ctx, "stat").toUpperCase(Locale.ROOT);
                                    int v = IntegerArgumentType.getInteger(ctx, "value");
                                    return RagnarCoreAPI.get(sp).map(s -> {
                                        // markDirty and the confirmation run only when the name
                                        // matched; an unknown name returns 0 silently, leaving the
                                        // stats untouched.
                                        if (applySet(s, key, v)) {
                                            s.markDirty();
                                            ctx.getSource().m_288197_(() -> Component.m_237115_("commands.ragnarstats.ok"), false);
                                            return 1;
                                        }
                                        return 0;
                                    }).orElse(0);
                                }))))
                .then(Commands.m_82127_("addexp")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1_000_000)).executes(ctx -> {
                            ServerPlayer sp = ctx.getSource().m_81375_();
                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                            return RagnarCoreAPI.get(sp).map(s -> {
                                // The same amount is added to base and job experience, and each
                                // add call works with its own ExpTable threshold function.
                                int gained = s.addExpAndProcessLevelUps(amt,
                                        BalanceConfig.POINTS_PER_LEVEL.get(),
                                        ExpTable::expToNext);
                                // Job experience from addexp is processed after base experience,
                                // and both returned values appear in the confirmation message.
                                int jobGained = s.addJobExpAndProcessLevelUps(amt,
                                        ExpTable::jobExpToNext);
                                s.markDirty();
                                ctx.getSource().m_288197_(() -> Component.m_237110_(
                                    "commands.ragnarstats.exp_add", amt, gained, jobGained), false);
                                return 1;
                            }).orElse(0);
                        })))
                .then(Commands.m_82127_("addjobexp")
                        .requires(src -> src.m_6761_(2))
                        .then(Commands.m_82129_("amount", IntegerArgumentType.integer(1, 1_000_000)).executes(ctx -> {
                            ServerPlayer sp = ctx.getSource().m_81375_();
                            int amt = IntegerArgumentType.getInteger(ctx, "amount");
                            return RagnarCoreAPI.get(sp).map(s -> {
                                // Unlike addexp, only job experience changes here, so base level
                                // and stat points are unaffected.
                                int jobGained = s.addJobExpAndProcessLevelUps(amt,
                                        ExpTable::jobExpToNext);
                                s.markDirty();
                                ctx.getSource().m_288197_(() -> Component.m_237110_(
                                    "commands.ragnarstats.job_exp_add", amt, jobGained), false);
                                return 1;
                            }).orElse(0);
                        }))));

        // Shorter alias: /stats
        d.register(Commands.m_82127_("stats").executes(ctx -> {
            ServerPlayer sp = ctx.getSource().m_81375_();
            return RagnarCoreAPI.get(sp).map(s -> showStats(ctx.getSource(), s)).orElse(0);
        }));

        // /addstat <stat> <value>
        d.register(Commands.m_82127_("addstat")
                .requires(src -> src.m_6761_(2))
                .then(Commands.m_82129_("stat", StringArgumentType.word())
                        .then(Commands.m_82129_("value", IntegerArgumentType.integer(-999, 999)).executes(ctx -> {
                            ServerPlayer sp = ctx.getSource().m_81375_();
                            String statKey = StringArgumentType.getString(ctx, "stat").toUpperCase(Locale.ROOT);
                            int delta = IntegerArgumentType.getInteger(ctx, "value");
                            return RagnarCoreAPI.get(sp).map(s -> {
                                // Name matching is shared with set through the same case list, so
                                // the same aliases work here.
                                if (applyAdd(s, statKey, delta)) {
                                    s.markDirty();
                                    ctx.getSource().m_288197_(() -> Component.m_237110_(
                                        "commands.ragnarstats.addstat", statKey, delta), false);
                                    return 1;
                                }
                                return 0;
                            }).orElse(0);
                        }))));
    }

    private static int showStats(CommandSourceStack source, IPlayerStats stats) {
        String jobIdRaw = stats.getJobId();
        // The summary shows the raw job id string, namespace included, rather than the translated
        // job name the screen uses; only a null or blank id becomes a translated placeholder.
        Object jobDisplay = (jobIdRaw == null || jobIdRaw.isBlank())
            ? Component.m_237115_("commands.ragnarstats.job.none")
            : jobIdRaw;
        source.m_288197_(() -> Component.m_237110_(
            "commands.ragnarstats.summary",
                stats.getLevel(), stats.getExp(), stats.getStatPoints(),
                stats.getJobLevel(), stats.getJobExp(), stats.getSkillPoints(),
                jobDisplay,
                stats.getSTR(), stats.getAGI(), stats.getVIT(),
                stats.getINT(), stats.getDEX(), stats.getLUK(),
                String.format(Locale.ROOT, "%.1f", stats.getMana())),
                false);
        return 1;
    }

    /**
     * Accepts six base stats plus level, exp, stat points, job level, job exp and skill points;
     * the argument parser has already limited the value to 0..999.
     */
    private static boolean applySet(IPlayerStats stats, String stat, int value) {
        return switch (stat) {
            case "STR" -> { stats.setSTR(value); yield true; }
            case "AGI" -> { stats.setAGI(value); yield true; }
            case "VIT" -> { stats.setVIT(value); yield true; }
            case "INT" -> { stats.setINT(value); yield true; }
            case "DEX" -> { stats.setDEX(value); yield true; }
            case "LUK" -> { stats.setLUK(value); yield true; }
            case "LEVEL" -> { stats.setLevel(value); yield true; }
            case "EXP" -> { stats.setExp(value); yield true; }
            // "SP" and "STATPOINTS" both set stat points, while skill points are only reachable as
            // "SKILLPOINTS".
            case "SP", "STATPOINTS" -> { stats.setStatPoints(value); yield true; }
            case "JOBLEVEL" -> { stats.setJobLevel(value); yield true; }
            case "JOBEXP" -> { stats.setJobExp(value); yield true; }
            case "SKILLPOINTS" -> { stats.setSkillPoints(value); yield true; }
            default -> false;
        };
    }

    /**
     * Computes current + delta and hands it to the setter without any range check here, so STR 5
     * with delta -10 passes -5 to setSTR.
     */
    private static boolean applyAdd(IPlayerStats stats, String stat, int delta) {
        return switch (stat) {
            case "STR" -> { stats.setSTR(stats.getSTR() + delta); yield true; }
            case "AGI" -> { stats.setAGI(stats.getAGI() + delta); yield true; }
            case "VIT" -> { stats.setVIT(stats.getVIT() + delta); yield true; }
            case "INT" -> { stats.setINT(stats.getINT() + delta); yield true; }
            case "DEX" -> { stats.setDEX(stats.getDEX() + delta); yield true; }
            case "LUK" -> { stats.setLUK(stats.getLUK() + delta); yield true; }
            case "LEVEL" -> { stats.setLevel(stats.getLevel() + delta); yield true; }
            case "EXP" -> { stats.setExp(stats.getExp() + delta); yield true; }
            case "SP", "STATPOINTS" -> { stats.setStatPoints(stats.getStatPoints() + delta); yield true; }
            case "JOBLEVEL" -> { stats.setJobLevel(stats.getJobLevel() + delta); yield true; }
            case "JOBEXP" -> { stats.setJobExp(stats.getJobExp() + delta); yield true; }
            case "SKILLPOINTS" -> { stats.setSkillPoints(stats.getSkillPoints() + delta); yield true; }
            default -> false;
        };
    }
}
