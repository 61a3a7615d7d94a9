// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.fml;

import java.nio.file.Path;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String modId;
    private Path configFolder;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** The host's part: the mod being constructed, and the config folder (null keeps values in memory). */
    public void setActiveMod(String modId, Path configFolder) {
        this.modId = modId;
        this.configFolder = configFolder;
    }

    /** Loads or creates MODID-TYPE.toml in the config folder. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        // Loads at once, unlike Forge, which loads configs in a later loading stage.
        if (configFolder != null) spec.load(configFolder.resolve(modId + "-" + type.extension() + ".toml"));
    }
}
