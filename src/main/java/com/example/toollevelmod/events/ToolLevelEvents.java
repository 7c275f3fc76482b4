/*
 * Turns ordinary tools into levelled items whose level, XP and rarity sit in each stack's
 * CompoundTag under fixed keys. Forge event handlers for fishing, tilling, hitting, killing and
 * block breaking each work out an XP amount and pass it to addXP, which raises the level, rewrites
 * the rarity label and bonus keys, and shows the level-up messages. Other handlers read the stored
 * rarity to add damage, effects, extra drops, vein mining, log felling or repairs. The tooltip
 * handler shows the same data. The set of player-placed ore positions is shared by the place and
 * break handlers.
 */
package com.example.toollevelmod.events;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import com.example.toollevelmod.ToolLevelMod;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.ElderGuardian;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.FishingRodItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TieredItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.entity.player.ItemFishedEvent;
import net.minecraftforge.event.entity.player.ItemTooltipEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.BlockEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = ToolLevelMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ToolLevelEvents {
    /**
     * LEVEL_KEY and XP_KEY are the two tag keys read and written by addXP, ensureXPData, the
     * getters and the tooltip; "Rarity", "UniqueEffect" and the Bonus keys are used as literals
     * instead.
     */
    private static final String LEVEL_KEY = "ToolLevel";
    private static final String XP_KEY = "ToolXP";

    /**
     * Reads LEVEL_KEY without checking that it exists first, unlike getToolLevel, which checks the
     * key and returns 0 when it is absent.
     */
    public static int getLevel(ItemStack stack) {
        return stack.m_41784_().m_128451_(LEVEL_KEY);
    }

    public static int getToolLevel(ItemStack stack) {
        CompoundTag nbt = stack.m_41784_();
        return nbt.m_128441_(LEVEL_KEY) ? nbt.m_128451_(LEVEL_KEY) : 0;
    }

    public static int getXP(ItemStack stack) {
        return stack.m_41784_().m_128451_(XP_KEY);
    }

    /**
     * Returns the stored label, or "Common" when the stack has no "Rarity" key yet, so handlers
     * can switch on it before the tool has earned any XP.
     */
    public static String getRarity(ItemStack stack) {
        if (stack.m_41784_().m_128441_("Rarity")) {
            return stack.m_41784_().m_128461_("Rarity");
        }
        return "Common"; // デフォルト値
    }

    /**
     * Bands are 20 levels wide: 0 to 19 Common, 20 to 39 Uncommon, and so on. For example, level
     * 45 gives "Rare". Because addXP stops at level 100, "Unique" is only reached at exactly 100.
     */
    private static String getRarityLabel(int lvl) {
        if (lvl < 20) return "Common";
        if (lvl < 40) return "Uncommon";
        if (lvl < 60) return "Rare";
        if (lvl < 80) return "Epic";
        if (lvl < 100) return "Legendary";
        return "Unique"; // level 100 以上はユニーク
    }

    /**
     * Uses the same 20-level bands as getRarityLabel, so a label and its colour always match for a
     * given level; level 45 gives BLUE to go with "Rare".
     */
    private static ChatFormatting getRarityColor(int lvl) {
        if (lvl < 20) return ChatFormatting.WHITE;
        if (lvl < 40) return ChatFormatting.GREEN;
        if (lvl < 60) return ChatFormatting.BLUE;
        if (lvl < 80) return ChatFormatting.DARK_PURPLE;
        if (lvl < 100) return ChatFormatting.GOLD;
        return ChatFormatting.RED;
    }

    /**
     * Keeps its own counter under the literal "XP" key, which is not XP_KEY, so nothing written
     * here changes the tool level; the same amount is also passed to the player.
     */
    private static void addFishingXP(ItemStack rod, int xp, Player player) {
        CompoundTag tag = rod.m_41784_();
        int currentXP = tag.m_128451_("XP");
        tag.m_128405_("XP", currentXP + xp);
        player.m_6756_(xp);
    }
    /**
     * Adds amount to the tool's stored XP and converts it into levels one at a time, stopping at
     * level 100. It then rewrites the rarity and bonus keys, may roll unique effects, and, when a
     * player is given and a level was gained, plays sounds and sends messages. A null player still
     * gets the tag updates but sees and hears nothing.
     */
    public static void addXP(ItemStack stack, int amount, Player player) {
        // Makes sure XP, level and rarity keys exist before they are read, so a tool with no data
        // starts at level 1 with 0 XP instead of level 0.
        ensureXPData(stack);
        CompoundTag nbt = stack.m_41784_();
        int currentXP = nbt.m_128451_(XP_KEY);
        int originalLevel = nbt.m_128451_(LEVEL_KEY);
        // Captured before the loop so the label can be compared afterwards; only a change of band
        // triggers the server-wide announcement.
        String oldRarity = getRarityLabel(originalLevel);

        int requiredXP = getXPForNextLevel(originalLevel);
        currentXP += amount;

        boolean leveledUp = false;
        int newLevel = originalLevel;

        // Each pass spends the cost of the current level and recomputes the cost for the next one.
        // For example, at level 1 with 0 XP, adding 10 gives 10 against a cost of 7, so the tool
        // reaches level 2 with 3 left over; the next cost is 9, so the loop stops. After level 100
        // is reached, surplus XP just keeps piling up in the tag.
        while (currentXP >= requiredXP && newLevel < 100) {
            currentXP -= requiredXP;
            newLevel++;
            requiredXP = getXPForNextLevel(newLevel);
            leveledUp = true;
        }

        // The leftover XP is stored even at the cap, so the tooltip's XP figure can grow past the
        // level-100 cost.
        nbt.m_128405_(XP_KEY, currentXP);
        nbt.m_128405_(LEVEL_KEY, newLevel);

        String newRarity = getRarityLabel(newLevel);
        nbt.m_128359_("Rarity", newRarity);

        // **ユニークアイテムへのランダムな効果の付与**
        // NBTデータにUniqueEffectが設定されていない場合に初回付与
        if ("Unique".equals(newRarity) && (!nbt.m_128441_("UniqueEffect") || nbt.m_128461_("UniqueEffect").isEmpty())) {
            // The pool is copied into an ArrayList because List.of is immutable and
            // Collections.shuffle needs to reorder it in place.
            List<String> allEffects = new ArrayList<>(List.of(
                "HEALTH_BOOST", "FIRE_ATTACK", "POISON", "WITHER",
                "LIFESTEAL", "CRITICAL", "SPEED", "BUFF"
            ));

            // ランダムで効果の数を決定 (1～4個)
            int roll = new Random().nextInt(1000);
            // nextInt(1000) gives 0 to 999: 0 means 4 effects (1 in 1000), 1 to 100 means 3 (10%),
            // 101 to 400 means 2 (30%), and the remaining 599 values mean 1.
            int effectCount;
            if (roll < 1) { // 0.1%の確率
                effectCount = 4;
            } else if (roll < 101) { // 10%の確率
                effectCount = 3;
            } else if (roll < 401) { // 30%の確率
                effectCount = 2;
            } else {
                effectCount = 1; // 残り対応
            }

            // ランダムに効果を選択
            Collections.shuffle(allEffects);
            // After shuffling, the first effectCount names are a random pick with no repeats, and
            // they are joined into a comma list for applyUniqueEffect to split later. The guard
            // above means this roll happens only once per stack.
            List<String> selectedEffects = allEffects.subList(0, effectCount);

            // 選ばれた効果をNBTに保存 (カンマ区切りで複数効果を管理)
            nbt.m_128359_("UniqueEffect", String.join(",", selectedEffects));

            // ユニークアイテムを破壊不能に設定
            stack.m_41784_().m_128379_("Unbreakable", true);
        }

        // 🎯 ステータスボーナスを再計算
        applyLevelBonuses(stack, newLevel);

        // Rarity and bonuses are updated on every call, but sounds and messages fire only when at
        // least one level was gained in this call.
        if (leveledUp && player != null) {
            // ✅ レベルアップ演出（レベル通知は常にアクションバー）
            player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12275_, SoundSource.PLAYERS, 1.0f, 1.0f);
            ChatFormatting rarityColor = getRarityColor(newLevel);

            // A rarity change can only happen together with a level-up, so this sits inside the
            // levelled-up branch.
            if (!oldRarity.equals(newRarity)) {
                // 全員に見えるチャット通知（重要な変化だけ）
                if (player.m_9236_().m_7654_() != null) {
                    // The announcement goes to every player on the server and is skipped when the
                    // null check above fails; the name prefix comes from the player who earned the
                    // level.
                    player.m_9236_().m_7654_().m_6846_().m_240416_(
                        Component.m_237113_(player.m_7755_().getString() + " tool is now ")
                            .m_7220_(Component.m_237113_(newRarity).m_130944_(rarityColor, ChatFormatting.BOLD))
                            .m_130946_(" rarity!"),
                        false
                    );
                }

                // プレイヤー本人だけに見える演出
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), SoundEvents.f_12496_, SoundSource.PLAYERS, 0.5f, 0.5f);
                // Passing false sends this to the chat area, whereas the level message below
                // passes true and goes to the action bar.
                player.m_5661_(
                        Component.m_237113_("✨ Rarity Up! " + newRarity + " ✨")
                                .m_130944_(rarityColor, ChatFormatting.BOLD),
                        false // ← チャット欄に出る
                );
            }

            // 本人だけに見えるレベルアップ演出
            player.m_5661_(
                Component.m_237113_("✨ level up! Level " + newLevel + " ✨")
                    .m_130944_(ChatFormatting.GOLD, ChatFormatting.BOLD),
                true
            );
        }
    }


    /**
     * Overwrites the bonus keys from the level alone, so recomputing after each addXP call keeps
     * them in step; at level 50 a sword stores 5.0 attack. Tools that fit none of the branches get
     * no Bonus key at all.
     */
    private static void applyLevelBonuses(ItemStack stack, int level) {
        CompoundTag tag = stack.m_41784_();

        ResourceLocation itemKey = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        // Checked before the item-class branches, so an item in the common_weapons namespace gets
        // attack damage whatever class it extends.
        if (itemKey != null && itemKey.m_135827_().equals("common_weapons")) {
            // common_weaponsのアイテムはすべて攻撃バフが付与される
            tag.m_128365_("BonusAttackDamage", FloatTag.m_128566_(level * 0.1f));
        } else if (stack.m_41720_() instanceof SwordItem || stack.m_41720_() instanceof AxeItem) {
            tag.m_128365_("BonusAttackDamage", FloatTag.m_128566_(level * 0.1f));
        } else if (stack.m_41720_() instanceof PickaxeItem) {
            // A pickaxe stores two keys; at level 30 both are 3.0.
            tag.m_128365_("BonusMiningSpeed", FloatTag.m_128566_(level * 0.1f)); // 掘削速度の向上量は仮置き
            tag.m_128365_("BonusLuck", FloatTag.m_128566_(level * 0.1f)); // 幸運の追加量は仮置き
        } else if (stack.m_41720_() instanceof ShovelItem) {
            tag.m_128365_("BonusMiningSpeed", FloatTag.m_128566_(level * 0.1f)); // シャベルの掘削速度を強化
        } else if (stack.m_41720_() instanceof FishingRodItem) {
            tag.m_128365_("BonusLuck", FloatTag.m_128566_(level * 0.1f)); // 幸運を強化
            // Scales one to one with level, so a level 30 rod stores 30.0, and onFishCaught spawns
            // the catch 30 extra times.
            tag.m_128365_("BonusCatchAmount", FloatTag.m_128566_(level * 1.0f)); // 同時に引き上げるアイテムの数を増加
        } else if (stack.m_41720_() instanceof HoeItem) {
            tag.m_128365_("BonusHarvestAmount", FloatTag.m_128566_(level * 1.0f)); // 収穫量ボーナス
        }
    }

    /**
     * Cost of moving from level to level + 1, rising in steps at each rarity band. For example,
     * level 1 costs 7, level 19 costs 43, level 20 jumps to 85, level 40 costs 260 and level 99
     * costs 994. Level 100 or more would cost 600 + 7 × level, but addXP never uses that value
     * because its loop stops at 100.
     */
    public static int getXPForNextLevel(int level) {
        if (level < 20) return 5 + (level * 2);
        if (level < 40) return 25 + (level * 3);
        if (level < 60) return 100 + (level * 4);
        if (level < 80) return 200 + (level * 5);
        if (level < 100) return 400 + (level * 6);
        return 600 + (level * 7);
    }

    /**
     * Adds only the keys that are missing, so existing progress is never reset; the default rarity
     * is taken from getRarityLabel(1) so it follows the band table.
     */
    private static void ensureXPData(ItemStack stack) {
        CompoundTag tag = stack.m_41784_();
        if (!tag.m_128441_(XP_KEY)) {
            tag.m_128405_(XP_KEY, 0);
        }
        if (!tag.m_128441_(LEVEL_KEY)) {
            tag.m_128405_(LEVEL_KEY, 1);
        }
        if (!tag.m_128441_("Rarity")) {
            tag.m_128359_("Rarity", getRarityLabel(1));
        }
    }
    


    /**
     * Gives fishing rewards: extra copies of the catch based on BonusCatchAmount, rarity-based
     * bonus loot thrown from the hook, and then rod XP.
     */
    @SubscribeEvent
    public static void onFishCaught(ItemFishedEvent event) {
        // getEntity() is also assigned to a Player on the next line, so this check only guards the
        // pattern; a catch with no drops gives neither XP nor loot.
        if (!(event.getEntity() instanceof Player)) return;
        Player player = event.getEntity();

        if (event.getDrops().isEmpty()) return;

        // Starts as the empty stack so the rod.m_41619_() check below can stop the handler when
        // neither hand holds a rod; the main hand wins when both do.
        ItemStack rod = ItemStack.f_41583_;
        ItemStack main = player.m_21205_();
        ItemStack off = player.m_21206_();
        if (main.m_41720_() instanceof FishingRodItem) rod = main;
        else if (off.m_41720_() instanceof FishingRodItem) rod = off;
        if (rod.m_41619_()) return;

        CompoundTag tag = rod.m_41784_();

        // BonusCatchAmount 処理
        if (tag.m_128441_("BonusCatchAmount")) {
            // The float is truncated toward zero; since applyLevelBonuses stores whole numbers
            // here, level 12 gives 12 extra copies.
            int extra = (int) tag.m_128457_("BonusCatchAmount");
            // The event's drop list is only a copy of the catch, so the extra catches are spawned
            // here, each a copy of the original. With BonusCatchAmount 5.0 the catch is spawned
            // five more times, six in all.
            ArrayList<ItemStack> copy = new ArrayList<>(event.getDrops());
            for (int i = 0; i < extra; i++) {
                for (ItemStack caught : copy) addItemWithMovement(player, event.getHookEntity().m_20182_(), caught.m_41777_());
            }
        }

        // Read straight from the tag rather than through getRarity, so the empty result is mapped
        // to "Common" here by hand.
        String rarity = tag.m_128461_("Rarity");
        if (rarity.isEmpty()) rarity = "Common";

        // Base XP per catch is 10, plus a bonus for the rarity: 13 for Common, 15 for Uncommon, 20
        // for Rare, 25 for Epic, 18 for Legendary and 20 for Unique.
        int xpToAdd = 10;
        Random random = new Random();

        // Each nextFloat() call is a separate roll, so in one case several bonus items can drop
        // together or none at all.
        switch (rarity) {
            case "Common" -> {
                xpToAdd += 3;
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_)); // Common
            }
            case "Uncommon" -> {
                xpToAdd += 5;
                if (random.nextFloat() < 0.15)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42417_)); // Uncommon
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_));
            }
            case "Rare" -> {
                xpToAdd += 10;
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42416_));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42417_));
                if (random.nextFloat() < 0.1)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_151052_));
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_));
            }
            case "Epic" -> {
                xpToAdd += 15;
                if (random.nextFloat() < 0.05)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42415_)); // Epic
                if (random.nextFloat() < 0.05)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42616_));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42416_));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42417_));
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_));
            }
            case "Legendary" -> {
                // Legendary's XP bonus of 8 is smaller than Epic's 15, so a Legendary rod earns 18
                // per catch against Epic's 25.
                xpToAdd += 8;
                if (random.nextFloat() < 0.07)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42415_, 2)); // Legendary
                if (random.nextFloat() < 0.07)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42616_, 2));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42416_));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42417_));
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_));
            }
            // The first roll succeeds only 0.5% of the time; the stack-size arguments such as 5
            // and 3 set the count of each dropped stack.
            case "Unique" -> {
                xpToAdd += 10;
                if (random.nextFloat() < 0.005)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42418_)); // Unique
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42416_, 5));
                if (random.nextFloat() < 0.2)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42417_));
                if (random.nextFloat() < 0.3)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42413_, 5));
                if (random.nextFloat() < 0.07)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42415_, 3));
                if (random.nextFloat() < 0.07)
                    addItemWithMovement(player, event.getHookEntity().m_20182_(), new ItemStack(Items.f_42616_, 3));
            }
        }

        // XP is added last so that the rarity used for the loot above is the one the rod had
        // before any level-up from this catch.
        addXP(rod, xpToAdd, player);
    }

    /**
     * Spawns the stack as an item entity at startPos with a velocity of length 1 pointing at the
     * player's eyes, so it flies toward them, then adds particles at the same spot. normalize
     * followed by scale(1.0) keeps the speed fixed whatever the distance.
     */
    private static void addItemWithMovement(Player player, Vec3 startPos, ItemStack itemStack) {
        // プレイヤーの目の位置を取得（プレイヤーの現在位置に目の高さを加算）
        Vec3 playerPos = player.m_20182_().m_82520_(0, player.m_20192_(), 0);

        // 釣り針の位置からプレイヤーの目の位置に向かう方向ベクトル
        Vec3 direction = playerPos.m_82546_(startPos).m_82541_();

        // アイテムの初期位置（距離をそのまま使う）
        ItemEntity itemEntity = new ItemEntity(player.m_9236_(), startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, itemStack);

        // アイテムをプレイヤーの方向に投げる力を設定
        itemEntity.m_20256_(direction.m_82490_(1.0)); // 力は固定値

        // アイテムをスポーン
        player.m_9236_().m_7967_(itemEntity);

        // 粒子エフェクトを追加
        player.m_9236_().m_7106_(ParticleTypes.f_123769_, startPos.f_82479_, startPos.f_82480_, startPos.f_82481_, 0.2, 0.3, 0.2);
    }

    /**
     * Replaces normal hoe tilling for the four listed block types: it sets the new block itself,
     * grants XP, and cancels the event so the default interaction does not run as well.
     */
    @SubscribeEvent
    public static void onHoeUse(PlayerInteractEvent.RightClickBlock event) {
        Player player = event.getEntity();
        Level level = event.getLevel();
        // Only the main hand is checked, so a hoe held in the off hand falls through to normal
        // behaviour.
        ItemStack stack = player.m_21120_(InteractionHand.MAIN_HAND);

        if (!(stack.m_41720_() instanceof HoeItem)) return;

        BlockPos pos = event.getPos();
        BlockState state = level.m_8055_(pos);
        Block block = state.m_60734_();

        if (!(block == Blocks.f_50493_ || block == Blocks.f_50440_ ||
              block == Blocks.f_50546_ || block == Blocks.f_152549_)) {
            return;
        }

        // The block change and XP happen only when this flag is false, while the cancel below runs
        // in both cases so neither side goes on to the default handling.
        if (!level.f_46443_) {
            level.m_46597_(pos, Blocks.f_50093_.m_49966_());
            handleHoeTilled(level, pos, player, stack);
        }

        event.setCanceled(true);
    }

    /**
     * Rarity is read before the first addXP, so a tool that levels up during this call still uses
     * its old rarity for the branches below. Legendary tools get 10 XP per till in total; every
     * other rarity gets 5.
     */
    private static void handleHoeTilled(Level level, BlockPos pos, Player player, ItemStack stack) {
        String rarity = getRarity(stack);
        addXP(stack, 5, player);

        if ("Legendary".equals(rarity)) {
            addXP(stack, 5, player);
        }

        if ("Unique".equals(rarity)) {
            increaseNearbyCropGrowth(level, pos);
        }
    }

    /**
     * Scans a 5 × 5 square at the same height as pos (25 positions, pos included) and moves each
     * crop found there one age step forward.
     */
    private static void increaseNearbyCropGrowth(Level level, BlockPos pos) {
        for (BlockPos targetPos : BlockPos.m_121940_(pos.m_7918_(-2, 0, -2), pos.m_7918_(2, 0, 2))) {
            BlockState state = level.m_8055_(targetPos);
            if (state.m_60734_() instanceof CropBlock crop) {
                int currentAge = crop.m_52305_(state);
                // Age rises one step per use and never past the crop's maximum, read through the
                // crop's own age property (beetroots do not use CropBlock's).
                if (currentAge < crop.m_7419_()) {
                    level.m_46597_(targetPos, crop.m_52289_(currentAge + 1));
                }
            }
        }
    }

    
    /**
     * Receives left clicks on blocks and does nothing with them.
     */
    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {

    }

    /**
     * Passes the amount to the player rather than to a tool; because the parameter order is
     * different, it does not clash with addXP(ItemStack, int, Player).
     */
    private static void addXP(Player player, int xpAmount) {
        player.m_6756_(xpAmount);
    }
    
    /**
     * Combat handlers. The hurt handler adds rarity-based damage and effects; the death handler
     * turns kills into tool XP. Both act only when the attacker is a player holding a tool that
     * passes isLevelUpTarget. Inside this class, getRarity refers to the private version below,
     * not the outer one.
     */
    @Mod.EventBusSubscriber(modid = ToolLevelMod.MODID, bus = Mod.EventBusSubscriber.Bus.FORGE)
    public class EffectHandler {

        
        @SubscribeEvent
        public static void onEntityAttack(LivingHurtEvent event) {
            // Only player attackers count, and the main-hand item is taken as the weapon whether
            // or not the damage came from it.
            if (!(event.getSource().m_7639_() instanceof Player player)) return;
            ItemStack stack = player.m_21205_();
            
            // Pickaxes, shovels and common_weapons items outside COMMON_WEAPONS are left out here
            // even though they can still level up in other handlers.
            if (!isLevelUpTarget(stack)) return;
        
            CompoundTag tag = stack.m_41784_();
            String rarity = getRarity(stack);
            LivingEntity target = event.getEntity();
        
            // **ユニーク効果の付与**
            if ("Unique".equals(rarity)) {
                // すでにNBTに効果が設定されていない場合に付与
                if (!tag.m_128441_("UniqueEffect") || tag.m_128461_("UniqueEffect").isEmpty()) {
                    // This pool also includes RESISTANCE, which addXP's pool lacks, and it stores
                    // a single name. It only runs for a Unique stack whose UniqueEffect key is
                    // missing or empty, because addXP normally fills the key at level 100.
                    String[] effects = {
                        "HEALTH_BOOST", "RESISTANCE", "FIRE_ATTACK", "POISON", "WITHER", "LIFESTEAL", "CRITICAL", "SPEED", "BUFF"
                    };
                    String randomEffect = effects[new Random().nextInt(effects.length)];
                    tag.m_128359_("UniqueEffect", randomEffect);
                    // Writes the same tag object back onto the stack, so the new key sits on the
                    // stack's own tag.
                    stack.m_41751_(tag);

                    // ユニーク効果が付与されたメッセージ表示
                    if (!player.m_9236_().f_46443_) {
                        player.m_5661_(Component.m_237113_("ユニーク効果付与！: " + randomEffect)
                                .m_130940_(ChatFormatting.LIGHT_PURPLE), true);
                    }
                }
            }

        
            // **基本効果の設定**
            switch (rarity) {
                // Damage is added on top of the hit's current amount; a rarity not listed here,
                // such as Common or an empty string, leaves the hit unchanged.
                case "Uncommon" -> event.setAmount(event.getAmount() + 1f); // +1ダメージ
                case "Rare" -> event.setAmount(event.getAmount() + 2f); // +2ダメージ
                // Effect durations are in ticks, so 40 is two seconds and 60 is three; amplifier 1
                // is the second level of the effect.
                case "Epic" -> {
                    event.setAmount(event.getAmount() + 3f); // +3ダメージ
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 40, 1));
                }
                case "Legendary" -> {
                    event.setAmount(event.getAmount() + 4f); // +4ダメージ
                    target.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 60, 1));
                }
                case "Unique" -> {
                    event.setAmount(event.getAmount() + 5f); // +5ダメージ
                    // The key check also lets a tag filled in just above take effect on this same
                    // hit.
                    if (tag.m_128441_("UniqueEffect")) {
                        applyUniqueEffect(stack, player, target, event);
                    }
                }
            }
        }
        
        
        /**
         * Awards tool XP for a kill: a base amount from the victim's mob category, replaced by a
         * fixed value for the bosses and raid mobs listed.
         */
        @SubscribeEvent
        public static void onEntityKill(LivingDeathEvent event) {
            if (!(event.getSource().m_7639_() instanceof Player player)) return;
            ItemStack stack = player.m_21205_();
            
            if (!isLevelUpTarget(stack)) return;

        
            LivingEntity target = event.getEntity();
        
            // **モブタイプに応じたXP変動**
            int xp = switch (target.m_6095_().m_20674_()) {
                // Any category other than MONSTER or CREATURE gets 1 XP.
                case MONSTER -> 20; // 敵対モブ: 20 XP
                case CREATURE -> 5; // 動物: 5 XP
                default -> 1; // その他: 1 XP
            };
        
            // **特別な敵は追加XP**
            if (target instanceof EnderDragon) {
                // These values replace the category amount rather than adding to it, so a Wither
                // gives 500, not 520.
                xp = 1000; // エンダードラゴン: 1000 XP
            } else if (target instanceof WitherBoss) {
                xp = 500; // ウィザー: 500 XP
            } else if (target instanceof ElderGuardian) {
                xp = 200; // エルダーガーディアン: 200 XP
            } else if (target instanceof Ravager) {
                xp = 300; // ラヴェジャー: 300 XP
            } else if (target instanceof Evoker) {
                xp = 100; // エヴォーカー: 100 XP
            }
        
            // **ツールのXPを更新**
            addXP(stack, xp, player);
        }

        /**
         * Names not listed in the switch are ignored, so a misspelled entry in the tag does
         * nothing; the durations below are in ticks.
         */
        private static void applyUniqueEffectByName(String effect, Player player, LivingEntity target, LivingHurtEvent event) {
            switch (effect) {
                case "HEALTH_BOOST" -> applyInfiniteHealthBoost(player); // 無限ハートブースト
                case "RESISTANCE" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19606_, 1200, 1)); // ダメージ耐性
                case "FIRE_ATTACK" -> target.m_20254_(8); // 炎上時間を設定 (8秒)
                case "POISON" -> target.m_7292_(new MobEffectInstance(MobEffects.f_19614_, 100, 1)); // 毒
                case "WITHER" -> target.m_7292_(new MobEffectInstance(MobEffects.f_19615_, 60, 1)); // 衰弱
                case "LIFESTEAL" -> player.m_5634_(2f); // ライフスティール (体力2回復)
                // Adds 6 damage to the current hit; a second hurt inside this one would be absorbed by
                // the target's invulnerability frames.
                case "CRITICAL" -> event.setAmount(event.getAmount() + 6f); // クリティカルヒット
                case "SPEED" -> player.m_7292_(new MobEffectInstance(MobEffects.f_19598_, 60, 2));
                case "BUFF" -> {
                    // ランダムなバフをプレイヤーに付与
                    MobEffectInstance[] buffs = {
                        new MobEffectInstance(MobEffects.f_19603_, 100, 1),
                        new MobEffectInstance(MobEffects.f_19621_, 100, 0),
                        new MobEffectInstance(MobEffects.f_19596_, 100, 1)
                    };
                    // A new Random is made on each hit, and one of the three buff instances is
                    // picked with equal chance.
                    player.m_7292_(buffs[new Random().nextInt(buffs.length)]);
                }
            }
        }
        
        
        
        
        
        
        
        /**
         * Splits the comma list stored by addXP and runs every named effect on the same hit, so
         * with "POISON,CRITICAL" the target is poisoned and also takes 6 more damage.
         */
        private static void applyUniqueEffect(ItemStack stack, Player player, LivingEntity target, LivingHurtEvent event) {
            String effectsTag = stack.m_41784_().m_128461_("UniqueEffect");

            // 効果がない場合は処理を中断
            if (effectsTag.isEmpty()) return;

            // 複数の効果がカンマ区切りで保存されているので分割
            String[] effects = effectsTag.split(",");
            // trim() removes spaces around each name, so "POISON, WITHER" still matches both
            // cases.
            for (String effect : effects) {
                applyUniqueEffectByName(effect.trim(), player, target, event);
            }
        }
        
        

        /**
         * Duration Integer.MAX_VALUE with amplifier 4, the fifth level of the effect, applied only
         * when the check on the player finds it missing.
         */
        private static void applyInfiniteHealthBoost(Player player) {
            MobEffectInstance effect = new MobEffectInstance(MobEffects.f_19616_, Integer.MAX_VALUE, 4, false, true, true);
            if (!player.m_21023_(MobEffects.f_19616_)) {
                player.m_7292_(effect);
            }
        }
        
        /**
         * Unlike the outer getRarity, this has no "Common" fallback, so an untouched stack gives
         * whatever the tag read returns for a missing key, which matches no switch case above.
         */
        private static String getRarity(ItemStack stack) {
            return stack.m_41784_().m_128461_("Rarity");
        }
        /**
         * Item names, checked against the path of the registry key and only within the
         * common_weapons namespace.
         */
        private static final Set<String> COMMON_WEAPONS = Set.of(
            "test", "kakutou","kyokken"
        );
        /**
         * Swords and axes of any mod qualify; for other items the registry namespace must be
         * common_weapons and the path must be in COMMON_WEAPONS.
         */
        private static boolean isLevelUpTarget(ItemStack stack) {
            Item item = stack.m_41720_();
        
            // 剣や斧はすべてレベリング対象
            if (item instanceof SwordItem || item instanceof AxeItem) return true;
        
            // common_weapons の中で特定の武器だけ
            ResourceLocation key = ForgeRegistries.ITEMS.getKey(item);
            if (key != null && key.m_135827_().equals("common_weapons")) {
                return COMMON_WEAPONS.contains(key.m_135815_());
            }
        
            return false;
        }
        
    }
    /**
     * Records where anything placed a block carrying the forge:ores tag, so breaking it later is
     * treated as breaking a placed block, not a natural ore.
     */
    @SubscribeEvent
    public static void onBlockPlace(BlockEvent.EntityPlaceEvent event) {
        BlockState state = event.getPlacedBlock();
        if (state.m_204336_(BlockTags.create(new ResourceLocation("forge:ores")))) {
            placedOres.add(event.getPos());
        }
    }

    /**
     * Lives only in memory: positions carry no dimension and are not saved, so the set starts
     * empty each run and the same coordinates in any level share one entry.
     */
    private static final Set<BlockPos> placedOres = new HashSet<>();

    
    /**
     * Handles breaking with any tiered tool. It grants XP, which is higher for natural ores. It
     * spawns extra drops for ores based on rarity, mines nearby natural ores for Legendary and
     * Unique tools, and may repair Epic and Legendary tools.
     */
    @SubscribeEvent
    public static void onBlockBreak(BlockEvent.BreakEvent event) {
        Player player = event.getPlayer();
        ItemStack stack = player.m_21205_();
    
        // ShovelItem and AxeItem pass this check too, so those tools also get XP from
        // ShovelAxeHandler's handler for the same break.
        if (!(stack.m_41720_() instanceof TieredItem)) return;
    
        BlockState state = event.getState();
        BlockPos pos = event.getPos();
        Level level = player.m_9236_();
    
        // An ore counts as natural only if its position is not in placedOres. For example, a
        // player-placed ore block gives 1 XP and no bonus drops.
        boolean isOre = state.m_204336_(BlockTags.create(new ResourceLocation("forge:ores")));
        boolean isPlaced = placedOres.contains(pos); // 設置されたブロック判定
        boolean isNaturalOre = isOre && !isPlaced; // 自然生成の鉱石か判定
    
        // XP計算用
        int totalXP = 0;
    
        // 自然生成の鉱石のみXPを計算
        if (isNaturalOre) {
            // A natural ore not listed in getXpForOre scores 0 here, which is less than the 1 XP
            // given to non-ore blocks.
            totalXP += getXpForOre(state, true);
        } else {
            // 自然生成鉱石以外は1XPのみ付与
            totalXP += 1;
        }
    
        // 現在破壊されたブロックのレアリティとプレイヤーのツールに応じた追加ドロップ数を計算
        String rarity = getRarity(stack);

        // 現在破壊されたブロックのXPを1回だけ追加
        addXP(stack, totalXP, player);
        // The position is cleared from placedOres right away, so placing a block there later
        // starts fresh.
        placedOres.remove(pos);
    
        // ブロックを破壊してドロップを生成（設置されたブロックも含む）
        if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
            // These drops are computed only to decide which items to copy; the block's normal
            // drops still come from the ordinary break because the event is not cancelled.
            List<ItemStack> drops = Block.m_49874_(state, serverLevel, pos, level.m_7702_(pos), player, stack);
    
            // One roll is shared by every drop of this block. For example, a Legendary tool with
            // rand 0.4 adds 2 more of each dropped item, and with 0.7 adds 1.
            double rand = Math.random(); // ドロップ確率計算用のランダム値
    
            for (ItemStack drop : drops) {
                if (drop == null || drop.m_41720_() == null) continue;
    
                // Common tools and non-ore blocks get no extras; an empty rarity string also ends
                // up with 0 through the default case of getAdditionalDropCount.
                if ("Common".equals(rarity) || !isOre) {
                    // Commonツールまたは非鉱石ブロックの処理
                    continue;
                }
    
                // レアリティに応じた追加ドロップ数を決定
                int additionalCount = getAdditionalDropCount(rarity, rand);
                // The extra stack uses only the drop's item, so any data on the original drop is
                // not copied.
                if (additionalCount > 0) {
                    Block.m_49840_(level, pos, new ItemStack(drop.m_41720_(), additionalCount));
                }
            }
        }
    
        // Legendary以上のRarityで自然生成の鉱石を壊した場合、周囲の鉱石を破壊する
        if ((rarity.equals("Legendary") || rarity.equals("Mythic") || rarity.equals("Unique")) && isNaturalOre) {
            // Scans a 7 × 7 × 7 cube around the broken block, 342 positions besides the centre;
            // only natural ores are taken, and each one adds its own XP.
            for (BlockPos p : BlockPos.m_121940_(pos.m_7918_(-3, -3, -3), pos.m_7918_(3, 3, 3))) {
                if (p.equals(pos)) continue; // 既に破壊されたブロックをスキップ
                
                BlockState neighborState = level.m_8055_(p);
                // Placed ores inside the cube are left standing, which keeps the placed-block
                // record from being used to farm vein mining.
                if (neighborState.m_204336_(BlockTags.create(new ResourceLocation("forge:ores"))) && !placedOres.contains(p)) {
                    // ブロックを破壊してドロップ
                    if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                        List<ItemStack> drops = Block.m_49874_(neighborState, serverLevel, p, level.m_7702_(p), player, stack);
    
                        // Each neighbouring ore gets its own roll, shared by all of that block's
                        // drops.
                        double rand = Math.random(); // ドロップ確率計算用のランダム値
    
                        for (ItemStack drop : drops) {
                            if (drop == null || drop.m_41720_() == null) continue;
                            // Here the full drop list is spawned by hand, plus the rarity extras,
                            // because this block is removed by the call below rather than broken
                            // by a player.
                            Block.m_49840_(level, p, drop);
    
                            // 鉱石の場合のみ、レアリティに応じて追加ドロップ数を設定
                            int additionalCount = getAdditionalDropCount(rarity, rand);
                            if (additionalCount > 0) {
                                Block.m_49840_(level, p, new ItemStack(drop.m_41720_(), additionalCount));
                            }
                        }
                    }
                    level.m_46953_(p, false, player);
                    // Each mined neighbour gives XP through a separate addXP call, so level-up
                    // messages can repeat during one vein.
                    addXP(stack, getXpForOre(neighborState, true), player);  // 破壊した鉱石に対してXPを加算
                    placedOres.remove(p); // 設置ブロックリストから削除
                }
            }
        }
    
        // 周囲の鉱石を破壊した後に、最初の鉱石のXPを加算
        if (isNaturalOre) {
            totalXP += getXpForOre(state, true); // 最初の鉱石にもXPを加算
        } else {
            totalXP += 1; // 自然生成鉱石以外は1XPのみ付与
        }
    
        // 設置されたブロックのリストから削除
        placedOres.remove(pos);

    
        // 耐久値回復ロジック（EpicとLegendaryのみ）
        if ("Epic".equals(rarity) || "Legendary".equals(rarity)) {
            // Uses a new Math.random() roll separate from the drop rolls: Epic tools have a 1%
            // chance and Legendary a 10% chance per break.
            handleDurabilityRecovery(stack, rarity, Math.random());
        }
    }
    
    // blockが鉱石か自然生成か判定し、XPを返す
    private static int getXpForOre(BlockState state, boolean isNatural) {
        // Flat XP for each listed ore block. For example, any block not listed returns 0, and when
        // isNatural is false the result is 0 before any block is checked.
        if (!isNatural) return 0; // 自然生成でないブロックにはXPを付与しない
        
        if (state.m_60713_(Blocks.f_50134_)) {
            return 1;
        } else if (state.m_60713_(Blocks.f_49997_) || state.m_60713_(Blocks.f_152469_)) {
            return 5;
        } else if (state.m_60713_(Blocks.f_50059_) || state.m_60713_(Blocks.f_152472_)) {
                return 7;
        } else if (state.m_60713_(Blocks.f_50173_) || state.m_60713_(Blocks.f_152473_)) {
                return 7;
        } else if (state.m_60713_(Blocks.f_49996_) || state.m_60713_(Blocks.f_152468_)) {
                return 15;
        } else if (state.m_60713_(Blocks.f_49995_) || state.m_60713_(Blocks.f_152467_)) {
            return 20;
        } else if (state.m_60713_(Blocks.f_49998_)) {
            return 10;
        } else if (state.m_60713_(Blocks.f_50089_) || state.m_60713_(Blocks.f_152474_)) {
            return 30;
        } else if (state.m_60713_(Blocks.f_50331_)) {
            return 20;
        } else if (state.m_60713_(Blocks.f_50722_)) {
            return 50;
        } else if (state.m_60713_(Blocks.f_50264_) || state.m_60713_(Blocks.f_152479_)) {
            return 100;
        }
        // Any ore-tagged block not in the list above ends here with 0 XP.
        return 0; // 該当しないブロックは0XP
    }
    
    // レアリティに応じた追加ドロップ数を計算
    private static int getAdditionalDropCount(String rarity, double rand) {
        // Number of extra items per drop for a given rarity and roll in [0, 1): Uncommon gives 1
        // with 30% chance, Rare 1 with 50%, Epic always 1, Legendary 2 or 1 at even odds, and
        // Unique always 2. Any other string gives 0.
        return switch (rarity) {
            case "Uncommon" -> rand < 0.3 ? 1 : 0;
            case "Rare" -> rand < 0.5 ? 1 : 0;
            case "Epic" -> 1;
            case "Legendary" -> rand < 0.5 ? 2 : 1;
            case "Unique" -> 2;
            default -> 0;
        };
    }
    
    // 耐久値回復ロジック
    private static void handleDurabilityRecovery(ItemStack stack, String rarity, double rand) {
        // For example, Epic with rand 0.005 repairs 200 and Legendary with rand 0.05 repairs 500;
        // any other rarity or roll repairs nothing.
        if ("Epic".equals(rarity) && rand < 0.01) {
            repairDurability(stack, 200);
        } else if ("Legendary".equals(rarity) && rand < 0.1) {
            repairDurability(stack, 500);
        }
    }
    
    /**
     * Only acts on damageable items; damage is lowered by amount and floored at 0, so a tool with
     * 150 damage repaired by 200 ends at 0.
     */
    private static void repairDurability(ItemStack stack, int amount) {
        if (stack.m_41768_()) {
            stack.m_41721_(Math.max(0, stack.m_41773_() - amount));
        }
    }
    
    /**
     * A second break handler that adds 2 XP for each block broken with a shovel or axe. Legendary
     * and Unique axes also fell nearby logs when the broken block is a log.
     */
    @Mod.EventBusSubscriber
    public class ShovelAxeHandler {

        @SubscribeEvent
        public static void onBlockBreak(BlockEvent.BreakEvent event) {
            Player player = event.getPlayer();
            ItemStack stack = player.m_21205_();

            // スコップまたは斧を持っている場合のみ処理
            if (!(stack.m_41720_() instanceof ShovelItem) && !(stack.m_41720_() instanceof AxeItem)) return;

            BlockState state = event.getState();
            BlockPos pos = event.getPos();
            Level level = player.m_9236_();

            // This is the outer getRarity, with its "Common" fallback, since ShovelAxeHandler has
            // no getRarity of its own.
            String rarity = getRarity(stack);
            
            // スコップの処理
            if (stack.m_41720_() instanceof ShovelItem) {
                // Every block gives a shovel 2 XP, whatever the block.
                addXP(stack, 2, player);
            }
            // 斧の処理
            else if (stack.m_41720_() instanceof AxeItem) {
                // All axes get the same 2 XP; rarity only decides whether logs are felled.
                if ("Legendary".equals(rarity) || "Unique".equals(rarity)) {
                    if (isLogBlock(state)) {
                        breakConnectedLogs(level, pos, player, stack);
                    }
                    addXP(stack, 2, player);
                } else {
                    addXP(stack, 2, player);
                }
            }
        }

        // 破壊されたブロックが原木かどうかを判定
        private static boolean isLogBlock(BlockState state) {
            // The test is the block tag held in BlockTags.f_13106_.
            return state.m_204336_(BlockTags.f_13106_);
        }

        // 起点の周囲（横1・縦10ブロック）にある原木を破壊する
        private static void breakConnectedLogs(Level level, BlockPos startPos, Player player, ItemStack tool) {
            // Looks at a 3 × 21 × 3 box centred on the start block (62 positions besides it) and
            // breaks every log in it, connected or not. The drops are spawned by hand, and felled
            // logs give no XP.
            for (BlockPos pos : BlockPos.m_121940_(startPos.m_7918_(-1, -10, -1), startPos.m_7918_(1, 10, 1))) {
                if (pos.equals(startPos)) continue;

                BlockState state = level.m_8055_(pos);
                if (isLogBlock(state)) {
                    if (!level.m_5776_() && level instanceof ServerLevel serverLevel) {
                        List<ItemStack> drops = Block.m_49874_(state, serverLevel, pos, level.m_7702_(pos), player, tool);
                        for (ItemStack drop : drops) {
                            Block.m_49840_(level, pos, drop);
                        }
                    }
                    // Runs for every log found, whether or not the drop branch above ran, so the
                    // block is removed in both cases.
                    level.m_46953_(pos, false, player);
                }
            }
        }
    }
    
    /**
     * Adds rarity, level, bonus lines and an XP bar to the tooltip of levelled tools.
     */
    @SubscribeEvent
    public static void onTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        // Only the listed tool classes and every common_weapons item get the extra lines,
        // including items outside COMMON_WEAPONS.
        if (!(stack.m_41720_() instanceof SwordItem)
        && !(stack.m_41720_() instanceof PickaxeItem)
        && !(stack.m_41720_() instanceof AxeItem)
        && !(stack.m_41720_() instanceof HoeItem)
        && !(stack.m_41720_() instanceof FishingRodItem)
        && !(stack.m_41720_() instanceof ShovelItem)
        && !isCommonWeapon(stack)) {
        return;
            }

        // Taken before the check below, which then stops stacks that have no level key.
        CompoundTag tag = stack.m_41784_();

        // レベル情報がない場合は表示しない
        if (!stack.m_41782_() || !stack.m_41784_().m_128441_(LEVEL_KEY)) return;

        // Rarity and colour are worked out from the level, not read from the stored "Rarity" key.
        int lvl = getLevel(stack);
        int xp = getXP(stack);
        ChatFormatting color = getRarityColor(lvl);
        String rarity = getRarityLabel(lvl);

        // 剣かつユニーク効果が設定されている場合の表示
        if (stack.m_41720_() instanceof SwordItem && tag.m_128441_("UniqueEffect")) {
            // Shown only for swords, and the raw comma list is printed as stored, for example
            // "POISON,CRITICAL".
            String uniqueEffect = tag.m_128461_("UniqueEffect");
            event.getToolTip().add(Component.m_237113_("Unique Effect: " + uniqueEffect)
                .m_130948_(Style.f_131099_.m_131148_(TextColor.m_131266_(0xFF00FF)))); // 紫色表示
        }

        // The same header object is added again after the level line through a copy, so the two
        // separators are separate components.
        MutableComponent header = Component.m_237113_("─────────────")
            .m_130940_(ChatFormatting.GRAY);
        event.getToolTip().add(header);

        MutableComponent rarityLine = Component.m_237113_("Rarity ▶ ")
            .m_130940_(ChatFormatting.WHITE)
            .m_7220_(Component.m_237113_(rarity)
            .m_130944_(color, ChatFormatting.BOLD));
        event.getToolTip().add(rarityLine);

        MutableComponent levelLine = Component.m_237113_("Level ▶ ")
            .m_130940_(ChatFormatting.WHITE)
            .m_7220_(Component.m_237113_(String.valueOf(lvl))
            .m_130944_(color, ChatFormatting.BOLD));
        event.getToolTip().add(levelLine);

        event.getToolTip().add(header.m_6881_());

        // 各ツールの効果に応じた表示
        if (tag.m_128441_("BonusAttackDamage"))
            event.getToolTip().add(Component.m_237113_(String.format("Attack: +%.1f", tag.m_128457_("BonusAttackDamage")))
                .m_130940_(ChatFormatting.RED));

        if (tag.m_128441_("BonusMiningSpeed"))
            event.getToolTip().add(Component.m_237113_(String.format("Mining Speed: +%.1f", tag.m_128457_("BonusMiningSpeed")))
                .m_130940_(ChatFormatting.AQUA));

        if (tag.m_128441_("BonusLuck"))
            event.getToolTip().add(Component.m_237113_(String.format("Luck: +%.2f", tag.m_128457_("BonusLuck")))
                .m_130940_(ChatFormatting.GREEN));

        if (tag.m_128441_("BonusCatchAmount"))
            event.getToolTip().add(Component.m_237113_(String.format("Catch Bonus: +%.1f", tag.m_128457_("BonusCatchAmount")))
                .m_130940_(ChatFormatting.BLUE));

        if (tag.m_128441_("BonusHarvestAmount"))
            event.getToolTip().add(Component.m_237113_(String.format("Harvest: +%.1f", tag.m_128457_("BonusHarvestAmount")))
                .m_130940_(ChatFormatting.YELLOW));

        // XPバーの表示（レベル100未満の場合のみ）
        if (lvl < 100) {
            // Current XP is shown against the cost of the next level; at level 100 the bar is left
            // out because addXP no longer converts XP.
            int max = getXPForNextLevel(lvl);
            // For example, 3 XP against 9 gives 3 filled boxes out of 10 after truncation.
            int filled = (int)((double)xp / max * 10);
            MutableComponent bar = Component.m_237113_("XP: " + xp + "/" + max + " [")
                .m_130940_(ChatFormatting.DARK_GRAY);
            for (int i = 0; i < 10; i++) {
                bar.m_7220_(Component.m_237113_(i < filled ? "■" : "□")
                    .m_130940_(i < filled ? ChatFormatting.GREEN : ChatFormatting.GRAY));
            }
            // The colour call applies to the whole bar component, so the opening text and brackets
            // are dark gray while each box keeps its own colour.
            bar.m_7220_(Component.m_237113_("]")).m_130940_(ChatFormatting.DARK_GRAY);
            event.getToolTip().add(bar);
        }
    }

    /**
     * Looks only at the registry namespace; the COMMON_WEAPONS name list is not used here.
     */
    private static boolean isCommonWeapon(ItemStack stack) {
        ResourceLocation key = ForgeRegistries.ITEMS.getKey(stack.m_41720_());
        return key != null && key.m_135827_().equals("common_weapons");
    }

}
