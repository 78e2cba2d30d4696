/*
 * A scroll pane over a table of equal-sized pages, with dragging turned off. showPage tweens the
 * horizontal scroll to the page number times the pane width. setMenu must be called before the
 * first page change, because showPage uses the menu's tween manager.
 */
package app.endgame;

import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Value;
import aurelienribon.tweenengine.Tween;

/**
 * The paged level grid: a horizontal scroll pane whose content table holds one page per column.
 * It does not scroll by dragging; selectNext and selectPrevious slide it page by page with a tween
 * on the menu's tween manager (ScrollMenuAccessor).
 */
public class ScrollMenu extends ScrollPane {

    /** Duration of the slide to another page. */
    static final float PAGE_SLIDE = 0.4F;

    MenuScreen menu;
    Table pages;
    int currentPage = 0;

    public ScrollMenu() {
        super(new Table());
        pages = (Table) getActor();
        setFlickScroll(false);
    }

    public void setMenu(MenuScreen menu) {
        this.menu = menu;
    }

    /**
     * Adds a page as the next column; each page is as large as the scroll pane.
     */
    public void addPage(Table page) {
        // The percent values are measured against the pane itself, so pages follow its size.
        pages.add(page).width(Value.percentWidth(1.0F, this)).height(Value.percentHeight(1.0F, this));
    }

    /**
     * Each page is as wide as the pane, so the pages' table measures itself again whenever the
     * pane is laid out (its first measure saw a pane 0 wide).
     */
    @Override
    public void layout() {
        pages.invalidate();
        super.layout();
    }

    public int getPageCount() {
        return pages.getCells().size;
    }

    public void selectNext() {
        // Clamped to the last page: with 3 pages and page 2 shown, selectNext stays on 2 and
        // tweens to the same spot.
        showPage(Math.min(currentPage + 1, getPageCount() - 1));
    }

    public void selectPrevious() {
        showPage(Math.max(currentPage - 1, 0));
    }

    private void showPage(int page) {
        currentPage = page;
        // Stops a slide that is still running, so two tweens never drive the scroll at once.
        menu.tweenManager.killTarget(this);
        // Page 2 of a pane 800 wide scrolls to x 1600.
        Tween.to(this, ScrollMenuAccessor.SCROLL_X, PAGE_SLIDE).target(page * getWidth()).start(menu.tweenManager);
    }
}
