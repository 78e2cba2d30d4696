/*
 * Compares the play screen's last reached checkpoint index with a range set by setRange and
 * reports changes, not levels. getAction returns an action only on the step when being inside the
 * range flips. enabled holds the current side and starts true.
 */
package input;

import app.game.GameScreen;

/**
 * Turns an object on and off by its "CheckpointActivityRange": it is active while the last
 * reached checkpoint lies in [first, last], and always active when no range is given.
 */
public class TouchTracker {
    private final app.endgame.GameScreen screen;
    private boolean ranged = false;
    private int first;
    private int last;
    /** True while play is inside the range (or no range is set). */
    public boolean enabled = true;
    /** Start of the range. */
    public int threshold = 0;

    public TouchTracker(GameScreen game, app.endgame.GameScreen screen) {
        this.screen = screen;
    }

    /** Sets the checkpoint range. */
    public void setRange(int first, int last) {
        this.ranged = true;
        this.first = first;
        this.last = last;
        this.threshold = first;
    }

    /** Returns 1 when play enters the range, 2 when it leaves it, 0 otherwise. */
    public int getAction(float delta) {
        if (!ranged) return 0;
        // Without a checkpoint list the index counts as 0.
        int index = screen.checkpoints == null ? 0 : screen.checkpoints.getLastIndex();
        boolean inside = index >= first && index <= last;
        // Because enabled starts true, the first call after setRange returns 2 at once when play
        // starts outside the range. For example, with range 3..5 and index 0 the call returns 2;
        // when play starts inside the range it returns 0.
        if (inside == enabled) return 0;
        enabled = inside;
        return inside ? 1 : 2;
    }
}
