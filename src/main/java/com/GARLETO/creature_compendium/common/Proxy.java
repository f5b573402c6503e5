/*
 * A proxy base class whose init does nothing; a subclass can override it.
 */
package com.GARLETO.creature_compendium.common;

public class Proxy {
    public void init(){
    }
}
