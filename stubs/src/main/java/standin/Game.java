// The stand-in host's game: one world and one player, turning a player's typed actions into what Minecraft and Forge do.
package standin;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.projectile.FishingHook;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;

public class Game {
    public final ServerLevel level = new ServerLevel(new MinecraftServer());
    public final LocalPlayer player = new LocalPlayer(level);

    public Game() {
        player.setPos(0.5, 64, 0.5);
        new Minecraft(player);
    }

    /** Loads the mod, then plays one action per line of standard input until it ends. */
    public static void main(String[] args) throws Exception {
        ModLoader.load(Dist.CLIENT);
        Game game = new Game();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (!line.isBlank()) game.run(line.trim().split("\\s+"));
        }
    }

    /** Plays one typed action; an unknown action or a bad argument prints one line and the game goes on. */
    public void run(String... a) {
        try {
            switch (a[0]) {
                case "hold" -> hold(a[1], a.length > 2 && a[2].equals("offhand"));
                case "setblock" -> setblock(pos(a), a[4]);
                case "place" -> place(pos(a), a[4]);
                case "break" -> breakBlock(pos(a));
                case "use" -> use(pos(a));
                case "fish" -> fish(a[1], a.length > 2 ? Integer.parseInt(a[2]) : 1);
                case "hit" -> hit(a[1], Float.parseFloat(a[2]));
                case "tooltip" -> tooltip();
                case "frame" -> frame();
                case "wait" -> waitMs(Long.parseLong(a[1]));
                case "gamemode" -> gamemode(a[1]);
                case "show" -> show();
                default -> System.out.println("unknown action: " + a[0]
                        + " (hold, setblock, place, break, use, fish, hit, tooltip, frame, wait, gamemode, show)");
            }
        } catch (IndexOutOfBoundsException e) {
            System.out.println("missing argument: " + String.join(" ", a));
        } catch (IllegalArgumentException e) {
            System.out.println("bad argument: " + e.getMessage());
        }
    }

    private static BlockPos pos(String[] a) {
        return new BlockPos(Integer.parseInt(a[1]), Integer.parseInt(a[2]), Integer.parseInt(a[3]));
    }

    private static Item item(String id) {
        Item item = Items.byId(id);
        if (item == null) throw new IllegalArgumentException("unknown item " + id);
        return item;
    }

    private static BlockState block(String id) {
        Block block = Blocks.byId(id);
        if (block == null) throw new IllegalArgumentException("unknown block " + id);
        return block.m_49966_();
    }

    public void hold(String item, boolean offhand) {
        player.setItemInHand(offhand ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND, new ItemStack(item(item)));
    }

    /** The block as generated terrain: no event. */
    public void setblock(BlockPos pos, String block) {
        level.m_46597_(pos, block(block));
    }

    public void place(BlockPos pos, String block) {
        BlockState state = block(block);
        // Here the event comes before the block is set, and cancelling keeps it from being set;
        // Forge posts it after placing and then restores the old block, so handlers there already
        // see the new block in the level.
        if (!MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(pos, state))) level.m_46597_(pos, state);
    }

    public void breakBlock(BlockPos pos) {
        BlockState state = level.m_8055_(pos);
        if (state.m_60713_(Blocks.AIR)) throw new IllegalArgumentException("no block at " + pos);
        ItemStack tool = player.m_21205_();
        if (MinecraftForge.EVENT_BUS.post(new BlockEvent.BreakEvent(pos, state, player))) return;
        level.m_46953_(pos, false, player);
        Block.m_49874_(state, level, pos, level.m_7702_(pos), player, tool).forEach(drop -> Block.m_49840_(level, pos, drop));
        // Every damageable tool loses one point here, with no Unbreaking roll, even in creative
        // mode or on a block that breaks instantly, where the game leaves the tool unworn.
        if (tool.isDamageableItem()) tool.m_41721_(tool.m_41773_() + 1);
    }

    public void use(BlockPos pos) {
        // Only the event happens here; in the game, unless it is cancelled, the block and then the
        // held item are used.
        MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, pos));
    }

    /** The held rod catches the stack, with the hook 5 blocks in front of the player. */
    public void fish(String item, int count) {
        if (!(player.m_21205_().m_41720_() instanceof FishingRodItem) && !(player.m_21206_().m_41720_() instanceof FishingRodItem)) {
            throw new IllegalArgumentException("no fishing rod in hand");
        }
        FishingHook hook = new FishingHook(level, player.m_20185_(), player.m_20186_(), player.m_20189_() + 5);
        List<ItemStack> drops = new ArrayList<>(List.of(new ItemStack(item(item), count)));
        if (MinecraftForge.EVENT_BUS.post(new ItemFishedEvent(drops, hook, player))) return;
        for (ItemStack drop : drops) {
            level.m_7967_(new ItemEntity(level, hook.m_20185_(), hook.m_20186_(), hook.m_20189_(), drop));
        }
    }

    /** A fresh mob of that kind is hit by the player with the main-hand item; returns the mob. */
    public LivingEntity hit(String mob, float damage) {
        LivingEntity target = switch (mob) {
            case "zombie" -> new LivingEntity(new EntityType("zombie", MobCategory.MONSTER), level, 20);
            case "cow" -> new LivingEntity(new EntityType("cow", MobCategory.CREATURE), level, 10);
            case "bat" -> new LivingEntity(new EntityType("bat", MobCategory.AMBIENT), level, 6);
            case "ender_dragon" -> new EnderDragon(level);
            case "wither" -> new WitherBoss(level);
            case "elder_guardian" -> new ElderGuardian(level);
            case "ravager" -> new Ravager(level);
            case "evoker" -> new Evoker(level);
            default -> throw new IllegalArgumentException("unknown mob " + mob);
        };
        target.m_6469_(target.m_269291_().m_269075_(player), damage);
        return target;
    }

    public void tooltip() {
        ItemStack stack = player.m_21205_();
        // The one line before handlers add theirs is the item's registry name, where the game's
        // tooltip starts with its display name.
        List<Component> lines = new ArrayList<>(List.of(Component.m_237113_(String.valueOf(Items.getKey(stack.m_41720_())))));
        MinecraftForge.EVENT_BUS.post(new ItemTooltipEvent(stack, lines));
        lines.forEach(line -> System.out.println("[tooltip] " + line));
    }

    /** One frame of the in-game HUD: an event after each overlay. */
    public void frame() {
        GuiGraphics gui = new GuiGraphics();
        // Only Post events are posted, for three overlays; Forge also posts a cancellable Pre
        // event before each overlay.
        for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
            MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(overlay.type(), gui));
        }
    }

    public void waitMs(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public void gamemode(String mode) {
        if (!mode.equals("creative") && !mode.equals("survival")) throw new IllegalArgumentException("unknown game mode " + mode);
        player.creative = mode.equals("creative");
    }

    public void show() {
        ItemStack stack = player.m_21205_();
        System.out.println("[item] " + stack + " damage " + stack.m_41773_() + " " + (stack.m_41783_() == null ? "{}" : stack.m_41783_()));
        player.getActiveEffects().forEach(effect -> System.out.println("[effect] " + player + " " + effect));
    }
}
