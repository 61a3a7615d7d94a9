/*
 * Declares the mod's balance settings as a Forge config spec. Each public static field is a typed
 * handle to one entry, and the static initializer creates every entry in one pass through a single
 * ForgeConfigSpec.Builder before freezing the result into SPEC. Sections are opened and closed
 * with push/pop pairs, so an entry's full path is its section names plus its key, such as
 * progression.mob_experience.hp_multiplier. Other code reads current values through each handle's
 * get(), so the handles hold no numbers themselves. Ranges given to defineInRange bound what a
 * config file may hold, and the defaults are what a fresh file receives.
 */
package com.briletra.ragnarstats.config;

import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Holds only static members. Java requires every static final field to be assigned exactly once,
 * and here each one is assigned in the static block, which runs when the class is first used.
 */
public final class BalanceConfig {

    /**
     * Built at the very end of the static initializer from the same builder that created every
     * handle below. Registering it with the mod loader is what ties these handles to a config
     * file.
     */
    public static final ForgeConfigSpec SPEC;

    // ===== Progression & Stats =====
    public static final ForgeConfigSpec.IntValue  BASE_STAT_POINTS;
    public static final ForgeConfigSpec.IntValue  POINTS_PER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue EXP_BASE;
    public static final ForgeConfigSpec.DoubleValue EXP_GROWTH_RATE;
    public static final ForgeConfigSpec.IntValue  EXP_MINIMUM;
    /**
     * Unlike the numeric entries, this is a plain string built with define rather than
     * defineInRange, so any text a file holds is accepted as is.
     */
    public static final ForgeConfigSpec.ConfigValue<String> EXP_CURVE_FORMULA;
    public static final ForgeConfigSpec.DoubleValue JOB_EXP_BASE;
    public static final ForgeConfigSpec.DoubleValue JOB_EXP_GROWTH_RATE;
    public static final ForgeConfigSpec.IntValue  JOB_EXP_MINIMUM;
    public static final ForgeConfigSpec.ConfigValue<String> JOB_EXP_CURVE_FORMULA;
    public static final ForgeConfigSpec.DoubleValue MOB_EXP_HP_MULTIPLIER;
    public static final ForgeConfigSpec.DoubleValue MOB_EXP_ARMOR_BONUS;
    public static final ForgeConfigSpec.IntValue MOB_EXP_MINIMUM;
    public static final ForgeConfigSpec.IntValue MOB_EXP_MAXIMUM;
    public static final ForgeConfigSpec.BooleanValue MOB_EXP_SCALE_WITH_PLAYER_LEVEL;
    public static final ForgeConfigSpec.DoubleValue MOB_EXP_LEVEL_PENALTY_RANGE;
    public static final ForgeConfigSpec.DoubleValue MOB_EXP_LEVEL_PENALTY_MULT;

    // ===== Caps & Limits =====
    public static final ForgeConfigSpec.DoubleValue APS_MAX;
    public static final ForgeConfigSpec.DoubleValue CRIT_MAX;
    public static final ForgeConfigSpec.DoubleValue FLEE_MAX;
    public static final ForgeConfigSpec.DoubleValue PERFECT_DODGE_MAX;
    public static final ForgeConfigSpec.DoubleValue DR_PHYS_MAX;
    public static final ForgeConfigSpec.DoubleValue DR_MAGIC_MAX;
    public static final ForgeConfigSpec.IntValue    MAX_STAT_VALUE;
    public static final ForgeConfigSpec.IntValue    MAX_LEVEL;

    // ===== Physical Damage =====
    public static final ForgeConfigSpec.DoubleValue STR_BASE_MULT;
    public static final ForgeConfigSpec.DoubleValue STR_SQUARED_MULT;
    public static final ForgeConfigSpec.IntValue    STR_SQUARED_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_ATK_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LUK_TO_ATK_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_ATK_MULT;

    /**
     * Toggle for the quadratic STR term described in the physical_damage formula. The multiplier
     * and divisor for that term are separate entries.
     */
    public static final ForgeConfigSpec.BooleanValue USE_STR_SQUARED;

