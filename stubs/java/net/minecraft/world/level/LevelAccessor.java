// Stand-in for Minecraft's LevelAccessor: a level's blocks, entities, sounds and particles.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

/**
 * Gathers methods that the game spreads over further interfaces, such as entity lookups and block
 * writes.
 */
public interface LevelAccessor extends LevelReader {
    RandomSource m_213780_();

    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    boolean m_46953_(BlockPos pos, boolean drop, Entity breaker);

    boolean m_7967_(Entity entity);

    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    <T extends Entity> List<T> m_45976_(Class<T> type, AABB box);

    Player m_45930_(Entity entity, double distance);

    Player m_46003_(UUID uuid);

    List<? extends Player> m_6907_();

    void m_6269_(Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch);

    void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz);
}
