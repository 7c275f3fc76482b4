// Stand-in for Forge 47's NamedGuiOverlay: an overlay of the in-game HUD, known by its id.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;

public record NamedGuiOverlay(ResourceLocation id) {}