    // ===== Magic Damage =====
    public static final ForgeConfigSpec.DoubleValue INT_BASE_MULT;
    public static final ForgeConfigSpec.DoubleValue INT_SQUARED_MULT;
    public static final ForgeConfigSpec.IntValue    INT_SQUARED_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_MATK_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LUK_TO_MATK_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_MATK_MULT;

    public static final ForgeConfigSpec.BooleanValue USE_INT_SQUARED;

    // ===== Hit / Flee =====
    public static final ForgeConfigSpec.DoubleValue HIT_BASE;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_HIT_MULT;
    public static final ForgeConfigSpec.DoubleValue LUK_TO_HIT_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_HIT_MULT;
    public static final ForgeConfigSpec.DoubleValue FLEE_BASE;
    public static final ForgeConfigSpec.DoubleValue AGI_TO_FLEE_MULT;
    public static final ForgeConfigSpec.DoubleValue LUK_TO_FLEE_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_FLEE_MULT;
    public static final ForgeConfigSpec.DoubleValue HIT_FLEE_FORMULA_CONSTANT;

    // ===== Critical =====
    public static final ForgeConfigSpec.DoubleValue LUK_TO_CRIT_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_CRIT_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue CRIT_BASE_MULT;
    public static final ForgeConfigSpec.DoubleValue LUK_TO_CRIT_DMG_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue STR_TO_CRIT_DMG_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue PERFECT_DODGE_DIVISOR;

    // ===== Attack Speed & Cast =====
    public static final ForgeConfigSpec.DoubleValue BASE_ASPD;
    public static final ForgeConfigSpec.DoubleValue ASPD_MIN;
    public static final ForgeConfigSpec.DoubleValue AGI_TO_ASPD;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_ASPD;
    public static final ForgeConfigSpec.IntValue    ASPD_RO_MIN;
    public static final ForgeConfigSpec.IntValue    ASPD_RO_MAX;
    public static final ForgeConfigSpec.DoubleValue CAST_FIXED_RATIO;
    public static final ForgeConfigSpec.DoubleValue CAST_MIN;
    public static final ForgeConfigSpec.DoubleValue CAST_REDUCTION_CAP;
    public static final ForgeConfigSpec.DoubleValue INT_TO_CAST_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue DEX_TO_CAST_DIVISOR;

    // ===== Defense (Physical) =====
    public static final ForgeConfigSpec.DoubleValue VIT_SOFT_DEF_BASE;
    public static final ForgeConfigSpec.DoubleValue VIT_SOFT_DEF_SQUARED;
    public static final ForgeConfigSpec.IntValue    VIT_SOFT_DEF_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue VIT_HARD_DEF_MULT;
    public static final ForgeConfigSpec.DoubleValue ARMOR_HARD_DEF_MULT;
    public static final ForgeConfigSpec.DoubleValue HARD_DEF_CONSTANT;
    public static final ForgeConfigSpec.DoubleValue STR_TO_DEF_MULT;

    // ===== Defense (Magic) =====
    public static final ForgeConfigSpec.DoubleValue INT_MDEF_MULT;
    public static final ForgeConfigSpec.DoubleValue VIT_TO_MDEF_MULT;
    public static final ForgeConfigSpec.DoubleValue MDEF_SOFT_REDUCTION;
    public static final ForgeConfigSpec.DoubleValue MDEF_CONSTANT;

    // ===== HP =====
    public static final ForgeConfigSpec.DoubleValue HP_BASE;
    public static final ForgeConfigSpec.DoubleValue VIT_TO_HP_MULT;
    public static final ForgeConfigSpec.IntValue    VIT_HP_BONUS_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue STR_TO_HP_MULT;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_HP_MULT;

    // ===== HP Regen =====
    public static final ForgeConfigSpec.DoubleValue HP_REGEN_BASE;
    public static final ForgeConfigSpec.DoubleValue VIT_TO_HP_REGEN;
    public static final ForgeConfigSpec.DoubleValue HP_REGEN_MAX_PERCENT;

    // ===== Mana =====
    public static final ForgeConfigSpec.DoubleValue MANA_BASE;
    public static final ForgeConfigSpec.DoubleValue INT_TO_MANA_MULT;
    public static final ForgeConfigSpec.IntValue    INT_MANA_BONUS_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue VIT_TO_MANA_MULT;
    public static final ForgeConfigSpec.DoubleValue LEVEL_TO_MANA_MULT;

