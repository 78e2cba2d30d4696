/*
 * Plain progress record for one level, created either empty for JSON loading or fully by the
 * five-argument constructor.
 */
package app.level;

/**
 * One level's stored progress, kept by PlayerProfile as JSON under "LevelProgress_" plus the level
 * id. stars holds the rating (0..3) earned for each of the three secondary objectives; best is the
 * best result so far (lower is better, Integer.MAX_VALUE until the level is completed).
 */
public class LevelSave {
    public String levelId;
    public boolean completed;
    public byte[] stars;
    public int best;
    public boolean unlocked;

    /** For Json.fromJson. */
    public LevelSave() {
        // Defaults match an unplayed level: three zero ratings, and a best of Integer.MAX_VALUE so
        // that any first result compares lower.
        this.stars = new byte[]{0, 0, 0};
        this.best = Integer.MAX_VALUE;
    }

    public LevelSave(String levelId, boolean completed, byte[] stars, int best, boolean unlocked) {
        this.levelId = levelId;
        this.completed = completed;
        // The array is kept by reference, so later changes the caller makes to it show up in this
        // save.
        this.stars = stars;
        this.best = best;
        this.unlocked = unlocked;
    }
}
