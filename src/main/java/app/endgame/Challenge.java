/*
 * Pairs a challenge's display name with its level save and derives the best time from that save.
 * update is called again whenever the save may have changed.
 */
package app.endgame;

import app.level.LevelSave;

/**
 * A level of the challenges pack as the challenge list shows it: its name, the player's progress
 * on it (entry) and the best time reached there.
 */
public class Challenge {

    /** A best result; time is in milliseconds, 0 while the challenge has not been completed. */
    public static class Best {
        public int time;
    }

    public String name;
    public LevelSave entry;
    public Best best = new Best();

    public Challenge(String name, LevelSave entry) {
        this.name = name;
        update(entry);
    }

    /** Takes the level's current save and the best time it holds. */
    public void update(LevelSave entry) {
        this.entry = entry;
        // An uncompleted save gives 0, whatever its best field holds.
        best.time = entry.completed ? entry.best : 0;
    }
}