    // ===== Mana Regen =====
    public static final ForgeConfigSpec.DoubleValue MANA_REGEN_BASE_PERCENT;
    public static final ForgeConfigSpec.DoubleValue INT_TO_MANA_REGEN;
    public static final ForgeConfigSpec.DoubleValue MANA_REGEN_MAX_PERCENT;

    // ===== Damage Variance =====
    public static final ForgeConfigSpec.DoubleValue MIN_DAMAGE_ROLL;
    public static final ForgeConfigSpec.DoubleValue DEX_VARIANCE_DIVISOR;
    public static final ForgeConfigSpec.DoubleValue LUK_VARIANCE_BONUS;

    // ===== Iron's Spells Integration =====
    public static final ForgeConfigSpec.DoubleValue INT_TO_IRON_MANA;
    public static final ForgeConfigSpec.DoubleValue INT_TO_IRON_SPELL_POWER;
    public static final ForgeConfigSpec.BooleanValue ENABLE_IRON_INTEGRATION;

    // ===== Custom Formulas =====
    public static final ForgeConfigSpec.ConfigValue<String> CUSTOM_ATK_FORMULA;
    public static final ForgeConfigSpec.ConfigValue<String> CUSTOM_MATK_FORMULA;
    public static final ForgeConfigSpec.ConfigValue<String> CUSTOM_DEF_FORMULA;
    public static final ForgeConfigSpec.BooleanValue USE_CUSTOM_FORMULAS;

