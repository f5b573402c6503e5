// Stand-in for Minecraft's Abilities: what a player may do (creative building, flying, invulnerability).
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike Minecraft, no fly or walk speed is kept here, and a missing mayBuild loads as false.
 */
public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean mayfly;
    public boolean f_35937_;
    public boolean mayBuild = true;

    public void addSaveData(CompoundTag tag) {
        CompoundTag abilities = new CompoundTag();
        abilities.m_128379_("invulnerable", invulnerable);
        abilities.m_128379_("flying", flying);
        abilities.m_128379_("mayfly", mayfly);
        abilities.m_128379_("instabuild", f_35937_);
        abilities.m_128379_("mayBuild", mayBuild);
        tag.put("abilities", abilities);
    }

    public void loadSaveData(CompoundTag tag) {
        if (tag.m_128441_("abilities")) {
            CompoundTag abilities = tag.getCompound("abilities");
            invulnerable = abilities.m_128471_("invulnerable");
            flying = abilities.m_128471_("flying");
            mayfly = abilities.m_128471_("mayfly");
            f_35937_ = abilities.m_128471_("instabuild");
            mayBuild = abilities.m_128471_("mayBuild");
        }
    }
}
