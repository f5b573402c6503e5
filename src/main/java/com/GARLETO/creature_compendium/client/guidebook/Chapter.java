package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;

/**
 * A titled run of pages. The book shows them two at a time, the even index on the left.
 */
public class Chapter {
    public Chapter(String title, Page... pages) {
        this.title = title;
        this.pages = List.of(pages);
    }

    final String title;
    final List<Page> pages;
}
