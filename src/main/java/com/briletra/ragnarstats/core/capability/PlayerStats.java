package com.briletra.ragnarstats.core.capability;

import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.compute.StatComputer;

import java.util.function.IntUnaryOperator;

import net.minecraft.world.entity.player.Player;

/**
 * The stats one player carries; PlayerStatsProvider holds it as the capability and saves it.
 */
public class PlayerStats implements IPlayerStats {
    /**
     * All six stats start at 1, as do level and job level. EXP, points and mana start at 0. The
     * setters accept any value without checks.
     */
    private int str = 1, agi = 1, vit = 1, intel = 1, dex = 1, luk = 1;
    private double mana;
    private int level = 1, exp, statPoints;
    private int jobLevel = 1, jobExp, skillPoints;
    // An empty job id means novice.
    private String jobId = "";
    /**
     * Set once the base stat points are handed out, so a later login does not grant them again.
     */
    private boolean baseStatPointsGranted;
    private double manaMaxClient;
    private boolean dirty;
    private Player owner;

    /**
     * Must be called before getManaMax, which reads the owner's level.
     */
    public void bind(Player owner) {
        this.owner = owner;
    }

    @Override public int getSTR() { return str; }
    @Override public void setSTR(int v) { str = v; }
    @Override public int getAGI() { return agi; }
    @Override public void setAGI(int v) { agi = v; }
    @Override public int getVIT() { return vit; }
    @Override public void setVIT(int v) { vit = v; }
    @Override public int getINT() { return intel; }
    @Override public void setINT(int v) { intel = v; }
    @Override public int getDEX() { return dex; }
    @Override public void setDEX(int v) { dex = v; }
    @Override public int getLUK() { return luk; }
    @Override public void setLUK(int v) { luk = v; }
    @Override public double getMana() { return mana; }
    @Override public void setMana(double v) { mana = v; }
    @Override public int getLevel() { return level; }
    @Override public void setLevel(int v) { level = v; }
    @Override public int getExp() { return exp; }
    @Override public void setExp(int v) { exp = v; }
    @Override public int getStatPoints() { return statPoints; }
    @Override public void setStatPoints(int v) { statPoints = v; }
    @Override public int getJobLevel() { return jobLevel; }
    @Override public void setJobLevel(int v) { jobLevel = v; }
    @Override public int getJobExp() { return jobExp; }
    @Override public void setJobExp(int v) { jobExp = v; }
    @Override public int getSkillPoints() { return skillPoints; }
    @Override public void setSkillPoints(int v) { skillPoints = v; }
    @Override public String getJobId() { return jobId; }
    @Override public void setJobId(String v) { jobId = v; }

    public boolean areBaseStatPointsGranted() { return baseStatPointsGranted; }
    public void setBaseStatPointsGranted(boolean v) { baseStatPointsGranted = v; }

    /**
     * Each level reached takes its EXP off and adds pointsPerLevel stat points. At MAX_LEVEL the
     * EXP keeps adding up but no level is gained.
     */
    @Override
    public int addExpAndProcessLevelUps(int amount, int pointsPerLevel, IntUnaryOperator expToNext) {
        // A negative amount lowers EXP but never a level. From level 1 on the default curve, 500
        // EXP pays 100, 115, 132 and 152 and stops at level 5 with 1 EXP left.
        exp += amount;
        int gained = 0;
        while (level < BalanceConfig.MAX_LEVEL.get() && exp >= expToNext.applyAsInt(level)) {
            exp -= expToNext.applyAsInt(level);
            level++;
            statPoints += pointsPerLevel;
            gained++;
        }
        return gained;
    }

    /** The same for the job level, with one skill point a job level. */
    @Override
    public int addJobExpAndProcessLevelUps(int amount, IntUnaryOperator jobExpToNext) {
        // For example, 200 job EXP at job level 1 pays 160 and leaves job level 2 with 40.
        jobExp += amount;
        int gained = 0;
        while (jobLevel < BalanceConfig.MAX_LEVEL.get() && jobExp >= jobExpToNext.applyAsInt(jobLevel)) {
            jobExp -= jobExpToNext.applyAsInt(jobLevel);
            jobLevel++;
            skillPoints++;
            gained++;
        }
        return gained;
    }

    /**
     * The client only knows what the server sent; the server derives it from the current stats.
     */
    public double getManaMax() {
        if (owner.m_9236_().f_46443_) return manaMaxClient;
        return StatComputer.compute(owner, this, 0.0, 0.0, 0.0, 0.0, 0.0).maxMana;
    }

    public void setManaMaxClient(double v) {
        manaMaxClient = v;
    }

    /** Flags the stats to be sent to the owner's client on the server's next tick of that player. */
    @Override
    public void markDirty() {
        dirty = true;
    }

    /** True once after each markDirty. */
    public boolean consumeDirty() {
        // Several markDirty calls before one tick still give a single sync.
        boolean was = dirty;
        dirty = false;
        return was;
    }
}
