/*
 * Draws the local player's level, job progress, six base stats with their raise cost, and a column
 * of derived combat values. It also sends a stat-allocation request when a '+' button is clicked.
 * m_7856_ creates one '+' button per StatKeys value and stores it in plus. Each m_88315_ call
 * reads the player's stats through RagnarCoreAPI and recomputes costs and derived values. It then
 * enables, tooltips and moves those same buttons beside the matching text line. Nothing is cached
 * between frames, so every value shown is re-read and recomputed on each draw.
 */
package com.briletra.ragnarstats.client.ui;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarcore.api.compute.DerivedStats;
import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarcore.api.stats.StatKeys;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.core.compute.StatComputer;
import com.briletra.ragnarstats.core.net.AllocateStatPacket;
import com.briletra.ragnarstats.core.net.Network;
import com.briletra.ragnarstats.core.progression.ExpTable;
import com.briletra.ragnarstats.core.progression.StatCost;
import com.google.common.collect.Multimap;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class StatsScreen extends Screen {
    /**
     * Written by m_7856_ and read on every m_88315_ call to update and place each button; the
     * EnumMap holds at most one button per stat key.
     */
    private final Map<StatKeys, Button> plus = new EnumMap<>(StatKeys.class);

    public StatsScreen() {
        super(Component.m_237115_("screen.ragnarstats.title"));
    }

    @Override
    protected void m_7856_() {
        // Buttons start at 0,0 because their real position depends on the widest stat line, which
        // is only known while drawing, so m_88315_ moves them every frame.
        int botonSize = 12;
        for (StatKeys key : StatKeys.values()) {
            Button b = Button.m_253074_(Component.m_237113_("+"), btn -> allocate(key))
                    .m_252987_(0, 0, botonSize, botonSize)
                    .m_253136_();
            m_142416_(b);
            plus.put(key, b);
        }
    }

    /**
     * Only the stat key is sent and no local value is changed here; any updated numbers reach the
     * screen through RagnarCoreAPI on a later frame.
     */
    private void allocate(StatKeys key) {
        Network.CH.sendToServer(new AllocateStatPacket(key));
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTicks) {
        m_280273_(g);
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer p = mc.f_91074_;
        // With no local player, or no stats present for it, none of the panel text is drawn and no
        // button is updated, but the superclass call at the end still runs.
        if (p != null) {
            RagnarCoreAPI.get(p).ifPresent(s -> {
                // Layout: Left = base stats, Right = derived stats
                int centerX = this.f_96543_ / 2;
                int centerY = this.f_96544_ / 2;
                // The base-stat column starts 140 pixels left of centre and the derived column 60
                // pixels right of it, so on a 400-pixel-wide screen they sit at x=60 and x=260.
                int leftX = centerX - 140;
                int rightX = centerX + 60;
                
                // The header starts at 18% of the screen height, for example y=43 on a
                // 240-pixel-tall screen, and each header line then moves down 12 pixels.
                int topY = (int) (this.f_96544_ * 0.18);
                
                // Level and Exp
                g.m_280653_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.stats.level", s.getLevel(), s.getExp(), ExpTable.expToNext(s.getLevel())), 
                                   centerX, topY, 0xFFFFFF);
                topY += 12;
                
                // Job info
                g.m_280653_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.stats.job", s.getJobLevel(), s.getJobExp(), 
                                   ExpTable.jobExpToNext(s.getJobLevel())), centerX, topY, 0x99CCFF);
                topY += 12;
                
                // Current job name
                Component jobName = Component.m_237115_("job.ragnarstats." + (s.getJobId() == null || s.getJobId().isBlank() ? "novice" : s.getJobId().replace("ragnarstats:", "")));
                g.m_280653_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.stats.job_name", jobName), centerX, topY, 0x99CCFF);
                topY += 12;
                
                int statsY = centerY - 40;
                int lineHeight = 20;
                
                // Stats list
                int maxStat = BalanceConfig.MAX_STAT_VALUE.get();
                
                // Stat and skill points share one line above the stat rows, which then begin 18
                // pixels lower.
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.stats.points", s.getStatPoints(), s.getSkillPoints()), leftX, statsY, 0xFFFF66, false);
                statsY += 18;
                
                // This first pass only measures text so every '+' button can share one column just
                // right of the widest line, instead of each button following its own line's
                // length.
                int maxWidth = 0;
                for (StatKeys key : StatKeys.values()) {
                    int value = getStatValue(s, key);
                    Component costText = value >= maxStat 
                        ? Component.m_237115_("screen.ragnarstats.stats.max")
                        : Component.m_237110_("screen.ragnarstats.stats.cost", StatCost.costToIncrease(value));
                    Component statLine = Component.m_237110_("screen.ragnarstats.stats.line", 
                        getStatName(key), 
                        value,
                        costText);
                    maxWidth = Math.max(maxWidth, mc.f_91062_.m_92852_(statLine));
                }
                
                // Render stats with + buttons
                for (StatKeys key : StatKeys.values()) {
                    int value = getStatValue(s, key);
                    // At or above the configured cap, cost is forced to 0 and canSpend is false
                    // whatever the points; below it, the button is enabled only when stat points
                    // cover StatCost's price for the current value.
                    int cost = value >= maxStat ? 0 : StatCost.costToIncrease(value);
                    boolean canSpend = value < maxStat && s.getStatPoints() >= cost;
                    
                    Component costText = value >= maxStat 
                        ? Component.m_237115_("screen.ragnarstats.stats.max")
                        : Component.m_237110_("screen.ragnarstats.stats.cost", cost);
                    
                    Component statLine = Component.m_237110_("screen.ragnarstats.stats.line", 
                        getStatName(key), 
                        value,
                        costText);
                    
                    g.m_280614_(mc.f_91062_, statLine, leftX, statsY, 0xFFFFFF, false);
                    
                    // Update + button
                    Button button = plus.get(key);
                    if (button != null) {
                        // The button's f_93623_ follows canSpend, and a tooltip is attached only
                        // when it is false, explaining either the cap or the number of points
                        // needed.
                        button.f_93623_ = canSpend;
                        button.m_257544_(canSpend ? null : createTooltip(value, maxStat, cost));
                        
                        // Position button
                        int botonX = leftX + maxWidth + 10;
                        // Centres the button vertically on the text row: with an f_92710_ of 9 and
                        // the 12-pixel button, the offset is 4 - 6, so the button top sits 2
                        // pixels above statsY.
                        int botonY = statsY + mc.f_91062_.f_92710_ / 2 - button.m_93694_() / 2;
                        
                        button.m_252865_(botonX);
                        button.m_253211_(botonY);
                    }
                    
                    statsY += lineHeight;
                }

                // Compute derived stats for player
                double armaBase = getWeaponDamage(p);
                double armorEff = getArmorEff(p);
                // The numeric literals 1.6, 0.0 and 1.0 are passed unchanged on every call and are
                // not read from config or from the player.
                DerivedStats d = StatComputer.compute(p, s, armaBase, 1.6, 0.0, armorEff, 1.0);

                // Column of derived stats
                int derivedY = centerY - 40;
                g.m_280614_(mc.f_91062_, Component.m_237115_("screen.ragnarstats.derived.offense_title"), rightX, derivedY, 0xFFAA00, false);
                derivedY += 12;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.atk", String.format(Locale.ROOT, "%.1f", d.physicalAttack)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.matk", String.format(Locale.ROOT, "%.1f", d.magicAttack)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                // Accuracy, crit and flee are fractions scaled by 100 for display, so 0.853 prints
                // as "85.3%"; the doubled %% yields a literal percent sign.
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.hit", String.format(Locale.ROOT, "%.1f%%", d.accuracy * 100)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.crit", String.format(Locale.ROOT, "%.1f%%", d.criticalChance * 100)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.aspd", String.format(Locale.ROOT, "%.2f", d.attackSpeed)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 14;

                g.m_280614_(mc.f_91062_, Component.m_237115_("screen.ragnarstats.derived.defense_title"), rightX, derivedY, 0x4488FF, false);
                derivedY += 12;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.def", String.format(Locale.ROOT, "%.1f", d.defense)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.mdef", String.format(Locale.ROOT, "%.1f", d.magicDefense)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.hp", String.format(Locale.ROOT, "%.0f", d.maxHealth)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.mana", String.format(Locale.ROOT, "%.0f", d.maxMana)), rightX, derivedY, 0xFFFFFF, false);
                derivedY += 10;
                g.m_280614_(mc.f_91062_, Component.m_237110_("screen.ragnarstats.derived.flee", String.format(Locale.ROOT, "%.1f%%", d.flee * 100)), rightX, derivedY, 0xFFFFFF, false);
            });
        }

        // Runs after the enabled flags, tooltips and positions for this frame are set, so the
        // superclass drawing works with the updated buttons.
        super.m_88315_(g, mouseX, mouseY, partialTicks);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    /**
     * Returns a damage estimate for the main-hand item by combining the player's m_21172_ value
     * for Attributes.f_22281_ with that item's main-hand modifiers and its enchantment bonus.
     */
    private static double getWeaponDamage(Player p) {
        double base = p.m_21172_(Attributes.f_22281_);
        ItemStack main = p.m_21120_(InteractionHand.MAIN_HAND);
        Multimap<Attribute, AttributeModifier> mods = main.m_41638_(EquipmentSlot.MAINHAND);
        double add = 0.0, multBase = 0.0, multTotal = 0.0;
        for (var e : mods.entries()) {
            // Only modifiers on Attributes.f_22281_ count; modifiers for other attributes on the
            // same item are skipped.
            if (e.getKey() != Attributes.f_22281_) continue;
            AttributeModifier mod = e.getValue();
            switch (mod.m_22217_()) {
                case ADDITION -> add += mod.m_22218_();
                case MULTIPLY_BASE -> multBase += mod.m_22218_();
                case MULTIPLY_TOTAL -> multTotal += mod.m_22218_();
            }
        }
        // Base multipliers apply before flat additions and total multipliers after: base 1,
        // MULTIPLY_BASE 0.5, ADDITION 6 and MULTIPLY_TOTAL 0.1 give (1 × 1.5 + 6) × 1.1 = 8.25.
        double withItem = (base * (1.0 + multBase) + add) * (1.0 + multTotal);
        // The enchantment bonus is added after all multipliers, so it is never scaled by them.
        float ench = EnchantmentHelper.m_44833_(main, MobType.f_21640_);
        return withItem + ench;
    }

    private static double getArmorEff(Player p) {
        return p.m_21230_();
    }
    
    /**
     * The enum switch expression must cover every StatKeys constant, so adding a constant without
     * a case here stops compilation.
     */
    private static int getStatValue(IPlayerStats stats, StatKeys key) {
        return switch (key) {
            case STR -> stats.getSTR();
            case AGI -> stats.getAGI();
            case VIT -> stats.getVIT();
            case INT -> stats.getINT();
            case DEX -> stats.getDEX();
            case LUK -> stats.getLUK();
        };
    }

    /**
     * The cap message takes priority; otherwise the tooltip shows the point cost, which is the
     * only other reason canSpend can be false.
     */
    private static Tooltip createTooltip(int value, int maxStat, int cost) {
        if (value >= maxStat) {
            return Tooltip.m_257550_(Component.m_237115_("screen.ragnarstats.tooltip.max"));
        }
        MutableComponent text = Component.m_237110_("screen.ragnarstats.tooltip.points", cost);
        return Tooltip.m_257550_(text);
    }

    private static Component getStatName(StatKeys key) {
        // The display name comes from the translation key "stat.ragnarstats." followed by
        // key.id().
        return Component.m_237115_("stat.ragnarstats." + key.id());
    }
}
