/*
 * Turns a player's six core attributes and level, plus weapon, spell, armor and cast inputs, into
 * one DerivedStats. The result covers attack ranges, hit, crit, dodge, attack speed, cast time,
 * damage reduction, and HP and mana pools and regen. Every coefficient is read from BalanceConfig
 * on each call, so config changes apply on the next compute. The physical ATK, magical ATK and
 * soft DEF terms can come from JavaScript formulas instead, run in a shared engine created only if
 * custom formulas were enabled when the class loaded. After filling the result, compute posts a
 * StatComputeEvent so listeners can change it before it is returned.
 */
package com.briletra.ragnarstats.core.compute;

import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.events.StatComputeEvent;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarcore.api.stats.StatAttributes;
import com.briletra.ragnarcore.api.stats.StatKeys;
import com.briletra.ragnarstats.config.BalanceConfig;

import javax.script.ScriptEngine;
import javax.script.ScriptEngineManager;
import javax.script.ScriptException;

import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.MinecraftForge;

/**
 * Stat Computer with JavaScript formula support.
 *
 * This class transforms core stats (STR, AGI, VIT, INT, DEX, LUK)
 * into derived combat stats.
 *
 * Key features:
 * - All formulas configurable via BalanceConfig
 * - Support for custom JavaScript formulas
 * - Separated curves for Physical and Magical damage
 * - Non-linear scaling capabilities
 */
public final class StatComputer {

    /**
     * This is set once, in the static block. It stays null if custom formulas were off at class
     * load or no JavaScript engine was found, and each formula method then falls back to its
     * built-in curve.
     */
    private static ScriptEngine scriptEngine;

    static {
        // Initialize JavaScript engine if custom formulas are enabled
        if (BalanceConfig.USE_CUSTOM_FORMULAS.get()) {
            ScriptEngineManager manager = new ScriptEngineManager();
            scriptEngine = manager.getEngineByName("JavaScript");
        }
    }

