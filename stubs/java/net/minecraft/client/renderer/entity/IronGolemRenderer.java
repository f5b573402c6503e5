// Stand-in for Minecraft's IronGolemRenderer: the iron golem's texture on a plain humanoid model.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.animal.IronGolem;

public class IronGolemRenderer extends LivingEntityRenderer<IronGolem, HumanoidModel<IronGolem>> {
    private static final ResourceLocation TEXTURE = new ResourceLocation("textures/entity/iron_golem/iron_golem.png");

    public IronGolemRenderer(EntityRendererProvider.Context context) {
        // Humanoid mesh and no layers here; Minecraft's uses the golem model with crack and flower
        // layers.
        super(context, new HumanoidModel<>(HumanoidModel.createMesh(0.0F).m_171564_()), 0.7F);
    }

    @Override
    public ResourceLocation m_5478_(IronGolem golem) {
        return TEXTURE;
    }
}
