/*
 * A single book screen shared by the whole game. getInstance builds the chapter list once and
 * opens the first category's chapter. Each setup centres the book and resets every category and
 * the current chapter's pages. Drawing and clicking walk the same layout: tabs, the left and right
 * page, then three arrows. currentChapter is static, so pages switch chapters by writing it
 * together with lastChapter and currentPage, then calling resetPages; turning pages moves
 * currentPage by two, which keeps the left page on an even index.
 */
package com.GARLETO.creature_compendium.client.guidebook;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * The open book: category tabs down its right edge and the current chapter two pages at a time.
 * One instance lives for the whole game, so the book reopens where it was left.
 */
public class CompendiumGui extends Screen {
    /**
     * A 512×512 sheet: the open book at (0, 0), the page-turn arrows, the slot, result arrow and
     * flame below it, and the category tabs at (208, 208) and (208, 227).
     */
    public static final ResourceLocation CODEX_BACKGROUND = new ResourceLocation("creature_compendium", "textures/gui/compendium.png");
    /**
     * The book's size on the sheet; left and top centre a rectangle of this size on the screen.
     */
    static final int BOOK_WIDTH = 292;
    static final int BOOK_HEIGHT = 180;
    static final int NEXT_U = 0;
    static final int PREVIOUS_U = 18;
    static final int BACK_U = 36;
    static final int TURN_V = 190;
    static final int TURN_WIDTH = 18;
    static final int TURN_HEIGHT = 10;
    static final int SLOT_U = 0;
    static final int SLOT_V = 210;
    static final int RESULT_ARROW_U = 18;
    static final int RESULT_ARROW_V = 210;
    static final int FLAME_U = 40;
    static final int FLAME_V = 210;

    // Offsets inside the book.
    static final int LEFT_PAGE_X = 16;
    static final int RIGHT_PAGE_X = 154;
    static final int PAGE_Y = 14;
    static final int TURN_Y = 160;
    static final int PREVIOUS_X = 16;
    /**
     * BACK_X centres the back arrow: (292 - 18) / 2 = 137. NEXT_X mirrors PREVIOUS_X: 292 - 16 -
     * 18 = 258 puts its right edge 16 pixels from the book's right edge.
     */
    static final int BACK_X = (BOOK_WIDTH - TURN_WIDTH) / 2;
    static final int NEXT_X = BOOK_WIDTH - 16 - TURN_WIDTH;
    /**
     * Tab i starts at top + 12 + i × 22, just past the book's right edge, so the third tab (i = 2)
     * starts 56 pixels below the book's top.
     */
    static final int TAB_Y = 12;
    static final int TAB_SPACING = 22;

    // GLFW's key code for escape.
    static final int KEY_ESCAPE = 256;

    /**
     * instance is made lazily by getInstance. currentChapter is static, so tabs and pages can
     * change it directly.
     */
    private static CompendiumGui instance;
    public static Chapter currentChapter;

    /**
     * currentPage is the index of the left page. lastChapter is the chapter the back arrow returns
     * to, or null when there is none.
     */
    public int currentPage = 0;
    @Nullable
    public Chapter lastChapter;
    /**
     * Screen position of the book's top left corner, set on each setup; every draw and click is
     * placed relative to it.
     */
    int left;
    int top;

    private CompendiumGui() {
        super(Component.m_237115_("item.creature_compendium.creature_compendium_book"));
    }

    public static CompendiumGui getInstance() {
        // With no categories, currentChapter stays null, and page, hasNext and resetPages all
        // treat null as an empty book.
        if (instance == null) {
            // The first call is the only one that gets here, so init's appends happen once.
            CompendiumChapters.init();
            instance = new CompendiumGui();
            currentChapter = CompendiumChapters.categories.isEmpty() ? null : CompendiumChapters.categories.get(0).chapter;
        }
        return instance;
    }

    @Override
    protected void m_7856_() {
        // Integer halving: on a screen 855 wide, left = (855 - 292) / 2 = 281.
        left = (this.f_96543_ - BOOK_WIDTH) / 2;
        top = (this.f_96544_ - BOOK_HEIGHT) / 2;
        // Pages are reset on every setup, so an EntityPage, for example, builds its entity again
        // the next time it draws.
        for (Category category : CompendiumChapters.categories) {
            category.reset();
        }
        resetPages();
    }

    public void resetPages() {
        // Only the current chapter's pages are reset; each chapter switch calls this again after
        // changing currentChapter.
        if (currentChapter != null) {
            for (Page page : currentChapter.pages) {
                page.reset();
            }
        }
    }

    @Nullable
    Page page(int index) {
        // An index past either end gives null, which leaves the right side empty on an odd page
        // count: with 5 pages at currentPage 4, index 5 draws nothing.
        if (currentChapter == null || index < 0 || index >= currentChapter.pages.size()) {
            return null;
        }
        return currentChapter.pages.get(index);
    }

