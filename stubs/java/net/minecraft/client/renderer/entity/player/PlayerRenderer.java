// Stand-in for Minecraft's PlayerRenderer: a humanoid model with the default skin and an armour layer.
package net.minecraft.client.renderer.entity.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.resources.ResourceLocation;

public class PlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, HumanoidModel<AbstractClientPlayer>> {
    private final ResourceLocation skin;

    public PlayerRenderer(EntityRendererProvider.Context context, boolean slim) {
        super(context, new HumanoidModel<>(HumanoidModel.createMesh(0.0F).m_171564_()), 0.5F);
        this.skin = new ResourceLocation(slim ? "textures/entity/player/slim/alex.png" : "textures/entity/player/wide/steve.png");
        m_115326_(new HumanoidArmorLayer<>(this, new HumanoidModel<>(HumanoidModel.createMesh(0.5F).m_171564_()), new HumanoidModel<>(HumanoidModel.createMesh(1.0F).m_171564_())));
    }

    @Override
    public ResourceLocation m_5478_(AbstractClientPlayer player) {
        // Always returns the default skin chosen at construction, unlike Minecraft, which returns
        // each player's own skin.
        return skin;
    }
}
