// Stand-in for Minecraft's DamageSources: the factory of damage sources an entity reaches through m_269291_.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
    private final DamageSource generic = new DamageSource(DamageTypes.GENERIC);
    private final DamageSource genericKill = new DamageSource(DamageTypes.GENERIC_KILL);
    private final DamageSource magic = new DamageSource(DamageTypes.MAGIC);
    private final DamageSource wither = new DamageSource(DamageTypes.WITHER);
    private final DamageSource onFire = new DamageSource(DamageTypes.ON_FIRE);
    private final DamageSource freeze = new DamageSource(DamageTypes.FREEZE);
    private final DamageSource fall = new DamageSource(DamageTypes.FALL);
    private final DamageSource drown = new DamageSource(DamageTypes.DROWN);

    public DamageSource m_269264_() {
        return generic;
    }

    public DamageSource m_287172_() {
        return genericKill;
    }

    public DamageSource m_269425_() {
        return magic;
    }

    public DamageSource wither() {
        return wither;
    }

    public DamageSource m_269387_() {
        return onFire;
    }

    public DamageSource m_269109_() {
        return freeze;
    }

    public DamageSource fall() {
        return fall;
    }

    public DamageSource drown() {
        return drown;
    }

    public DamageSource m_269333_(LivingEntity attacker) {
        return new DamageSource(DamageTypes.MOB_ATTACK, attacker, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker, attacker);
    }

    public DamageSource thrown(Entity projectile, Entity thrower) {
        return new DamageSource(DamageTypes.THROWN, projectile, thrower);
    }

    /**
     * Always uses the plain explosion type; vanilla picks the player-explosion type when both
     * entities are given.
     */
    public DamageSource explosion(Entity source, Entity causing) {
        return new DamageSource(DamageTypes.EXPLOSION, source, causing);
    }
}
