package app.game;

/**
 * Formatting and positioning helpers for labels and bodies.
 */
public class TimeRenderer {

    // Replaces the builder's content with the time formatted as mm:ss.SSS
    public static void drawTimeLabel(com.badlogic.gdx.utils.StringBuilder timerLabel, int milliseconds) {
        timerLabel.delete(0, timerLabel.length);

        // For example, 83456 ms gives "01:23.456". Minutes are not capped, so 6000000 ms gives
        // "100:00.000".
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

        // The two checks pad milliseconds to three digits, e.g. 7 gives "007" and 45 gives "045".
        if (milliseconds < 100) {
            timerLabel.append("0");
        }
        if (milliseconds < 10) {
            timerLabel.append("0");
        }

        timerLabel.append(milliseconds);
    }

    public static int getIntM(d0.h_2 label){
        return (int)label.M(1);
    }


    public static int getIntO(d0.h_2 label){
        return (int)label.O(1);
    }

    public static int getIntP(c0.h_2 body){
        return (int)body.p0();
    }

    public static void setPositionActor(d0.e_2 label, float x, float y){
        label.m0(x, y, 1);
    }

    public static void setPositionBody(d0.h_2 body, float x, float y){
        body.m0(x, y, 1);
    }
}