    /**
     * Calculate all derived stats from core stats
     *
     * @param p The player
     * @param s The player stats
     * @param weaponATK Base weapon ATK
     * @param apsArma Attack speed from weapon/items (unused)
     * @param spellBase Magical base power
     * @param armorEff Sum of armor defense
     * @param baseCast Base cast time of the weapon/spell
     */
    public static DerivedStats compute(Player p, IPlayerStats s,
                                       double weaponATK, double apsArma,
                                       double spellBase, double armorEff, double baseCast) {

        // Total core stats
        int STR = (int) Math.round(StatAttributes.getTotal(p, StatKeys.STR));
        // Totals come from the player's attributes, so equipment and buffs count, and each total
        // is rounded to an int before any formula uses it.
        int AGI = (int) Math.round(StatAttributes.getTotal(p, StatKeys.AGI));
        int VIT = (int) Math.round(StatAttributes.getTotal(p, StatKeys.VIT));
        int INT = (int) Math.round(StatAttributes.getTotal(p, StatKeys.INT));
        int DEX = (int) Math.round(StatAttributes.getTotal(p, StatKeys.DEX));
        int LUK = (int) Math.round(StatAttributes.getTotal(p, StatKeys.LUK));
        // Level is read from the stored stats, not from attributes.
        int LVL = s.getLevel();

        // ======= Physical Attack (with STR²) =======
        double statusATK = computePhysicalATK(STR, DEX, LUK, LVL);
        double dmgPhysRaw = weaponATK + statusATK;

        // Min/Max roll - DEX/LUK raise the damage floor
        double minRoll = BalanceConfig.MIN_DAMAGE_ROLL.get();
        // DEX raises the minimum roll, with this factor limited to 0–1.
        double dexFactor = CombatMath.clamp(0.0, 1.0, DEX / BalanceConfig.DEX_VARIANCE_DIVISOR.get());
        double lukBonus = BalanceConfig.LUK_VARIANCE_BONUS.get() > 0.0
            ? (LUK / BalanceConfig.LUK_VARIANCE_BONUS.get())
            : 0.0;
        // The floor is minRoll plus a DEX/LUK share of the remaining gap. For example, with
        // minRoll 0.5, dexFactor 0.4 and lukBonus 0, it is raw × (0.5 + 0.5 × 0.4) = raw × 0.7.
        double dmgPhysFloor = dmgPhysRaw * (minRoll + (1.0 - minRoll) * (dexFactor + lukBonus));

        // ======= Magical Attack (with INT²) =======
        double statusMATK = computeMagicalATK(INT, DEX, LUK, LVL);
        double dmgMagic = spellBase + statusMATK;

        // Hit Rate (to-hit curve)
        double hitA = BalanceConfig.HIT_BASE.get()
                    + DEX * BalanceConfig.DEX_TO_HIT_MULT.get()
                    + LUK / BalanceConfig.LUK_TO_HIT_DIVISOR.get()
                    + LVL * BalanceConfig.LEVEL_TO_HIT_MULT.get();

        // Flee (to-flee curve)
        double fleeD = BalanceConfig.FLEE_BASE.get()
                     + AGI * BalanceConfig.AGI_TO_FLEE_MULT.get()
                     + LUK / BalanceConfig.LUK_TO_FLEE_DIVISOR.get()
                     + LVL * BalanceConfig.LEVEL_TO_FLEE_MULT.get();

        double hitConstant = BalanceConfig.HIT_FLEE_FORMULA_CONSTANT.get();
        // Hit chance is the constant plus the hit-minus-flee gap, read as a percent and kept in
        // 5–95%. For example, constant 80, hitA 30 and fleeD 20 give 0.9.
        double pHit = CombatMath.clamp(0.05, 0.95,
            (hitConstant + (hitA - fleeD)) / 100.0);

        // Crit: LUK + DEX
        double pCrit = (LUK / BalanceConfig.LUK_TO_CRIT_DIVISOR.get()) / 100.0;
        if (BalanceConfig.DEX_TO_CRIT_DIVISOR.get() > 0.0) {
            pCrit += (DEX / BalanceConfig.DEX_TO_CRIT_DIVISOR.get()) / 100.0;
        }
        // Crit is the sum of the LUK and DEX parts, capped at CRIT_MAX.
        pCrit = CombatMath.clamp(0.0, BalanceConfig.CRIT_MAX.get(), pCrit);

        // Perfect dodge comes from LUK alone, capped at PERFECT_DODGE_MAX, and later lowers this
        // player's own accuracy.
        double perfectDodge = CombatMath.clamp(0.0, BalanceConfig.PERFECT_DODGE_MAX.get(),
                          (LUK / BalanceConfig.PERFECT_DODGE_DIVISOR.get()) / 100.0);

        // ======= APS =======
        double baseAspd = BalanceConfig.BASE_ASPD.get();
        double aspdMin = BalanceConfig.ASPD_MIN.get();
        double aspdMax = BalanceConfig.APS_MAX.get();
        int aspdRoMin = BalanceConfig.ASPD_RO_MIN.get();
        int aspdRoMax = BalanceConfig.ASPD_RO_MAX.get();

        // This is a ranged AGI/DEX score in the ASPD_RO_MIN–ASPD_RO_MAX band, used only to place
        // the player within that band.
        double aspdRO = CombatMath.clamp(aspdRoMin, aspdRoMax,
            aspdRoMin + AGI * BalanceConfig.AGI_TO_ASPD.get()
                      + DEX * BalanceConfig.DEX_TO_ASPD.get());

        // The band position is mapped linearly from baseAspd up to aspdMax. For example, with the
        // band 150–190 and aspdRO 170, the player is halfway, so aps = baseAspd + 0.5 × (aspdMax −
        // baseAspd), then limited to aspdMin–aspdMax.
        double aps = CombatMath.clamp(aspdMin, aspdMax,
            baseAspd + ((aspdRO - aspdRoMin) / (aspdRoMax - aspdRoMin)) * (aspdMax - baseAspd));

        // ======= Cast Time =======
        double fixed = baseCast * BalanceConfig.CAST_FIXED_RATIO.get();
        // Only the variable share of cast time can be reduced by DEX and INT; the fixed share
        // always remains.
        double variable = baseCast * (1.0 - BalanceConfig.CAST_FIXED_RATIO.get());
        double castReduction = 0.0;
        if (BalanceConfig.DEX_TO_CAST_DIVISOR.get() > 0.0) {
            castReduction += (DEX / BalanceConfig.DEX_TO_CAST_DIVISOR.get());
        }
        if (BalanceConfig.INT_TO_CAST_DIVISOR.get() > 0.0) {
            castReduction += (INT / BalanceConfig.INT_TO_CAST_DIVISOR.get());
        }
        // A zero or negative divisor turns its stat's reduction off, and the total reduction is
        // capped by CAST_REDUCTION_CAP.
        castReduction = CombatMath.clamp(0.0, BalanceConfig.CAST_REDUCTION_CAP.get(), castReduction);
        variable *= (1.0 - castReduction);
        // For example, baseCast 2 with ratio 0.2 gives fixed 0.4 and variable 1.6. A 0.5 reduction
        // brings variable to 0.8, so the total is 1.2, never below CAST_MIN.
        double castTime = Math.max(BalanceConfig.CAST_MIN.get(), fixed + variable);

        // ======= Defense (soft/hard curves) =======
        double softDEF = computeSoftDEF(VIT, STR);
        double hardDEF = armorEff * BalanceConfig.ARMOR_HARD_DEF_MULT.get()
                       + VIT * BalanceConfig.VIT_HARD_DEF_MULT.get()
                       + STR * BalanceConfig.STR_TO_DEF_MULT.get();
        double defConstant = BalanceConfig.HARD_DEF_CONSTANT.get();
        // This is a diminishing-returns curve, 1 − c/(c + DEF): zero hard DEF gives 0, and DEF
        // equal to the constant gives 0.5.
        double drPhysHard = 1.0 - (defConstant / (defConstant + hardDEF));
        double drPhys = CombatMath.clamp(0.0, BalanceConfig.DR_PHYS_MAX.get(), drPhysHard);

        double mdefBase = INT * BalanceConfig.INT_MDEF_MULT.get()
                        + VIT * BalanceConfig.VIT_TO_MDEF_MULT.get();
        double mdefConstant = BalanceConfig.MDEF_CONSTANT.get();
        // The same curve is applied to magic defense built from INT and VIT.
        double drMagicHard = 1.0 - (mdefConstant / (mdefConstant + mdefBase));
        double drMagic = CombatMath.clamp(0.0, BalanceConfig.DR_MAGIC_MAX.get(), drMagicHard);

        // ======= HP/Mana/Regen =======
        double hpMax = BalanceConfig.HP_BASE.get()
                     + VIT * BalanceConfig.VIT_TO_HP_MULT.get()
                     + STR * BalanceConfig.STR_TO_HP_MULT.get()
                     + LVL * BalanceConfig.LEVEL_TO_HP_MULT.get();
        if (BalanceConfig.VIT_HP_BONUS_DIVISOR.get() > 0) {
            // This adds one extra HP per full VIT divisor step, using floor; a zero divisor skips
            // the bonus.
            hpMax += Math.floor(VIT / BalanceConfig.VIT_HP_BONUS_DIVISOR.get());
        }

        double hpRegenPerSec = BalanceConfig.HP_REGEN_BASE.get()
                             + VIT * BalanceConfig.VIT_TO_HP_REGEN.get();
        // Regen per second can never exceed HP_REGEN_MAX_PERCENT of max HP.
        hpRegenPerSec = Math.min(hpRegenPerSec,
            hpMax * BalanceConfig.HP_REGEN_MAX_PERCENT.get());

        double manaMax = BalanceConfig.MANA_BASE.get()
                       + INT * BalanceConfig.INT_TO_MANA_MULT.get()
                       + VIT * BalanceConfig.VIT_TO_MANA_MULT.get()
                       + LVL * BalanceConfig.LEVEL_TO_MANA_MULT.get();
        if (BalanceConfig.INT_MANA_BONUS_DIVISOR.get() > 0) {
            manaMax += Math.floor(INT / BalanceConfig.INT_MANA_BONUS_DIVISOR.get());
        }

        // Mana regen is a fraction of max mana, with INT raising the fraction and
        // MANA_REGEN_MAX_PERCENT capping it.
        double manaRegenPerSec = manaMax * (BalanceConfig.MANA_REGEN_BASE_PERCENT.get()
                                          + INT * BalanceConfig.INT_TO_MANA_REGEN.get());
        manaRegenPerSec = Math.min(manaRegenPerSec,
            manaMax * BalanceConfig.MANA_REGEN_MAX_PERCENT.get());

        // Build DerivedStats object
        DerivedStats d = new DerivedStats();

        d.physicalAttack = dmgPhysRaw;  // Raw physical ATK
        // Soft DEF lowers only the minimum roll, which is floored at zero; the maximum keeps the
        // full raw value.
        d.physicalAttackMin = Math.max(0.0, dmgPhysFloor - softDEF);  // Min after soft DEF
        d.physicalAttackMax = dmgPhysRaw;  // Max (full damage)

        // Magic attack is lowered by INT times MDEF_SOFT_REDUCTION and cannot go below zero.
        d.magicAttack = Math.max(0.0, dmgMagic - INT * BalanceConfig.MDEF_SOFT_REDUCTION.get());
        d.accuracy = pHit * (1.0 - perfectDodge);
        d.criticalChance = pCrit;
        d.criticalDamageMultiplier = BalanceConfig.CRIT_BASE_MULT.get()
                                   + (LUK / BalanceConfig.LUK_TO_CRIT_DMG_DIVISOR.get())
                                   + (BalanceConfig.STR_TO_CRIT_DMG_DIVISOR.get() > 0.0
                                        ? (STR / BalanceConfig.STR_TO_CRIT_DMG_DIVISOR.get())
                                        : 0.0);
        // FLEE_BASE is removed first, so a player with no AGI, LUK or level contributions reports
        // 0 flee.
        d.flee = CombatMath.clamp(0.0, BalanceConfig.FLEE_MAX.get(), (fleeD - BalanceConfig.FLEE_BASE.get()) / 100.0);

        d.attackSpeed = aps;
        d.castTime = castTime;
        // The aps > 0 check keeps the division from running on zero; for example, aps 2 gives a
        // cooldown of 0.5.
        d.globalCooldown = aps > 0.0 ? (1.0 / aps) : 0.0;  // GCD derivado del APS (1/APS)

        d.physicalDamageReduction = drPhys;
        d.magicDamageReduction = drMagic;
        d.maxHealth = hpMax;
        d.healthRegenPerSecond = Math.max(0.0, hpRegenPerSec);
        d.maxMana = manaMax;
        d.manaRegenPerSecond = manaRegenPerSec;

        d.defense = hardDEF;  // Hard DEF
        d.magicDefense = mdefBase;  // MDEF base

        // Permitir que addons/equipo modifiquen estadísticas derivadas
        StatComputeEvent event = new StatComputeEvent(p, s, d);
        // Listeners receive this same DerivedStats object and change it in place, so the returned
        // d already includes their changes.
        MinecraftForge.EVENT_BUS.post(event);

        return d;
    }

