package com.briletra.ragnarstats;

import com.briletra.ragnarcore.api.RagnarCoreAPI;
import com.briletra.ragnarstats.commands.StatsCommands;
import com.briletra.ragnarstats.config.BalanceConfig;
import com.briletra.ragnarstats.config.ClientConfig;
import com.briletra.ragnarstats.core.capability.PlayerStatsProvider;
import com.briletra.ragnarstats.core.compute.StatComputer;
import com.briletra.ragnarstats.core.net.Network;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

@Mod(RagnarStats.MOD_ID)
public class RagnarStats {

    public static final String MOD_ID = "ragnarstats";

    /**
     * Runs once at mod construction. The accessor and compute function are registered here so core
     * callers can reach this mod's stats and recalculation before any player exists.
     */
    public RagnarStats() {
        // Configuraciones
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, BalanceConfig.SPEC);
        // The HUD position and width live in the CLIENT config, so each client keeps its own
        // layout apart from the shared balance values.
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC);

        // Registros principales
        Network.init();

        // Eventos Forge (Bus principal)
        MinecraftForge.EVENT_BUS.register(new ForgeBusHook());

        // Registra la "puerta" para que el mod pueda leer los datos del jugador.
        RagnarCoreAPI.registerAccessor(player ->
                player.getCapability(PlayerStatsProvider.CAP).resolve()
        );

        // Registra la "receta" para recalcular los modificadores usando la lógica de este mod.
        RagnarCoreAPI.registerComputeFunction(StatComputer::compute);
    }

    // --- HOOKS ---
    public static class ForgeBusHook {

        // Comandos
        @SubscribeEvent
        public void onRegisterCommands(RegisterCommandsEvent e) {
            // Commands are re-registered each time the event fires, so this must not depend on
            // state from an earlier registration.
            StatsCommands.register(e.getDispatcher());
        }
    }
}