    static {
        // Every entry must be defined through this one builder. The order of the comment, push,
        // define and pop calls decides both the comment text written to the file and the path each
        // entry gets.
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // ===== Progression & Stats =====
        b.push("progression");
        b.comment("Progression and experience system configuration");
        BASE_STAT_POINTS = b.comment("Base stat points granted to new characters")
                .defineInRange("base_stat_points", 48, 0, 500);
        POINTS_PER_LEVEL = b.comment("Stat points gained per level up")
                .defineInRange("points_per_level", 5, 0, 50);
        EXP_BASE = b.comment("Base experience required for level 2")
                .defineInRange("exp_base", 100.0, 10.0, 10000.0);
        // The floor of 1.01 keeps this multiplier strictly above one, so it can never be set to
        // flat or shrinking growth.
        EXP_GROWTH_RATE = b.comment("Exponential growth multiplier per level (1.15 = 15% more per level)")
                .defineInRange("exp_growth_rate", 1.15, 1.01, 3.0);
        EXP_MINIMUM = b.comment("Minimum experience required for any level")
                .defineInRange("exp_minimum", 50, 1, 10000);
        // Created with define, so no text is rejected. The default is the literal word default.
        EXP_CURVE_FORMULA = b.comment("Optional override hook identifier for EXP curve implementations")
                .define("exp_curve", "default");
        JOB_EXP_BASE = b.comment("Base job experience required for job level 2")
                .defineInRange("job_exp_base", 160.0, 10.0, 10000.0);
        JOB_EXP_GROWTH_RATE = b.comment("Growth multiplier per job level")
                .defineInRange("job_exp_growth_rate", 1.22, 1.01, 3.0);
        JOB_EXP_MINIMUM = b.comment("Minimum job experience required for any level")
                .defineInRange("job_exp_minimum", 120, 1, 10000);
        JOB_EXP_CURVE_FORMULA = b.comment("Optional override hook identifier for Job EXP curve implementations")
                .define("job_exp_curve", "default");
        // This is a nested push, so these keys sit at progression.mob_experience. Both pops below
        // are needed: the first closes mob_experience and the second closes progression. With only
        // one pop, caps_and_limits would end up nested inside progression.
        b.push("mob_experience");
        MOB_EXP_HP_MULTIPLIER = b.comment("Mob HP multiplier used to calculate experience")
                .defineInRange("hp_multiplier", 5.0, 0.1, 100.0);
        MOB_EXP_ARMOR_BONUS = b.comment("Experience bonus per point of mob armor")
                .defineInRange("armor_bonus", 2.0, 0.0, 50.0);
        MOB_EXP_MINIMUM = b.comment("Minimum experience per mob").defineInRange("minimum", 1, 0, 1000);
        MOB_EXP_MAXIMUM = b.comment("Maximum experience per mob").defineInRange("maximum", 50000, 1, 1000000);
        MOB_EXP_SCALE_WITH_PLAYER_LEVEL = b.comment("Apply level difference penalty?").define("scale_with_level", true);
        MOB_EXP_LEVEL_PENALTY_RANGE = b.comment("Level range without penalty")
                .defineInRange("level_penalty_range", 5.0, 0.0, 50.0);
        // The range tops out at 1.0, so used as a multiplier this value cannot exceed one.
        MOB_EXP_LEVEL_PENALTY_MULT = b.comment("Penalty multiplier for levels outside the range")
                .defineInRange("level_penalty_mult", 0.9, 0.0, 1.0);
        b.pop();
        b.pop();

        // ===== Caps & Limits =====
        b.push("caps_and_limits");
        APS_MAX = b.comment("Maximum attacks per second").defineInRange("aps_max", 2.5, 0.5, 10.0);
        CRIT_MAX = b.comment("Maximum critical chance").defineInRange("crit_max", 0.60, 0.0, 1.0);
        FLEE_MAX = b.comment("Maximum flee value").defineInRange("flee_max", 0.60, 0.0, 1.0);
        PERFECT_DODGE_MAX = b.comment("Maximum perfect dodge").defineInRange("perfect_dodge_max", 0.60, 0.0, 1.0);
        DR_PHYS_MAX = b.comment("Maximum physical damage reduction").defineInRange("dr_phys_max", 0.90, 0.0, 1.0);
        DR_MAGIC_MAX = b.comment("Maximum magical damage reduction").defineInRange("dr_magic_max", 0.90, 0.0, 1.0);
        // The lower bound is 99, so a file cannot set the stat cap below 99. The upper bound is
        // 9999.
        MAX_STAT_VALUE = b.comment("Maximum value for any stat").defineInRange("max_stat_value", 999, 99, 9999);
        MAX_LEVEL = b.comment("Maximum level").defineInRange("max_level", 100, 1, 9999);
        b.pop();

        // ===== Physical Damage =====
        b.push("physical_damage");
        // The builder attaches a comment to the next entry defined, so this formula text is
        // written above str_base_multiplier. With the defaults and STR 50, DEX 25, LUK 9, the
        // formula gives weaponATK + 50*1.0 + (50/10)^2*1.0 + 25/5 + 9/3 + 0 = weaponATK + 83.
        b.comment("Formula: weaponATK + STR*mult + (STR/divisor)^2*squared_mult + DEX/dex_div + LUK/luk_div + LVL*lvl_mult");
        STR_BASE_MULT = b.defineInRange("str_base_multiplier", 1.0, 0.0, 10.0);
        USE_STR_SQUARED = b.comment("Use quadratic STR component?").define("use_str_squared", true);
        STR_SQUARED_MULT = b.defineInRange("str_squared_multiplier", 1.0, 0.0, 10.0);
        STR_SQUARED_DIVISOR = b.defineInRange("str_squared_divisor", 10, 1, 100);
        // The floors of 1.0 on these divisors keep them nonzero. The keys dex_divisor, luk_divisor
        // and level_multiplier appear again under magic_damage, and they stay separate entries
        // because the surrounding push gives each a different path.
        DEX_TO_ATK_DIVISOR = b.defineInRange("dex_divisor", 5.0, 1.0, 100.0);
        LUK_TO_ATK_DIVISOR = b.defineInRange("luk_divisor", 3.0, 1.0, 100.0);
        LEVEL_TO_ATK_MULT = b.defineInRange("level_multiplier", 0.0, 0.0, 10.0);
        b.pop();

        // ===== Magic Damage =====
        b.push("magic_damage");
        // This text is attached to int_base_multiplier. With defaults and INT 40, DEX 25, LUK 9:
        // 40*2.0 = 80, (40/2)^2*1.0 = 400, 25/5 = 5 and 9/3 = 3, so the result is spellBase + 488.
        // A divisor of 2 makes the quadratic term dominate quickly.
        b.comment("Formula: spellBase + INT*mult + (INT/divisor)^2*squared_mult + DEX/dex_div + LUK/luk_div + LVL*lvl_mult");
        INT_BASE_MULT = b.defineInRange("int_base_multiplier", 2.0, 0.0, 10.0);
        USE_INT_SQUARED = b.comment("Use quadratic INT component?").define("use_int_squared", true);
        INT_SQUARED_MULT = b.defineInRange("int_squared_multiplier", 1.0, 0.0, 10.0);
        INT_SQUARED_DIVISOR = b.defineInRange("int_squared_divisor", 2, 1, 100);
        DEX_TO_MATK_DIVISOR = b.defineInRange("dex_divisor", 5.0, 1.0, 100.0);
        LUK_TO_MATK_DIVISOR = b.defineInRange("luk_divisor", 3.0, 1.0, 100.0);
        LEVEL_TO_MATK_MULT = b.defineInRange("level_multiplier", 0.0, 0.0, 10.0);
        b.pop();

        // ===== Hit / Flee =====
        b.push("hit_and_flee");
        // No comment call comes before these hit and flee entries, so they are written to the file
        // without any comment text.
        HIT_BASE = b.defineInRange("hit_base", 175.0, 0.0, 500.0);
        DEX_TO_HIT_MULT = b.defineInRange("dex_to_hit", 2.0, 0.0, 10.0);
        LUK_TO_HIT_DIVISOR = b.defineInRange("luk_to_hit_divisor", 3.0, 1.0, 100.0);
        LEVEL_TO_HIT_MULT = b.defineInRange("level_to_hit", 1.0, 0.0, 10.0);
        FLEE_BASE = b.defineInRange("flee_base", 100.0, 0.0, 500.0);
        AGI_TO_FLEE_MULT = b.defineInRange("agi_to_flee", 1.0, 0.0, 10.0);
        LUK_TO_FLEE_DIVISOR = b.defineInRange("luk_to_flee_divisor", 5.0, 1.0, 100.0);
        LEVEL_TO_FLEE_MULT = b.defineInRange("level_to_flee", 1.0, 0.0, 10.0);
        HIT_FLEE_FORMULA_CONSTANT = b.comment("Constant for the hit vs. flee formula").defineInRange("hit_flee_constant", 80.0, 0.0, 200.0);
        b.pop();

        // ===== Critical =====
        b.push("critical");
        LUK_TO_CRIT_DIVISOR = b.defineInRange("luk_to_crit_divisor", 3.0, 1.0, 100.0);
        DEX_TO_CRIT_DIVISOR = b.comment("DEX contribution to critical chance").defineInRange("dex_to_crit_divisor", 0.0, 0.0, 100.0);
        // The floor of 1.0 keeps the base critical damage multiplier at least 1.0. The default is
        // 1.5.
        CRIT_BASE_MULT = b.defineInRange("crit_damage_base", 1.5, 1.0, 10.0);
        LUK_TO_CRIT_DMG_DIVISOR = b.defineInRange("luk_to_crit_damage_divisor", 200.0, 1.0, 1000.0);
        STR_TO_CRIT_DMG_DIVISOR = b.comment("STR contribution to critical damage").defineInRange("str_to_crit_damage_divisor", 0.0, 0.0, 1000.0);
        PERFECT_DODGE_DIVISOR = b.defineInRange("luk_to_perfect_dodge_divisor", 10.0, 1.0, 100.0);
        b.pop();

        // ===== Attack Speed & Cast =====
        b.push("attack_speed_and_cast");
        BASE_ASPD = b.defineInRange("base_aspd", 1.2, 0.1, 5.0);
        ASPD_MIN = b.defineInRange("aspd_min", 0.5, 0.1, 2.0);
        AGI_TO_ASPD = b.defineInRange("agi_to_aspd", 0.4, 0.0, 2.0);
        DEX_TO_ASPD = b.defineInRange("dex_to_aspd", 0.2, 0.0, 2.0);
        ASPD_RO_MIN = b.defineInRange("aspd_ro_min", 144, 100, 200);
        ASPD_RO_MAX = b.defineInRange("aspd_ro_max", 190, 150, 250);
        // Ranged 0.0 to 1.0, like cast_min and cast_reduction_cap, so each reads as a fraction.
        CAST_FIXED_RATIO = b.defineInRange("cast_fixed_ratio", 0.2, 0.0, 1.0);
        CAST_MIN = b.defineInRange("cast_min", 0.05, 0.0, 1.0);
        CAST_REDUCTION_CAP = b.defineInRange("cast_reduction_cap", 1.0, 0.0, 1.0);
        INT_TO_CAST_DIVISOR = b.defineInRange("int_cast_divisor", 530.0, 1.0, 2000.0);
        DEX_TO_CAST_DIVISOR = b.defineInRange("dex_cast_divisor", 265.0, 1.0, 2000.0);
        b.pop();

        // ===== Physical Defense =====
        b.push("physical_defense");
        VIT_SOFT_DEF_BASE = b.defineInRange("vit_soft_def_base", 1.0, 0.0, 10.0);
        VIT_SOFT_DEF_SQUARED = b.defineInRange("vit_soft_def_squared", 0.2, 0.0, 5.0);
        VIT_SOFT_DEF_DIVISOR = b.defineInRange("vit_soft_def_divisor", 5, 1, 100);
        VIT_HARD_DEF_MULT = b.defineInRange("vit_hard_def_mult", 0.5, 0.0, 5.0);
        STR_TO_DEF_MULT = b.comment("STR contribution to physical defense").defineInRange("str_to_def_mult", 0.0, 0.0, 5.0);
        ARMOR_HARD_DEF_MULT = b.defineInRange("armor_hard_def_mult", 5.0, 0.0, 20.0);
        // The floor of 1.0 keeps this constant nonzero. mdef_constant in the magic_defense section
        // has the same bounds and default.
        HARD_DEF_CONSTANT = b.defineInRange("hard_def_constant", 400.0, 1.0, 2000.0);
        b.pop();

        // ===== Magic Defense =====
        b.push("magic_defense");
        INT_MDEF_MULT = b.defineInRange("int_mdef_mult", 2.0, 0.0, 10.0);
        VIT_TO_MDEF_MULT = b.comment("VIT contribution to magical defense").defineInRange("vit_to_mdef_mult", 0.3, 0.0, 5.0);
        MDEF_SOFT_REDUCTION = b.defineInRange("int_soft_reduction", 0.3, 0.0, 5.0);
        MDEF_CONSTANT = b.defineInRange("mdef_constant", 400.0, 1.0, 2000.0);
        b.pop();

        // ===== HP =====
        b.push("hit_points");
        HP_BASE = b.defineInRange("hp_base", 20.0, 1.0, 1000.0);
        VIT_TO_HP_MULT = b.defineInRange("vit_to_hp", 0.6, 0.0, 10.0);
        VIT_HP_BONUS_DIVISOR = b.defineInRange("vit_hp_bonus_divisor", 5, 1, 100);
        STR_TO_HP_MULT = b.comment("STR contribution to HP").defineInRange("str_to_hp", 0.0, 0.0, 10.0);
        LEVEL_TO_HP_MULT = b.defineInRange("level_to_hp", 0.0, 0.0, 100.0);

        // HP Regen (per second)
        HP_REGEN_BASE = b.defineInRange("hp_regen_base_per_sec", 0.03, 0.0, 1.0);
        // These regen entries, including hp_regen_base_per_sec just above, stay inside the
        // hit_points section because no pop separates them from the HP values. The pop that
        // follows closes them all together.
        VIT_TO_HP_REGEN = b.defineInRange("vit_to_hp_regen_per_sec", 0.002, 0.0, 0.1);
        HP_REGEN_MAX_PERCENT = b.defineInRange("hp_regen_max_percent", 0.10, 0.0, 1.0);
        b.pop();

        // ===== Mana =====
        b.push("mana_points");
        MANA_BASE = b.defineInRange("mana_base", 100.0, 0.0, 1000.0);
        INT_TO_MANA_MULT = b.defineInRange("int_to_mana", 3.0, 0.0, 20.0);
        INT_MANA_BONUS_DIVISOR = b.comment("Divisor for quadratic mana bonus").defineInRange("int_mana_bonus_divisor", 0, 0, 100);
        VIT_TO_MANA_MULT = b.defineInRange("vit_to_mana", 0.5, 0.0, 5.0);
        LEVEL_TO_MANA_MULT = b.defineInRange("level_to_mana", 0.0, 0.0, 100.0);

        // Mana Regen
        MANA_REGEN_BASE_PERCENT = b.defineInRange("mana_regen_base_percent", 0.01, 0.0, 0.5);
        // The mana regen entries share the mana_points section the same way.
        // int_to_mana_regen_bonus is capped at 0.01 and mana_regen_max_percent at 1.0.
        INT_TO_MANA_REGEN = b.defineInRange("int_to_mana_regen_bonus", 0.0008, 0.0, 0.01);
        MANA_REGEN_MAX_PERCENT = b.defineInRange("mana_regen_max_percent", 0.20, 0.0, 1.0);
        b.pop();

        // ===== Damage Variance =====
        b.push("damage_variance");
        MIN_DAMAGE_ROLL = b.defineInRange("min_damage_roll", 0.8, 0.0, 1.0);
        // The floor of 1.0 keeps this divisor nonzero. min_damage_roll above is a fraction between
        // 0.0 and 1.0 with a default of 0.8.
        DEX_VARIANCE_DIVISOR = b.defineInRange("dex_variance_divisor", 200.0, 1.0, 1000.0);
        LUK_VARIANCE_BONUS = b.comment("LUK bonus to reduce variance").defineInRange("luk_variance_bonus", 0.0, 0.0, 1000.0);
        b.pop();

        // ===== Iron's Spells Integration =====
        b.push("irons_spells_integration");
        // The key enable appears again under custom_formulas. The two settings stay apart as
        // irons_spells_integration.enable and custom_formulas.enable.
        ENABLE_IRON_INTEGRATION = b.define("enable", true);
        // The key int_to_mana is also used under mana_points. This one is a separate entry at
        // irons_spells_integration.int_to_mana, with its own default of 5.0 and range of 0.0 to
        // 100.0.
        INT_TO_IRON_MANA = b.comment("Additional Iron's Spells mana per point of INT").defineInRange("int_to_mana", 5.0, 0.0, 100.0);
        INT_TO_IRON_SPELL_POWER = b.comment("Percent spell power per point of INT").defineInRange("int_to_spell_power_percent", 0.005, 0.0, 0.1);
        b.pop();

        // ===== Custom Formulas =====
        b.push("custom_formulas");
        // The restart note is only comment text written to the file. Nothing in this class
        // enforces it.
        USE_CUSTOM_FORMULAS = b.comment("Enable custom formulas (requires restart)")
                .define("enable", false);
        // The default text matches the physical_damage defaults: a multiplier of 1.0, a squared
        // divisor of 10, a squared multiplier of 1.0, and DEX and LUK divisors of 5 and 3, with no
        // level term. The string is stored unchecked by define, so a malformed formula is still
        // accepted here.
        CUSTOM_ATK_FORMULA = b.comment("Custom formula for ATK. Variables: STR, AGI, VIT, INT, DEX, LUK, LVL")
                .define("atk_formula", "STR + Math.pow(STR/10, 2) + DEX/5 + LUK/3");
        // The default matches the magic_damage defaults: an INT multiplier of 2.0, a squared
        // divisor of 2, a squared multiplier of 1.0, and DEX and LUK divisors of 5 and 3.
        CUSTOM_MATK_FORMULA = b.comment("Custom formula for MATK")
                .define("matk_formula", "INT*2 + Math.pow(INT/2, 2) + DEX/5 + LUK/3");
        // The default matches the physical_defense soft values: vit_soft_def_base 1.0,
        // vit_soft_def_divisor 5 and vit_soft_def_squared 0.2. For VIT 50 it reads 50 +
        // (50/5)^2*0.2 = 50 + 20 = 70.
        CUSTOM_DEF_FORMULA = b.comment("Custom formula for DEF")
                .define("def_formula", "VIT + Math.pow(VIT/5, 2)*0.2");
        b.pop();

        // This must come after the last pop so that every section is closed. Any entry defined on
        // the builder after this call would not be part of SPEC.
        SPEC = b.build();
    }
}