    boolean hasPrevious() {
        // Indexes 0 and 1 form the first spread, so there is an earlier spread only from index 2
        // on.
        return currentPage >= 2;
    }

    boolean hasNext() {
        // There is a next spread when its left index is in range: with 5 pages, currentPage 2
        // gives 4 < 5 (true) and currentPage 4 gives 6 < 5 (false).
        return currentChapter != null && currentPage + 2 < currentChapter.pages.size();
    }

    void stepBack() {
        // lastChapter holds only one step, so going back clears it and hides the arrow. Going back
        // always reopens at the first spread.
        Chapter back = lastChapter;
        lastChapter = null;
        currentChapter = back;
        currentPage = 0;
        resetPages();
    }

    /**
     * Half-open box: the left and top edges count as inside, the right and bottom edges do not.
     */
    static boolean inside(int mouseX, int mouseY, int x, int y, int width, int height) {
        return mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        List<Category> categories = CompendiumChapters.categories;
        // Tabs first, so the book covers their inner ends.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).draw(this, guiGraphics, left + BOOK_WIDTH, top + TAB_Y + i * TAB_SPACING, true, mouseX, mouseY);
        }
        // Only the 292×180 book corner of the 512×512 sheet is drawn.
        guiGraphics.m_280163_(CODEX_BACKGROUND, left, top, 0, 0, BOOK_WIDTH, BOOK_HEIGHT, 512, 512);

        Page leftPage = page(currentPage);
        if (leftPage != null) {
            leftPage.draw(this, guiGraphics, left + LEFT_PAGE_X, top + PAGE_Y, mouseX, mouseY);
        }
        Page rightPage = page(currentPage + 1);
        if (rightPage != null) {
            rightPage.draw(this, guiGraphics, left + RIGHT_PAGE_X, top + PAGE_Y, mouseX, mouseY);
        }

        // The arrows are drawn after the pages so they sit on top of page content.
        if (hasPrevious()) {
            guiGraphics.m_280163_(CODEX_BACKGROUND, left + PREVIOUS_X, top + TURN_Y, PREVIOUS_U, TURN_V, TURN_WIDTH, TURN_HEIGHT, 512, 512);
        }
        if (hasNext()) {
            guiGraphics.m_280163_(CODEX_BACKGROUND, left + NEXT_X, top + TURN_Y, NEXT_U, TURN_V, TURN_WIDTH, TURN_HEIGHT, 512, 512);
        }
        if (lastChapter != null) {
            guiGraphics.m_280163_(CODEX_BACKGROUND, left + BACK_X, top + TURN_Y, BACK_U, TURN_V, TURN_WIDTH, TURN_HEIGHT, 512, 512);
        }

        // Tooltips go last so they sit over the pages and arrows.
        for (int i = 0; i < categories.size(); i++) {
            categories.get(i).drawTooltip(guiGraphics, left + BOOK_WIDTH, top + TAB_Y + i * TAB_SPACING, true, mouseX, mouseY);
        }
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button) {
        // Fractions are dropped before the hit tests, so they match the integer layout used for
        // drawing.
        int x = (int) mouseX;
        int y = (int) mouseY;
        List<Category> categories = CompendiumChapters.categories;
        // Tabs get the click first; the first one that returns true ends the handling, so arrows
        // and pages are not tested.
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).click(this, left + BOOK_WIDTH, top + TAB_Y + i * TAB_SPACING, true, x, y)) {
                return true;
            }
        }
        // Each arrow test repeats the condition used to draw that arrow, so an arrow reacts only
        // while it is visible.
        if (hasPrevious() && inside(x, y, left + PREVIOUS_X, top + TURN_Y, TURN_WIDTH, TURN_HEIGHT)) {
            currentPage -= 2;
            return true;
        }
        if (hasNext() && inside(x, y, left + NEXT_X, top + TURN_Y, TURN_WIDTH, TURN_HEIGHT)) {
            currentPage += 2;
            return true;
        }
        if (lastChapter != null && inside(x, y, left + BACK_X, top + TURN_Y, TURN_WIDTH, TURN_HEIGHT)) {
            stepBack();
            return true;
        }
        // A click on the left page may change the chapter, so the right page is only asked when it
        // did not.
        Page leftPage = page(currentPage);
        if (leftPage != null && leftPage.click(this, left + LEFT_PAGE_X, top + PAGE_Y, x, y)) {
            return true;
        }
        Page rightPage = page(currentPage + 1);
        return rightPage != null && rightPage.click(this, left + RIGHT_PAGE_X, top + PAGE_Y, x, y);
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Escape is consumed and handed to m_7379_. Any other key returns false without calling
        // the superclass, so this screen handles no other key.
        if (keyCode == KEY_ESCAPE) {
            this.m_7379_();
            return true;
        }
        return false;
    }
}
