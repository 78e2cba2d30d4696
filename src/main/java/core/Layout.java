/*
 * Static helpers for placing scene2d actors. centerX and centerY give an actor's midpoint in its
 * own coordinates, which is where a child must go to sit in the middle of that actor. The two
 * center methods put an actor's middle on a given point.
 */
package core;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;

/**
 * Centering helpers for the level-complete overlay. The centre of an actor is taken in its own
 * coordinates (half its size), as children are placed inside their parent.
 */
public final class Layout {

    private Layout() {
    }

    /** Half the actor's width: the x of its centre in its own coordinates. */
    public static float centerX(Actor actor) {
        return actor.getWidth() / 2f;
    }

    /** Half the actor's height: the y of its centre in its own coordinates. */
    public static float centerY(Actor actor) {
        return actor.getHeight() / 2f;
    }

    /** Sizes the label to its text and centres it on (x, y). */
    public static void centerLabel(Label label, float x, float y) {
        // pack sizes the label to its text first; without it the centring would use the old size
        // and the text would sit off centre.
        label.pack();
        label.setPosition(x, y, Align.center);
    }

    /** Centres the actor on (x, y). */
    public static void centerActor(Actor actor, float x, float y) {
        // Align.center makes (x, y) the actor's middle rather than its bottom-left corner: a
        // 100x40 actor centred on (200, 300) gets its corner at (150, 280).
        actor.setPosition(x, y, Align.center);
    }
}
