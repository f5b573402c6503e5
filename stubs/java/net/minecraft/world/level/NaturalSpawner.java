// Stand-in for Minecraft's NaturalSpawner: every so often, near each player, one weighted spawn try per category from the biome's spawn lists; plain, no mob caps.
package net.minecraft.world.level;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.MobSpawnSettings;

public class NaturalSpawner {
    public static final int INTERVAL = 100;
    public static final int RANGE = 8;

    /** Called each server tick: every INTERVAL ticks of game time, tries near each player. */
    public static void tick(ServerLevel level) {
        if (level.m_46467_() % INTERVAL == 0) {
            for (Player player : level.m_6907_()) {
                for (MobCategory category : MobCategory.values()) {
                    spawnNear(level, player.m_20183_(), category);
                }
            }
        }
    }

    /** Picks one spawn of the biome's list by weight and a spot on the ground within RANGE blocks; spawns it there if its placement rule allows. */
    public static Entity spawnNear(ServerLevel level, BlockPos center, MobCategory category) {
        RandomSource random = level.f_46441_;
        List<MobSpawnSettings.SpawnerData> spawns = level.m_204166_(center).value().getMobSettings().getMobs(category);
        int total = spawns.stream().mapToInt(MobSpawnSettings.SpawnerData::weight).sum();
        if (total <= 0) {
            return null;
        }
        int pick = random.m_188503_(total);
        for (MobSpawnSettings.SpawnerData data : spawns) {
            pick -= data.weight();
            if (pick < 0) {
                int x = center.m_123341_() + random.m_188503_(2 * RANGE + 1) - RANGE;
                int z = center.m_123343_() + random.m_188503_(2 * RANGE + 1) - RANGE;
                int y = center.m_123342_() + RANGE;
                while (y > level.m_141937_() && level.m_8055_(new BlockPos(x, y - 1, z)).m_60795_()) {
                    y--;
                }
                BlockPos pos = new BlockPos(x, y, z);
                if (!SpawnPlacements.checkSpawnRules(data.type(), level, MobSpawnType.NATURAL, pos, random)) {
                    return null;
                }
                Entity entity = data.type().m_20615_(level);
                entity.m_6034_(x + 0.5, y, z + 0.5);
                if (entity instanceof Mob mob) {
                    mob.m_6518_(level, new DifficultyInstance(), MobSpawnType.NATURAL, null, null);
                }
                level.m_7967_(entity);
                return entity;
            }
        }
        return null;
    }
}
