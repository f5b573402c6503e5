// Stand-in for Minecraft's PowderSnowBlock: the powder snow block (entities sink into it).
package net.minecraft.world.level.block;

public class PowderSnowBlock extends Block {
    public PowderSnowBlock(Properties properties) {
        super(properties);
    }
}
