/*
 * HUD overlay that, while an options check passes and the player's m_20202_ is a GolemEntity,
 * draws that golem's current action icon with a cooldown fill. The texture sheet is picked per
 * golem type from its m_20078_ id, the icon's rows in that sheet come from the ActionType chosen
 * by the golem's action id, and the filled height follows the golem's cooldown ratio.
 */
package com.GARLETO.creature_compendium.client.gui;

import com.GARLETO.creature_compendium.server.entity.GolemEntity;

import java.util.Arrays;
import java.util.Comparator;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.gui.overlay.ForgeGui;
import net.minecraftforge.client.gui.overlay.IGuiOverlay;

public class ActionGui implements IGuiOverlay {
    public void render(ForgeGui gui, GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;

        assert player != null;
        if (mc.f_91066_.m_92176_().m_90612_()) {
            if(player.m_20159_() && player.m_20202_() instanceof GolemEntity golem) {
                guiGraphics.m_280168_().m_85836_();
                String name = "netherite_forge";
                if(golem.m_20078_() != null){
                    // The part after the colon names the texture folder, so
                    // "creature_compendium:netherite_forge" gives
                    // textures/gui/actions/netherite_forge/actions_hud_overlays.png; a null id
                    // keeps the netherite_forge default.
                    name = golem.m_20078_().split(":")[1];
                }
                // The 34-pixel-wide icon starts 24 pixels left of the screen centre and 66 pixels
                // above the bottom edge.
                int x = screenWidth / 2 - 24;
                int y = screenHeight - 66;

                ActionType actionType = ActionType.byId(golem.getIdAction());
                int height = actionType.getHeight();
                int heightBase = actionType.getIndex();
                int nextActionDist = actionType.getDistForNextAction();
                float cooldownFraction = (float)golem.getCooldownForAction() / (float)golem.getMaxCooldownForAction();
                // The first blit draws the full-height background copy, which sits in the 128x512
                // sheet at index + height + gap; the second draws the filled copy from v = index,
                // cut to floor(height * fraction) rows. For example, SECOND with a cooldown of 30
                // of 60 draws a 23-row background from v 98 and 11 filled rows from v 65.
                guiGraphics.m_280163_(this.getGuiTextures( name), x, y, 0.0F, (float)(heightBase + height + nextActionDist), 34, height, 128, 512);
                guiGraphics.m_280163_(this.getGuiTextures(name), x, y, 0.0F, (float)(heightBase), 34, (int) Math.floor(height * cooldownFraction), 128, 512);
                guiGraphics.m_280168_().m_85849_();

            }
        }

    }

    public ResourceLocation getGuiTextures(String name){
        return new ResourceLocation("creature_compendium", "textures/gui/actions/" + name +"/actions_hud_overlays.png");
    }
    @OnlyIn(Dist.CLIENT)
    enum ActionType {
        /**
         * The arguments are the id, the top row of the filled icon in the sheet, the icon height,
         * and the gap between the filled and background copies.
         */
        FIRST(0, 0, 26, 7),
        SECOND(1, 65, 23, 10),
        THIRD(2, 129, 23, 8);

        private final int id;
        private final int index;
        private final int height;
        private final int distForNextAction;

        /**
         * Sorting by id makes each array slot equal to the id it holds, which byId relies on.
         */
        private static final ActionType[] BY_ID = Arrays.stream(values()).sorted(Comparator.comparingInt(ActionType::getId)).toArray(ActionType[]::new);


        private ActionType(int id, int index, int height, int distForNextAction) {
            this.id = id;
            this.index = index;
            this.height = height;
            this.distForNextAction = distForNextAction;
        }

        public int getHeight() {
            return this.height;
        }

        public int getIndex() {
            return this.index;
        }

        public int getDistForNextAction(){
            return this.distForNextAction;
        }

        public int getId() {
            return this.id;
        }

        public static ActionType byId(int id) {
            // The modulo wraps ids past the last constant, so an id of 4 gives 4 % 3 = 1, which is
            // SECOND.
            return BY_ID[id % BY_ID.length];
        }
    }
}
