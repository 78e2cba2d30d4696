/*
 * Plain data holder for one recorded run, filled either by the full constructor or field by field
 * after the no-argument constructor.
 */
package app.game;

/**
 * One recorded run: the level, the recorded input as "frame,button,pressed" triples, when and by
 * whom it was recorded, its play time in seconds, its frame count and the difficulty it was played
 * at. Kept as JSON in the preferences (PlayerProfile.saveReplay), so it keeps a no-argument
 * constructor and one public field per value.
 */
public class ReplayData {

    public String levelId;
    public String data;
    public long timestamp;
    public String name;
    public String author;
    public String description;
    public int time;
    public int score;
    public int index;

    /**
     * Leaves every string null and every number zero until set, which is what reflective
     * deserialization expects.
     */
    public ReplayData() {
    }

    /**
     * Arguments are stored as given, in field order, with no checks.
     */
    public ReplayData(String levelId, String data, long timestamp, String name, String author,
            String description, int time, int score, int index) {
        this.levelId = levelId;
        this.data = data;
        this.timestamp = timestamp;
        this.name = name;
        this.author = author;
        this.description = description;
        this.time = time;
        this.score = score;
        this.index = index;
    }
}