    /**
     * Compute physical ATK with optional STR² formula
     */
    private static double computePhysicalATK(int STR, int DEX, int LUK, int LVL) {
        // The custom formula path runs only when the flag is on now and the engine was created at
        // class load.
        if (BalanceConfig.USE_CUSTOM_FORMULAS.get() && scriptEngine != null) {
            // AGI, VIT and INT are passed as 0, so a custom ATK formula can only use STR, DEX, LUK
            // and LVL.
            return evaluateCustomFormula(
                BalanceConfig.CUSTOM_ATK_FORMULA.get(),
                STR, 0, 0, 0, DEX, LUK, LVL
            );
        }

        // Standard formula with STR² support
        double atk = STR * BalanceConfig.STR_BASE_MULT.get();

        // Apply STR² scaling for accelerating scaling
        if (BalanceConfig.USE_STR_SQUARED.get()) {
            double strDiv = (double) STR / BalanceConfig.STR_SQUARED_DIVISOR.get();
            // This is the squared term. For example, STR 50 with divisor 10 and multiplier 1 adds
            // (50/10)² = 25.
            atk += strDiv * strDiv * BalanceConfig.STR_SQUARED_MULT.get();
        }

        atk += DEX / BalanceConfig.DEX_TO_ATK_DIVISOR.get();
        atk += LUK / BalanceConfig.LUK_TO_ATK_DIVISOR.get();
        atk += LVL * BalanceConfig.LEVEL_TO_ATK_MULT.get();
        return atk;
    }

