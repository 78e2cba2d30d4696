package app.game;

/**
 * Utility class used to format time
 */
public class TimeFormat {

    /**
     * Formats a number of seconds as a mm:ss string
     * @param time Time to format
     * @return String
     */
    public static String formatTime(int time) {
        // Minutes are not wrapped at 60: 75 gives "01:15" and 3600 gives "60:00".
        if(time < 60) {
            return "00:" + padTwoDigits(Integer.toString(time));
        }

        int min = time / 60;
        int sec = time - min * 60;

        return padTwoDigits(Integer.toString(min)) + ":" + padTwoDigits(Integer.toString(sec));
    }

    /**
     * Only one-character strings are padded; longer ones are returned unchanged.
     */
    public static String padTwoDigits(String s) {
        if(s.length() == 1) {
            return "0" + s;
        }

        return s;
    }
}
