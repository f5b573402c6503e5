// Stand-in for Minecraft's PathNavigation: walks the mob in a straight line to a point or an entity; no pathfinding.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;

/**
 * Each tick, while a path is held, the move control is aimed at the target; the path is done once
 * the mob is close: within half its width (at least 0.5) of a point, or touching distance plus 0.5
 * of a followed entity. A followed entity's position is read again every tick.
 */
public abstract class PathNavigation {
    protected final Mob mob;
    protected Path path;
    protected double speedModifier;
    private Vec3 target;
    private Entity followed;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
    }

    /** Ground navigation ignores height when judging arrival; flying and swimming do not. */
    protected boolean movesVertically() {
        return false;
    }

    public boolean m_26519_(double x, double y, double z, double speed) {
        return moveTo(new Vec3(x, y, z), null, speed);
    }

    public boolean m_5624_(Entity entity, double speed) {
        return moveTo(entity.m_20182_(), entity, speed);
    }

    private boolean moveTo(Vec3 to, Entity entity, double speed) {
        this.target = to;
        this.followed = entity;
        this.speedModifier = speed;
        this.path = straightPath(to);
        return true;
    }

    private static Path straightPath(Vec3 to) {
        return new Path(List.of(new Node((int) Math.floor(to.f_82479_), (int) Math.floor(to.f_82480_), (int) Math.floor(to.f_82481_))));
    }

    public void m_26573_() {
        this.path = null;
        this.target = null;
        this.followed = null;
    }

    public boolean m_26571_() {
        return path == null || path.isDone();
    }

    public Path m_26570_() {
        return path;
    }

    /** Not kept: a straight walk or swim has no route on which floating would matter. */
    public void m_7008_(boolean canFloat) {
    }

    public void tick() {
        if (m_26571_()) return;
        if (followed != null) {
            if (!followed.m_6084_() || followed.m_9236_() != mob.m_9236_()) {
                m_26573_();
                return;
            }
            Vec3 now = followed.m_20182_();
            path = straightPath(now);
            target = now;
        }
        Vec3 here = mob.m_20182_();
        double dx = target.f_82479_ - here.f_82479_, dz = target.f_82481_ - here.f_82481_;
        double dy = movesVertically() ? target.f_82480_ - here.f_82480_ : 0.0;
        double reach = followed != null ? (mob.m_20205_() + followed.m_20205_()) / 2.0 + 0.5 : Math.max(0.5, mob.m_20205_() / 2.0);
        if (dx * dx + dy * dy + dz * dz <= reach * reach) {
            path.advance();
            return;
        }
        mob.m_21566_().setWantedPosition(target.f_82479_, target.f_82480_, target.f_82481_, speedModifier);
    }
}
