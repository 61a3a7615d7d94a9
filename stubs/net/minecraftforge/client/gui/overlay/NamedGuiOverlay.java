// Stand-in for Forge 47 (the mod loader): only the members this project calls, under Forge's own names.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

/** One overlay of the in-game GUI, by its id. */
public record NamedGuiOverlay(ResourceLocation id) {
}
