// Stand-in for Minecraft's Explosion: hurts and pushes entities (less with distance) after Forge's Detonate event, and breaks blocks when allowed.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.level.ExplosionEvent;

/**
 * Entities within twice the radius are hit. Blocks within the radius whose explosion resistance is below
 * 1.5 x radius break (with drops) when the interaction allows it (MOB: only while mobGriefing holds).
 * The fire flag is kept; no fire is placed.
 */
public class Explosion {
    private final Level level;
    private final Entity source;
    private final double x;
    private final double y;
    private final double z;
    private final float radius;
    private final boolean fire;
    private final Level.ExplosionInteraction interaction;
    private final List<BlockPos> toBlow = new ArrayList<>();

    public Explosion(Level level, Entity source, double x, double y, double z, float radius, boolean fire, Level.ExplosionInteraction interaction) {
        this.level = level;
        this.source = source;
        this.x = x;
        this.y = y;
        this.z = z;
        this.radius = radius;
        this.fire = fire;
        this.interaction = interaction;
    }

    /** The entity that caused the explosion in the end: the source when living, else a projectile's living owner. */
    public LivingEntity m_253049_() {
        if (source instanceof LivingEntity living) {
            return living;
        }
        if (source instanceof Projectile projectile && projectile.m_19749_() instanceof LivingEntity owner) {
            return owner;
        }
        return null;
    }

    public Entity source() {
        return source;
    }

    public Vec3 center() {
        return new Vec3(x, y, z);
    }

    public float radius() {
        return radius;
    }

    public boolean fire() {
        return fire;
    }

    public List<BlockPos> toBlow() {
        return toBlow;
    }

    private boolean breaksBlocks() {
        return switch (interaction) {
            case NONE -> false;
            case MOB -> level.m_46469_().m_46207_(GameRules.f_46132_);
            case BLOCK, TNT -> true;
        };
    }

    void explode() {
        level.log("explosion radius " + radius + " at " + x + " " + y + " " + z);
        if (breaksBlocks()) {
            int r = (int) Math.ceil(radius);
            // The game instead casts rays from the centre that resistance weakens, so shielded
            // blocks can survive.
            for (BlockPos pos : BlockPos.m_121976_((int) Math.floor(x) - r, (int) Math.floor(y) - r, (int) Math.floor(z) - r,
                    (int) Math.floor(x) + r, (int) Math.floor(y) + r, (int) Math.floor(z) + r)) {
                double dx = pos.m_123341_() + 0.5 - x, dy = pos.m_123342_() + 0.5 - y, dz = pos.m_123343_() + 0.5 - z;
                if (!level.m_8055_(pos).m_60795_() && dx * dx + dy * dy + dz * dz <= radius * radius
                        && level.m_8055_(pos).m_60734_().explosionResistance() < radius * 1.5F) {
                    toBlow.add(pos);
                }
            }
        }
        double reach = radius * 2.0;
        AABB box = new AABB(x - reach, y - reach, z - reach, x + reach, y + reach, z + reach);
        List<Entity> affected = new ArrayList<>();
        for (Entity entity : level.m_45976_(Entity.class, box)) {
            if (distance(entity) <= reach) {
                affected.add(entity);
            }
        }
        MinecraftForge.EVENT_BUS.post(new ExplosionEvent.Detonate(level, this, affected));
        for (Entity entity : affected) {
            double distance = distance(entity);
            double impact = 1.0 - distance / reach;
            // Damage ignores cover; the game scales damage and push by how much of the entity the
            // blast can see.
            entity.m_6469_(entity.m_269291_().explosion(source, m_253049_()), (float) (1.0 + 7.0 * radius * impact));
            if (distance > 0) {
                // Blast Protection does not lessen this push as it does in the game.
                Vec3 away = new Vec3(entity.m_20185_() - x, entity.m_20188_() - y, entity.m_20189_() - z).m_82541_().m_82490_(impact);
                entity.m_20256_(entity.m_20184_().m_82549_(away));
            }
        }
        if (!level.f_46443_) {
            for (BlockPos pos : toBlow) {
                // All drops fall, while the game's loot tables often keep them only by a chance
                // tied to the radius.
                level.m_46953_(pos, true, source);
            }
        }
    }

    private double distance(Entity entity) {
        double dx = entity.m_20185_() - x, dy = entity.m_20186_() - y, dz = entity.m_20189_() - z;
        return Math.sqrt(dx * dx + dy * dy + dz * dz);
    }
}
