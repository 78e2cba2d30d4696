/*
 * Lets the tween engine read and write a ScrollMenu's horizontal scroll. getValues returns how
 * many values it filled, or -1 for an unknown type.
 */
package app.endgame;

import aurelienribon.tweenengine.TweenAccessor;

/**
 * Tween accessor for the paged level grid: type 1 is the horizontal scroll position.
 */
public class ScrollMenuAccessor implements TweenAccessor<ScrollMenu> {

    public static final int SCROLL_X = 1;

    @Override
    public int getValues(ScrollMenu target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case SCROLL_X:
                returnValues[0] = target.getScrollX();
                return 1;
            default:
                return -1;
        }
    }

    @Override
    public void setValues(ScrollMenu target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case SCROLL_X:
                target.setScrollX(newValues[0]);
                // Applies the position at once, instead of letting the pane ease its visual scroll
                // toward it, so the tween alone shapes the motion.
                target.updateVisualScroll();
                break;
            default:
                break;
        }
    }
}
