// Stand-in for Minecraft's SensorType: makes one kind of brain sensor; the vanilla ones the mod names.
package net.minecraft.world.entity.ai.sensing;

import java.util.function.Supplier;
import net.minecraft.world.entity.LivingEntity;

/**
 * Unlike Minecraft, these constants are not put in the sensor-type registry.
 */
public class SensorType<U extends Sensor<?>> {
    public static final SensorType<NearestItemSensor> f_26810_ = new SensorType<>(NearestItemSensor::new);
    public static final SensorType<NearestLivingEntitySensor<LivingEntity>> f_26811_ = new SensorType<>(NearestLivingEntitySensor::new);
    public static final SensorType<PlayerSensor> f_26812_ = new SensorType<>(PlayerSensor::new);
    public static final SensorType<HurtBySensor> f_26814_ = new SensorType<>(HurtBySensor::new);

    private final Supplier<U> factory;

    public SensorType(Supplier<U> factory) {
        this.factory = factory;
    }

    public U create() {
        return factory.get();
    }
}