    /**
     * Compute magical ATK with optional INT² formula
     */
    public static double computeMagicalATK(int INT, int DEX, int LUK, int LVL) {
        if (BalanceConfig.USE_CUSTOM_FORMULAS.get() && scriptEngine != null) {
            // Here only INT, DEX, LUK and LVL are passed, and STR, AGI and VIT are zero.
            return evaluateCustomFormula(
                BalanceConfig.CUSTOM_MATK_FORMULA.get(),
                0, 0, 0, INT, DEX, LUK, LVL
            );
        }

        // Standard formula with INT² support
        double matk = INT * BalanceConfig.INT_BASE_MULT.get();

        // Apply INT² scaling for accelerating scaling
        if (BalanceConfig.USE_INT_SQUARED.get()) {
            double intDiv = (double) INT / BalanceConfig.INT_SQUARED_DIVISOR.get();
            // This mirrors the STR² term: INT 40 with divisor 10 and multiplier 1 adds 16.
            matk += intDiv * intDiv * BalanceConfig.INT_SQUARED_MULT.get();
        }

        matk += DEX / BalanceConfig.DEX_TO_MATK_DIVISOR.get();
        matk += LUK / BalanceConfig.LUK_TO_MATK_DIVISOR.get();
        matk += LVL * BalanceConfig.LEVEL_TO_MATK_MULT.get();
        return matk;
    }

