/*
 * Provides static helpers for on-screen text and layout. One writes a millisecond count into a
 * libGDX StringBuilder as mm:ss.SSS, so a single builder can be reused. The others read centre
 * positions and stage height as truncated ints, or place labels and tables by their centre.
 */
package app.game;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * Formatting and positioning helpers for labels and tables.
 */
public class TimeRenderer {

    // Replaces the builder's content with the time formatted as mm:ss.SSS
    public static void drawTimeLabel(com.badlogic.gdx.utils.StringBuilder timerLabel, int milliseconds) {
        // Clears the builder in place, so the same builder can be reused on every frame.
        timerLabel.delete(0, timerLabel.length);

        // Worked through for 75043: minutes 1 gives "01:", 15043 is left, seconds 15 gives "15.",
        // and 43 gets one zero, giving "01:15.043". From 100 minutes up, more than two minute
        // digits appear.
        int minutes = milliseconds / 60000;
        if (minutes < 10) {
            timerLabel.append("0");
        }
        timerLabel.append(minutes);
        timerLabel.append(":");

        milliseconds = milliseconds - minutes * 60000;

        int seconds = milliseconds / 1000;
        if (seconds < 10) {
            timerLabel.append("0");
        }
        timerLabel.append(seconds);
        timerLabel.append(".");


        milliseconds = milliseconds - seconds * 1000;

        if (milliseconds < 100) {
            timerLabel.append("0");
        }
        // Values under 10 get a second zero, so 7 prints as "007".
        if (milliseconds < 10) {
            timerLabel.append("0");
        }

        timerLabel.append(milliseconds);
    }

    public static int getCenterX(Table table){
        // The int cast drops the fraction, so 12.9 becomes 12.
        return (int)table.getX(Align.center);
    }


    public static int getCenterY(Table table){
        return (int)table.getY(Align.center);
    }

    public static int getHeight(Stage stage){
        return (int)stage.getHeight();
    }

    public static void setPositionActor(Label label, float x, float y){
        // The label's centre, not its corner, is placed at (x, y).
        label.setPosition(x, y, Align.center);
    }

    public static void setPositionTable(Table table, float x, float y){
        table.setPosition(x, y, Align.center);
    }
}
