/*
 * Lets an entity report an extra scale factor as a double.
 */
package com.GARLETO.creature_compendium.common.api;

public interface IScalableEntity {
    double getExtraScale();
}