    /**
     * Compute soft DEF with quadratic VIT scaling
     */
    private static double computeSoftDEF(int VIT, int STR) {
        if (BalanceConfig.USE_CUSTOM_FORMULAS.get() && scriptEngine != null) {
            // A custom DEF formula sees only STR and VIT, and every other variable is zero.
            return evaluateCustomFormula(
                BalanceConfig.CUSTOM_DEF_FORMULA.get(),
                STR, 0, VIT, 0, 0, 0, 0
            );
        }

        // Quadratic VIT scaling: VIT * base + (VIT / divisor)² * mult
        double def = VIT * BalanceConfig.VIT_SOFT_DEF_BASE.get();
        double vitDiv = (double) VIT / BalanceConfig.VIT_SOFT_DEF_DIVISOR.get();
        // This follows VIT × base + (VIT / divisor)². For example, VIT 30 with base 1, divisor 10
        // and multiplier 1 gives 30 + 9 = 39.
        def += vitDiv * vitDiv * BalanceConfig.VIT_SOFT_DEF_SQUARED.get();
        return def;
    }

    /**
     * Evaluate a custom JavaScript formula
     */
    private static double evaluateCustomFormula(String formula, int STR, int AGI, int VIT, int INT,
                                               int DEX, int LUK, int LVL) {
        try {
            // All seven variables are rebound on every call, because the bindings live in the one
            // shared engine and would otherwise keep earlier values.
            scriptEngine.put("STR", STR);
            scriptEngine.put("AGI", AGI);
            scriptEngine.put("VIT", VIT);
            scriptEngine.put("INT", INT);
            scriptEngine.put("DEX", DEX);
            scriptEngine.put("LUK", LUK);
            scriptEngine.put("LVL", LVL);

            Object result = scriptEngine.eval(formula);
            // A result that is not a Number falls through to 0.0.
            if (result instanceof Number number) {
                return number.doubleValue();
            }
        } catch (ScriptException e) {
            // A script error is printed and yields 0.0 instead of failing the whole compute.
            e.printStackTrace();
        }
        return 0.0;
    }
}
