/*
 * Every 20 ticks, on the END phase of a player tick, reads the player's INT, DEX, LUK and level
 * from RagnarCoreAPI and turns them into bonuses on four attributes found by id in the world's
 * attribute registry. The four apply methods use the same steps. Each finds the attribute and the
 * player's instance of it, and removes the modifier with its fixed UUID. It then computes a bonus
 * and adds a new modifier under the same UUID only when that bonus is positive. Because of this
 * remove-then-add order, each pass replaces the bonus instead of stacking a second copy.
 */
package com.briletra.ragnarstats.compat;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarstats.RagnarStats;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.compute.StatComputer;

import java.util.UUID;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID)
public class IronSpellsIntegration {

    // UUIDs fijos para modifiers
    private static final UUID MANA_MODIFIER_UUID = UUID.fromString("a1b2c3d4-e5f6-7890-abcd-ef1234567890");
    /**
     * Removal matches on these UUIDs, so each must stay constant between passes and differ from
     * the others, or one method would strip another's bonus.
     */
    private static final UUID SPELL_POWER_UUID = UUID.fromString("b2c3d4e5-f6a7-8901-bcde-f12345678901");
    private static final UUID COOLDOWN_REDUCTION_UUID = UUID.fromString("c3d4e5f6-a7b8-9012-cdef-f23456789012");
    private static final UUID CAST_TIME_REDUCTION_UUID = UUID.fromString("d4e5f6a7-b8c9-0123-defa-f34567890123");

