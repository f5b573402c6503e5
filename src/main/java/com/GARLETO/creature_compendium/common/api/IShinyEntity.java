package com.GARLETO.creature_compendium.common.api;

//Intended for shiny effects and features
public interface IShinyEntity {

    boolean isShiny();

    /**
     * Returns a float array; its length and order are left to implementers.
     */
    float[] getParticleColorShiny();

    void setIsShiny(boolean shiny);
}
