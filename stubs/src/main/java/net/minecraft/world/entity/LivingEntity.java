// Stand-in for Minecraft 1.20.1's LivingEntity: health, hands, effects, and damage that posts Forge's hurt and death events.
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public class LivingEntity extends Entity {
    private final float maxHealth;
    private float health;
    private float lastHurt;
    private boolean invulnerable;
    private boolean dead;
    private ItemStack mainHand = ItemStack.f_41583_;
    private ItemStack offHand = ItemStack.f_41583_;
    private final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

    public LivingEntity(EntityType type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = health = maxHealth;
    }

    public Collection<MobEffectInstance> getActiveEffects() {
        return effects.values();
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    /**
     * While the invulnerability frames of a first hit last (the game never ticks them away), a
     * further hit lands only by what it exceeds the strongest hit so far.
     */
    public boolean m_6469_(DamageSource source, float amount) {
        if (dead || invulnerable && amount <= lastHurt) return false;
        float dealt = invulnerable ? amount - lastHurt : amount;
        lastHurt = amount;
        invulnerable = true;
        // Armor, enchantments and Resistance don't reduce the amount here, and of Forge's events
        // only the hurt event is posted, not LivingAttackEvent or LivingDamageEvent.
        LivingHurtEvent event = new LivingHurtEvent(this, source, dealt);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        health = Math.max(0, health - event.getAmount());
        System.out.println("[hurt] " + this + " " + event.getAmount() + " health " + health);
        if (health <= 0 && !dead) {
            dead = true;
            if (!MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, source))) System.out.println("[death] " + this);
        }
        return true;
    }

    public boolean m_21023_(MobEffect effect) {
        return effects.containsKey(effect);
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? mainHand : offHand;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public ItemStack m_21206_() {
        return offHand;
    }

    public void m_5634_(float amount) {
        // Forge's LivingHealEvent is not posted here, so nothing can change or cancel the amount.
        if (health > 0) health = Math.min(maxHealth, health + amount);
        System.out.println("[heal] " + this + " " + amount + " health " + health);
    }

    /** Adds the effect, or takes it over an active one when it is stronger or, as strong, longer. */
    public final boolean m_7292_(MobEffectInstance effect) {
        MobEffectInstance old = effects.get(effect.getEffect());
        // Unlike Minecraft, a weaker but longer effect is dropped rather than kept hidden, and
        // Forge's MobEffectEvent.Applicable is not posted.
        if (old != null && (old.getAmplifier() > effect.getAmplifier()
                || old.getAmplifier() == effect.getAmplifier() && old.getDuration() >= effect.getDuration())) return false;
        effects.put(effect.getEffect(), effect);
        System.out.println("[effect] " + this + " " + effect);
        return true;
    }
}
