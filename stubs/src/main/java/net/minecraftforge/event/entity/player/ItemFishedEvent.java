// Stand-in for Forge 47's ItemFishedEvent: a player's rod catches items; what the list holds afterwards is spawned.
package net.minecraftforge.event.entity.player;

import java.util.List;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.Event;

public class ItemFishedEvent extends Event {
    private final List<ItemStack> drops;
    private final FishingHook hook;
    private final Player player;

    public ItemFishedEvent(List<ItemStack> drops, FishingHook hook, Player player) {
        this.drops = drops;
        this.hook = hook;
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public List<ItemStack> getDrops() {
        return drops;
    }

    public FishingHook getHookEntity() {
        return hook;
    }
}
