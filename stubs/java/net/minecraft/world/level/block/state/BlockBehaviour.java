// Stand-in for Minecraft's BlockBehaviour: the settings every block is built from.
package net.minecraft.world.level.block.state;

public abstract class BlockBehaviour {
    protected final Properties properties;

    protected BlockBehaviour(Properties properties) {
        this.properties = properties;
    }

    public static class Properties {
        boolean hasCollision = true;
        boolean isAir;
        boolean randomTicks;
        float speedFactor = 1.0F;
        float explosionResistance;

        public static Properties m_284310_() {
            return new Properties();
        }

        public Properties m_60910_() {
            hasCollision = false;
            return this;
        }

        public Properties m_60977_() {
            randomTicks = true;
            return this;
        }

        /**
         * Zeroes only the explosion resistance, because no destroy time is kept here. Minecraft's
         * instabreak also zeroes the destroy time.
         */
        public Properties m_60966_() {
            explosionResistance = 0.0F;
            return this;
        }

        public Properties m_155956_(float explosionResistance) {
            this.explosionResistance = explosionResistance;
            return this;
        }

        public Properties air() {
            isAir = true;
            hasCollision = false;
            return this;
        }

        public boolean hasCollision() {
            return hasCollision;
        }

        public boolean isAir() {
            return isAir;
        }

        public boolean randomTicks() {
            return randomTicks;
        }

        public float speedFactor() {
            return speedFactor;
        }

        public float explosionResistance() {
            return explosionResistance;
        }
    }
}
