// Stand-in for the RagnarCore API: the derived combat stats.
package com.briletra.ragnarcore.api.compute;

public class DerivedStats {
    public double physicalAttack, physicalAttackMin, physicalAttackMax, magicAttack;
    public double accuracy, criticalChance, criticalDamageMultiplier, flee;
    public double attackSpeed, castTime, globalCooldown;
    public double physicalDamageReduction, magicDamageReduction;
    public double maxHealth, healthRegenPerSecond, maxMana, manaRegenPerSecond;
    public double defense, magicDefense;
}
