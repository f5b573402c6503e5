package com.GARLETO.creature_compendium.client.guidebook;

/**
 * The chapter a Category tab opens; its pages list the chapters of that category.
 */
public class Index extends Chapter {
    public Index(String title, Page... pages) {
        super(title, pages);
    }
}
