// Stand-in for Minecraft's BlockPos: an immutable integer block position (equals/hash by x, y, z).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

public class BlockPos extends Vec3i {
    public BlockPos(int x, int y, int z) {
        super(x, y, z);
    }

    public static BlockPos m_274561_(double x, double y, double z) {
        return new BlockPos(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
    }

    public BlockPos offset(int dx, int dy, int dz) {
        return new BlockPos(m_123341_() + dx, m_123342_() + dy, m_123343_() + dz);
    }

    public BlockPos m_121996_(Vec3i v) {
        return offset(-v.m_123341_(), -v.m_123342_(), -v.m_123343_());
    }

    public BlockPos m_7494_() {
        return offset(0, 1, 0);
    }

    public BlockPos m_7495_() {
        return offset(0, -1, 0);
    }

    /** An immutable copy (a MutableBlockPos may change after it is used as a map key). */
    public BlockPos m_7949_() {
        return this;
    }

    public MutableBlockPos m_122032_() {
        return new MutableBlockPos(m_123341_(), m_123342_(), m_123343_());
    }

    /** Every position in the box between the two corners, inclusive. */
    public static Iterable<BlockPos> m_121976_(int x0, int y0, int z0, int x1, int y1, int z1) {
        // Builds a list of separate immutable positions up front, unlike Minecraft, whose iterator
        // hands out one reused mutable position that callers must copy before keeping.
        List<BlockPos> list = new ArrayList<>();
        for (int x = Math.min(x0, x1); x <= Math.max(x0, x1); x++) {
            for (int y = Math.min(y0, y1); y <= Math.max(y0, y1); y++) {
                for (int z = Math.min(z0, z1); z <= Math.max(z0, z1); z++) {
                    list.add(new BlockPos(x, y, z));
                }
            }
        }
        return list;
    }

    /** The nearest position (by Manhattan distance) within the horizontal and vertical reach that passes the test. */
    public static Optional<BlockPos> m_121930_(BlockPos centre, int horizontal, int vertical, Predicate<BlockPos> test) {
        List<BlockPos> list = new ArrayList<>();
        m_121976_(centre.m_123341_() - horizontal, centre.m_123342_() - vertical, centre.m_123343_() - horizontal,
                centre.m_123341_() + horizontal, centre.m_123342_() + vertical, centre.m_123343_() + horizontal).forEach(list::add);
        list.sort((a, b) -> Integer.compare(a.distManhattan(centre), b.distManhattan(centre)));
        return list.stream().filter(test).findFirst();
    }

    public Vec3 m_252807_() {
        return new Vec3(m_123341_() + 0.5, m_123342_() + 0.5, m_123343_() + 0.5);
    }

    public static class MutableBlockPos extends BlockPos {
        public MutableBlockPos() {
            super(0, 0, 0);
        }

        public MutableBlockPos(int x, int y, int z) {
            super(x, y, z);
        }

        public MutableBlockPos(double x, double y, double z) {
            super(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        public MutableBlockPos m_122178_(int x, int y, int z) {
            this.x = x;
            this.y = y;
            this.z = z;
            return this;
        }

        public MutableBlockPos m_122169_(double x, double y, double z) {
            return m_122178_(Mth.m_14107_(x), Mth.m_14107_(y), Mth.m_14107_(z));
        }

        public MutableBlockPos m_122173_(Direction d) {
            return m_122178_(m_123341_() + d.m_122429_(), m_123342_() + d.m_122430_(), m_123343_() + d.m_122431_());
        }

        @Override
        public BlockPos m_7949_() {
            return new BlockPos(m_123341_(), m_123342_(), m_123343_());
        }
    }
}
