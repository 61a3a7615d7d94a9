/*
 * Attaches a stats capability to every player and carries its values through saves and player
 * cloning. onAttachCapabilities gives each Player its own provider, which holds one PlayerStats
 * bound to that player, and getCapability hands it out for CAP only. serializeNBT and
 * deserializeNBT move the fields to and from a CompoundTag under fixed key names. onClone copies
 * the stored values from the old player entity to the new one whenever Forge fires a clone event.
 */
package com.briletra.ragnarstats.core.capability;

import com.briletra.ragnarcore.api.stats.IPlayerStats;
import com.briletra.ragnarstats.RagnarStats;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = RagnarStats.MOD_ID)
public class PlayerStatsProvider implements ICapabilityProvider, INBTSerializable<CompoundTag> {
    /**
     * This is resolved from the type token, and getCapability compares against this same instance
     * by identity.
     */
    public static final Capability<IPlayerStats> CAP =
            CapabilityManager.get(new CapabilityToken<>(){});

    private final PlayerStats impl = new PlayerStats();
    /**
     * This wraps impl lazily and is built once in the constructor, so every lookup on this
     * provider returns the same stats object.
     */
    private final LazyOptional<IPlayerStats> opt;

    public PlayerStatsProvider(Player owner) {
        // The stats are bound to their owning player before opt exists, so nothing can reach an
        // unbound instance.
        impl.bind(owner);                           // importante
        opt = LazyOptional.of(() -> impl);
    }

    @SubscribeEvent
    public static void onAttachCapabilities(AttachCapabilitiesEvent<Entity> evt) {
        // Only Player entities get the capability. Every other entity is skipped and reports no
        // CAP.
        if (evt.getObject() instanceof Player p) {
            // The id must be unique per attached capability on an entity.
            evt.addCapability(new ResourceLocation(RagnarStats.MOD_ID, "player_stats"),
                    new PlayerStatsProvider(p));
        }
    }
    @SubscribeEvent
    public static void onClone(PlayerEvent.Clone e) {
        // Copies only when both the original and the new entity carry the capability; if either
        // lacks it, nothing is copied and the new player keeps defaults. A dead original's
        // capabilities are already invalidated, so they are revived for the copy only.
        e.getOriginal().reviveCaps();
        e.getOriginal().getCapability(CAP).ifPresent(old ->
                e.getEntity().getCapability(CAP).ifPresent(cur -> {
                    cur.setSTR(old.getSTR());
                    cur.setAGI(old.getAGI());
                    cur.setVIT(old.getVIT());
                    cur.setINT(old.getINT());
                    cur.setDEX(old.getDEX());
                    cur.setLUK(old.getLUK());
                    cur.setMana(old.getMana());
                    cur.setLevel(old.getLevel());
                    cur.setExp(old.getExp());
                    cur.setStatPoints(old.getStatPoints());
                    cur.setJobLevel(old.getJobLevel());
                    cur.setJobExp(old.getJobExp());
                    cur.setSkillPoints(old.getSkillPoints());
                    cur.setJobId(old.getJobId());
                    // The base-stat-points flag is not part of IPlayerStats, so it is copied only
                    // when both sides are the concrete PlayerStats.
                    if (old instanceof PlayerStats oldImpl && cur instanceof PlayerStats curImpl) {
                        curImpl.setBaseStatPointsGranted(oldImpl.areBaseStatPointsGranted());
                    }
                    // The new entity is flagged dirty after the bulk copy, so the copied values
                    // are treated as changed.
                    cur.markDirty();
                })
        );
        // The original's capabilities are invalidated again after copying, which undoes the
        // earlier reviveCaps.
        e.getOriginal().invalidateCaps();
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // The side is ignored. Asking for any capability other than CAP yields an empty optional.
        return cap == CAP ? opt.cast() : LazyOptional.empty();
    }
    @Override
    public CompoundTag serializeNBT() {
        CompoundTag n = new CompoundTag();
        // These key names must match the ones read in deserializeNBT; renaming one here would stop
        // older saves from restoring that field.
        n.m_128405_("STR", impl.getSTR()); n.m_128405_("AGI", impl.getAGI());
        n.m_128405_("VIT", impl.getVIT()); n.m_128405_("INT", impl.getINT());
        n.m_128405_("DEX", impl.getDEX()); n.m_128405_("LUK", impl.getLUK());
        n.m_128347_("Mana", impl.getMana());
        // ManaMax is saved even though onClone does not copy it.
        n.m_128347_("ManaMax", impl.getManaMax());
        n.m_128405_("Level", impl.getLevel()); n.m_128405_("Exp", impl.getExp());
        n.m_128405_("StatPoints", impl.getStatPoints());
        n.m_128405_("JobLevel", impl.getJobLevel());
        n.m_128405_("JobExp", impl.getJobExp());
        n.m_128405_("SkillPoints", impl.getSkillPoints());
        n.m_128359_("JobId", impl.getJobId());
        n.m_128379_("BaseStatPointsGranted", impl.areBaseStatPointsGranted());
        return n;
    }
    @Override
    public void deserializeNBT(CompoundTag nbt) {
        impl.setSTR(nbt.m_128451_("STR"));
        impl.setAGI(nbt.m_128451_("AGI"));
        impl.setVIT(nbt.m_128451_("VIT"));
        impl.setINT(nbt.m_128451_("INT"));
        impl.setDEX(nbt.m_128451_("DEX"));
        impl.setLUK(nbt.m_128451_("LUK"));
        impl.setMana(nbt.m_128459_("Mana"));
        // The setManaMaxClient call runs only when the check on "ManaMax" passes, so the pool
        // keeps its default otherwise.
        if (nbt.m_128441_("ManaMax")) impl.setManaMaxClient(nbt.m_128459_("ManaMax"));
        // Level and JobLevel fall back to 1 rather than 0 when their key check fails, so a save
        // without them starts at the first level.
        impl.setLevel(nbt.m_128441_("Level") ? nbt.m_128451_("Level") : 1);
        impl.setExp(nbt.m_128451_("Exp"));
        impl.setStatPoints(nbt.m_128451_("StatPoints"));
        impl.setJobLevel(nbt.m_128441_("JobLevel") ? nbt.m_128451_("JobLevel") : 1);
        impl.setJobExp(nbt.m_128451_("JobExp"));
        impl.setSkillPoints(nbt.m_128451_("SkillPoints"));
        impl.setJobId(nbt.m_128441_("JobId") ? nbt.m_128461_("JobId") : "");
        // Saves written before this flag existed are still handled, so their points are not
        // granted twice.
        boolean granted = nbt.m_128441_("BaseStatPointsGranted")
                ? nbt.m_128471_("BaseStatPointsGranted")
                : !nbt.m_128456_(); // without the flag, any non-empty save counts as granted
        impl.setBaseStatPointsGranted(granted);
    }

}
