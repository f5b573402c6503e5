// Stand-in for Minecraft's LevelReader: read access to a level's blocks, biome and bounds.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.phys.AABB;

public interface LevelReader extends BlockGetter {
    boolean m_5776_();

    Holder<Biome> m_204166_(BlockPos pos);

    boolean m_45527_(BlockPos pos);

    boolean m_46805_(BlockPos pos);

    int m_141937_();

    boolean m_45756_(Entity entity, AABB box);

    double m_45573_(BlockPos pos);
}
