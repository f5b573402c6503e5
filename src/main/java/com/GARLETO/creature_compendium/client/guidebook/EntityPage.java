package com.GARLETO.creature_compendium.client.guidebook;

import com.GARLETO.creature_compendium.common.api.IScalableEntity;
import com.GARLETO.creature_compendium.common.api.IShinyEntity;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

/**
 * An entity of the given type standing on the page, facing the mouse, with its name below. It is
 * made on the client level the first time it is drawn and made again after each reset.
 */
public class EntityPage extends Page {
    public EntityPage(EntityType<?> type) {
        this(type, false);
    }

    public EntityPage(EntityType<?> type, boolean shiny) {
        this.type = type;
        this.shiny = shiny;
    }

    final EntityType<?> type;
    final boolean shiny;
    Entity entity;

    /**
     * The larger of the entity's width and height is drawn this many pixels tall, before its extra
     * scale.
     */
    static final int SIZE = 60;

    @Override
    protected void reset() {
        this.entity = null;
    }

    @Override
    public void draw(CompendiumGui gui, GuiGraphics guiGraphics, int x, int y, int mouseX, int mouseY) {
        if (entity == null) {
            Level level = Minecraft.m_91087_().f_91073_;
            if (level == null) {
                return;
            }
            entity = type.m_20615_(level);
            if (entity == null) {
                return;
            }
            if (entity instanceof IShinyEntity shinyEntity) {
                shinyEntity.setIsShiny(shiny);
            }
        }

        // The entity's feet stand at footY, with its name just below.
        int centerX = x + WIDTH / 2;
        int footY = y + 20 + SIZE;
        if (entity instanceof LivingEntity living) {
            double scale = SIZE / Math.max(entity.m_20205_(), entity.m_20206_());
            if (entity instanceof IScalableEntity scalable) {
                scale *= scalable.getExtraScale();
            }
            InventoryScreen.m_274545_(guiGraphics, centerX, footY, (int) scale, centerX - mouseX, footY - SIZE / 2 - mouseY, living);
        }
        drawText(guiGraphics, entity.m_7755_(), x, footY + 8, HEIGHT - (footY + 8 - y), true);
    }
}