    // Nombres de atributos (usar ResourceLocation)
    private static final String MANA_ATTRIBUTE = "irons_spellbooks:max_mana";
    /**
     * Each id is parsed with new ResourceLocation in namespace:path form. When the registry has no
     * entry for it, the lookup gives null and the matching apply method does nothing.
     */
    private static final String SPELL_POWER_ATTRIBUTE = "irons_spellbooks:spell_power";
    private static final String COOLDOWN_ATTRIBUTE = "irons_spellbooks:cooldown_reduction";
    private static final String CAST_TIME_ATTRIBUTE = "irons_spellbooks:cast_time_reduction";

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent e) {
        // The config flag is read on every tick before any other check.
        if (!BalanceConfig.ENABLE_IRON_INTEGRATION.get()) return;
        // Only the END phase continues, and only when the flag on the player's world is false.
        if (e.phase != TickEvent.Phase.END || e.player.m_9236_().f_46443_) return;

        // Procesar solo cada 20 ticks
        if (e.player.f_19797_ % 20 != 0) return;

        Player p = e.player;

        // When the API has no stats for this player, the lambda never runs and no modifier is
        // touched.
        RagnarCoreAPI.get(p).ifPresent(stats -> {
            int intel = stats.getINT();
            int dex = stats.getDEX();
            int luk = stats.getLUK();
            int level = stats.getLevel();

            // Aplicar bonuses a los atributos de Iron's Spells
            applyManaModifier(p, intel);
            // Spell power is the only bonus that uses all four stats. Mana uses INT only, and both
            // reductions use DEX only.
            applySpellPowerModifier(p, intel, dex, luk, level);
            applyCooldownReduction(p, dex);
            applyCastTimeReduction(p, dex);
        });
    }

    /**
     * Aplica bonus de mana desde INT
     */
    private static void applyManaModifier(Player p, int intel) {
        // Any exception ends this method quietly. Each apply method has its own try, so one
        // failing attribute does not stop the other three.
        try {
            Registry<Attribute> registry = p.m_9236_().m_9598_().m_175515_(Registries.f_256728_);
            Attribute manaAttr = registry.m_7745_(new ResourceLocation(MANA_ATTRIBUTE));

            if (manaAttr != null) {
                AttributeInstance instance = p.m_21051_(manaAttr);
                if (instance != null) {
                    // Remover modifier antiguo
                    instance.m_22120_(MANA_MODIFIER_UUID);

                    // Aplicar nuevo solo si hay bonus
                    double manaBonus = intel * BalanceConfig.INT_TO_IRON_MANA.get();
                    // For example, INT 50 with a config factor of 2.0 adds a flat 100. INT 0 or a
                    // factor of 0 adds nothing, so the attribute falls back to what it had without
                    // this bonus.
                    if (manaBonus > 0) {
                        AttributeModifier modifier = new AttributeModifier(
                                MANA_MODIFIER_UUID,
                                "Ragnar Stats INT Mana Bonus",
                                manaBonus,
                                AttributeModifier.Operation.ADDITION
                        );
                        instance.m_22125_(modifier);
                    }
                }
            }
        } catch (Exception ex) {
            // Errores ignorados silenciosamente
        }
    }

    /**
     * Aplica bonus de spell power desde MATK (INT+DEX+LUK)
     */
    private static void applySpellPowerModifier(Player p, int intel, int dex, int luk, int level) {
        try {
            Registry<Attribute> registry = p.m_9236_().m_9598_().m_175515_(Registries.f_256728_);
            Attribute spellPowerAttr = registry.m_7745_(new ResourceLocation(SPELL_POWER_ATTRIBUTE));

            if (spellPowerAttr != null) {
                AttributeInstance instance = p.m_21051_(spellPowerAttr);
                if (instance != null) {
                    instance.m_22120_(SPELL_POWER_UUID);

                    // Usar MATK completo (INT+DEX+LUK+Level)
                    double spellPowerBonus = StatComputer.computeMagicalATK(intel, dex, luk, level);

                    // StatComputer.computeMagicalATK supplies the whole amount as a flat ADDITION.
                    // A result of zero or less leaves the old modifier removed and adds no new
                    // one.
                    if (spellPowerBonus > 0) {
                        AttributeModifier modifier = new AttributeModifier(
                                SPELL_POWER_UUID,
                                "Ragnar Stats MATK Spell Power Bonus",
                                spellPowerBonus,
                                AttributeModifier.Operation.ADDITION
                        );
                        instance.m_22125_(modifier);
                    }
                }
            }
        } catch (Exception ex) {
            // Errores ignorados silenciosamente
        }
    }

    /**
     * Aplica reducción de cooldown desde DEX
     * Cada 100 DEX = 20% reducción de cooldown (máximo 50%)
     */
    private static void applyCooldownReduction(Player p, int dex) {
        try {
            Registry<Attribute> registry = p.m_9236_().m_9598_().m_175515_(Registries.f_256728_);
            Attribute cooldownAttr = registry.m_7745_(new ResourceLocation(COOLDOWN_ATTRIBUTE));

            if (cooldownAttr != null) {
                AttributeInstance instance = p.m_21051_(cooldownAttr);
                if (instance != null) {
                    instance.m_22120_(COOLDOWN_REDUCTION_UUID);

                    // DEX escala cooldown: 100 DEX = 20% reduction, cap 50%
                    double cooldownReduction = dex * 0.002; // 0.2% por punto de DEX
                    // 100 DEX gives 0.2 and 250 DEX reaches the 0.5 cap. Negative DEX gives a
                    // negative value, which the check below skips.
                    cooldownReduction = Math.min(0.5, cooldownReduction); // Máximo 50%

                    if (cooldownReduction > 0) {
                        AttributeModifier modifier = new AttributeModifier(
                                COOLDOWN_REDUCTION_UUID,
                                "Ragnar Stats DEX Cooldown Reduction",
                                cooldownReduction,
                                AttributeModifier.Operation.MULTIPLY_BASE
                        );
                        // MULTIPLY_BASE adds amount times the attribute's base value, so 0.2
                        // raises it by a fifth of its base.
                        instance.m_22125_(modifier);
                    }
                }
            }
        } catch (Exception ex) {
            // Errores ignorados silenciosamente
        }
    }

    /**
     * Aplica reducción de cast time desde DEX
     * Cada 100 DEX = 30% reducción de cast time (máximo 70%)
     */
    private static void applyCastTimeReduction(Player p, int dex) {
        try {
            Registry<Attribute> registry = p.m_9236_().m_9598_().m_175515_(Registries.f_256728_);
            Attribute castTimeAttr = registry.m_7745_(new ResourceLocation(CAST_TIME_ATTRIBUTE));

            if (castTimeAttr != null) {
                AttributeInstance instance = p.m_21051_(castTimeAttr);
                if (instance != null) {
                    instance.m_22120_(CAST_TIME_REDUCTION_UUID);

                    // DEX escala cast time: 100 DEX = 30% reduction, cap 70%
                    double castTimeReduction = dex * 0.003; // 0.3% por punto de DEX
                    // 100 DEX gives 0.3. The cap binds from 234 DEX (0.702 becomes 0.7), while 233
                    // DEX still gives 0.699.
                    castTimeReduction = Math.min(0.7, castTimeReduction); // Máximo 70%

                    if (castTimeReduction > 0) {
                        AttributeModifier modifier = new AttributeModifier(
                                CAST_TIME_REDUCTION_UUID,
                                "Ragnar Stats DEX Cast Time Reduction",
                                castTimeReduction,
                                AttributeModifier.Operation.MULTIPLY_BASE
                        );
                        // Applied under the same UUID that was removed above, so at most one copy
                        // of this reduction sits on the instance after each pass.
                        instance.m_22125_(modifier);
                    }
                }
            }
        } catch (Exception ex) {
            // Errores ignorados silenciosamente
        }
    }
}
