/*
 * Tracks six buttons frame by frame, either recording live input as change events or replaying
 * stored events. Each update raises frameCounter and then, by mode, either samples touch controls,
 * keys and controller and stores only the changes, or applies the stored events whose frame has
 * come. Callers then read states through isButtonDown and the related getters. createSaveRecord
 * turns the events into comma-separated text that loadRecord parses back, so a replaying recorder
 * needs loadRecord before its first update. active, locked and the two enable flags decide what
 * counts as pressed.
 */
package app.endgame;

import app.game.RecordMode;
import app.game.ReplayData;
import app.level.LevelDefinition;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import java.util.ArrayList;
import java.util.Date;
import com.badlogic.gdx.controllers.Controller;

public class InputRecorder
{
    public ReplayData savedRecord;

    private EngineControls host;
    private RecordMode mode;
    private  app.game.GameScreen gameState;
    private LevelDefinition level;

    /**
     * While false every sampled button reads as up, so turning it off records release events for
     * whatever was held.
     */
    private boolean active;
    private boolean touchEnabled = false;
    private boolean inputEnabled = false;

    /**
     * Raised at the start of update, so the first sampled frame is 1; it timestamps each event and
     * becomes score in finish.
     */
    private int frameCounter;

    /**
     * During replay, the frame of the next event not yet applied; replayChanges acts only when
     * frameCounter equals it.
     */
    private int lastFrame = 0;
    private int replayIndex = 0;

    private boolean finished = false;

    /**
     * Copied from the profile once, in the constructor; later profile changes are not picked up.
     */
    private int leftButtonCode, rightButtonCode, resetButtonCode, backButtonCode;

    public int score;

    /**
     * Previous-frame states: recording compares new samples against them, and replay overwrites
     * them from events.
     */
    private boolean button1Down = false;
    private boolean button2Down = false;
    private boolean button4Down = false;

    private boolean replayEnded = false;

    private boolean button5Down = false;
    private boolean button3Down = false;
    private boolean button6Down = false;


    /**
     * While recording, true for exactly one update when button 6 goes from up to down.
     */
    private boolean buttonJustPressed = false;
    private boolean locked = false;

    public Controller controller = null;
    public Crosshair crosshair = null;

    /**
     * Created only by the constructor in RECORD mode or by loadRecord; createSaveRecord and replay
     * need it set first.
     */
    private ArrayList<ButtonEvent> events;

    GameScreen game;

    public InputRecorder(app.game.GameScreen gameState, GameScreen game, EngineControls host, RecordMode mode, LevelDefinition level)
    {
        this.gameState = gameState;
        this.game = game;
        this.host = host;
        this.mode = mode;
        this.level = level;

        this.active = false;

        this.leftButtonCode = this.gameState.profile.controllerLeftKey;
        this.rightButtonCode = this.gameState.profile.controllerRightKey;
        this.resetButtonCode = this.gameState.profile.controllerResetKey;
        this.backButtonCode = this.gameState.profile.controllerBackKey;

        if (mode == RecordMode.RECORD)
            events = new ArrayList<ButtonEvent>(200);
    }

    private void recordChanges(boolean storeEvents)
    {
        // Each button counts only while active. Button 5 also needs inputEnabled, button 3 needs
        // game.isNormalDifficulty, and button 6 needs touchEnabled.
        boolean button1Down =
                (host.leftEngine.isPressed() ||
                Gdx.input.isKeyPressed(Input.Keys.LEFT) ||
                (controller != null && controller.getButton(leftButtonCode)))
                && active;

        boolean button2Down =
                (host.rightEngine.isPressed() ||
                Gdx.input.isKeyPressed(Input.Keys.RIGHT) ||
                (controller != null && controller.getButton(rightButtonCode)))
                && active;

        boolean button4Down =
                (host.retry.isPressed() ||
                (controller != null && controller.getButton(resetButtonCode)))
                && active;

        boolean button5Down =
                (host.grabber.isPressed() || Gdx.input.isKeyPressed(Input.Keys.T)) &&
                        active && inputEnabled;

        boolean button3Down =
                (host.flip.isPressed() || Gdx.input.isKeyPressed(Input.Keys.UP)) &&
                        active && game.isNormalDifficulty;

        boolean button6Down =
                Gdx.input.isTouched() &&
                         active && touchEnabled;

        // Only changes are stored: holding left from frame 10 through frame 14 adds (10, 1, true)
        // and (15, 1, false).
        if (storeEvents)
        {
            if (button1Down != this.button1Down)
                events.add(new ButtonEvent(frameCounter, (byte) 1, button1Down));

            if (button2Down != this.button2Down)
                events.add(new ButtonEvent(frameCounter, (byte) 2, button2Down));

            if (button4Down != this.button4Down)
                events.add(new ButtonEvent(frameCounter, (byte) 4, button4Down));

            if (button5Down != this.button5Down)
                events.add(new ButtonEvent(frameCounter, (byte) 5, button5Down));

            if (button3Down != this.button3Down)
                events.add(new ButtonEvent(frameCounter, (byte) 3, button3Down));

            if (button6Down != this.button6Down)
                events.add(new ButtonEvent(frameCounter, (byte) 6, button6Down));
        }

        // Kept as the previous state even when storeEvents is false, so the next comparison starts
        // from this frame.
        this.button1Down = button1Down;
        this.button2Down = button2Down;
        this.button4Down = button4Down;
        this.button5Down = button5Down;
        this.button3Down = button3Down;

        // Compared before button6Down is overwritten; doing it afterwards would always give false.
        this.buttonJustPressed = (button6Down != this.button6Down && button6Down);
        this.button6Down = button6Down;
    }

    private void replayChanges()
    {
        if (this.replayEnded)
            return;

        // An equality test, not <=, so lastFrame must never fall behind frameCounter. loadRecord
        // points it at the first event, and each pass here points it at the next one.
        if (frameCounter == lastFrame)
        {
            ButtonEvent event;
            // Applies every event recorded for this frame. With events (12,1,true), (12,2,true)
            // and (20,1,false), frame 12 applies the first two and stops at the third, whose frame
            // then becomes lastFrame.
            while (((event = events.get(this.replayIndex)).frame == frameCounter))
            {
                switch (events.get(this.replayIndex).buttonId)
                {
                    case 1:
                        this.button1Down = event.pressed;
                        break;

                    case 2:
                        this.button2Down = event.pressed;
                        break;

                    case 3:
                        this.button3Down = event.pressed;
                        break;

                    case 4:
                        this.button4Down = event.pressed;
                        break;

                    case 5:
                        this.button5Down = event.pressed;
                        break;

                    case 6:
                        this.buttonJustPressed = (this.button6Down != event.pressed && event.pressed);
                        this.button6Down = event.pressed;
                        break;

                    default:
                        Gdx.app.error("ExampleStudioError", "SetRecordedButtonStates(), unknown case: " + events.get(this.replayIndex).buttonId);
                        break;
                }

                // After the last event every button is released and replay stops for good; the
                // early return skips the lastFrame update.
                this.replayIndex++;
                if (this.replayIndex >= events.size())
                {
                    this.replayEnded = true;

                    this.button1Down = false;
                    this.button2Down = false;
                    this.button4Down = false;

                    this.button5Down = false;
                    this.button3Down = false;
                    this.button6Down = false;

                    return;
                }
            }

            this.lastFrame = event.frame;
        }
    }

    /**
     * Also switches the grabber on host; button 5 is sampled only while this is true.
     */
    public void setInputEnabled(boolean enabled)
    {
        this.inputEnabled = enabled;
        this.host.setGrabberActive(enabled);
    }

    public void setTouchEnabled(boolean enabled)
    {
        this.touchEnabled = enabled;
    }

    public boolean isActive()
    {
        return active;
    }

    /**
     * Serialises the events as frame,id,pressed triples with 1 or 0 for pressed: (10,1,true) and
     * (15,1,false) become 10,1,1,15,1,0. No events give an empty string, which loadRecord reads as
     * none.
     */
    public ReplayData createSaveRecord()
    {
        StringBuilder builder = new StringBuilder();

        boolean firstTime = true;
        for (ButtonEvent event : this.events)
        {
            if (firstTime)
                firstTime = false;
            else
                builder.append(",");

            builder.append(event.frame);
            builder.append(",");
            builder.append(event.buttonId);
            builder.append(",");
            builder.append((event.pressed) ? "1" : "0");
        }

        String data = builder.toString();

        // Milliseconds since the epoch, from java.util.Date.
        long dateTime = new Date().getTime();

        // Integer division by 1000 drops the remainder; 61999 becomes 61.
        int time = game.session.playingTime / 1000;

        ReplayData replayData = new ReplayData(
          this.level.name,
          data,
          dateTime,
          "Kayitli Bir Oyun",
          "ExampleStudio",
          "Oyun kayit denemesi",
          time,
          this.score,
          this.game.difficulty
        );

        return replayData;
    }

    public int getFrameCounter()
    {
        return this.frameCounter;
    }

    /**
     * Covers buttons 1 to 5 only and ignores locked.
     */
    public boolean isAnyButtonDown()
    {
        return
                this.button1Down ||
                this.button2Down ||
                this.button4Down ||
                this.button5Down ||
                this.button3Down;
    }

    public boolean isButtonDown(byte buttonId)
    {
        // A scripted intro locks the ship's controls; it reads the buttons through
        // isPrimaryPressed/isSecondaryPressed meanwhile.
        if (this.locked)
            return false;
        // Unknown ids are logged and read as up.
        switch (buttonId)
        {
            case 1:
                return this.button1Down;

            case 2:
                return this.button2Down;

            case 3:
                return this.button3Down;

            case 4:
                return this.button4Down;

            case 5:
                return this.button5Down;

            case 6:
                return this.button6Down;

            default:
                Gdx.app.error("ExampleStudioError", "Input_RealTime.IsButtonPressed(byte buttonId), unknown case: " + buttonId);
                return false;
        }
    }

    public boolean isFinished()
    {
        return finished;
    }

    public boolean wasButtonJustPressed()
    {
        return this.buttonJustPressed;
    }

    /**
     * Replaces level with the one matching replayData.levelId and rebuilds events. replayIndex and
     * frameCounter keep their values, so both must still be 0 for the events to line up.
     */
    public void loadRecord(ReplayData replayData)
    {
        this.savedRecord = replayData;

        this.level = this.gameState.levelManager.getLevelById(replayData.levelId);

        this.events = new ArrayList<ButtonEvent>();

        // Events are stored as frame,buttonId,pressed triples
        // A run with no button changes is stored as an empty string and holds no events.
        String[] data = replayData.data.isEmpty() ? new String[0] : replayData.data.split(",");
        // The field count must be a multiple of three. Any third field other than 1 reads as
        // released.
        for (int i = 0; i < data.length; i += 3)
        {
            // Field i is the frame, i+1 the button id and i+2 the pressed flag; 10,1,1 presses
            // button 1 at frame 10.
            this.events.add(new ButtonEvent(
                    Integer.parseInt(data[i]),
                    Byte.parseByte(data[i + 1]),
                    Integer.parseInt(data[i + 2]) == 1
            ));
        }

        // Playback starts at the first event's frame; without events it has already ended.
        this.replayEnded = this.events.isEmpty();
        if (!this.replayEnded)
            this.lastFrame = this.events.get(0).frame;
    }

    /**
     * While locked the ship's buttons read as up (isButtonDown); they are still recorded and
     * replayed, so a level script can advance on them.
     */
    public void setLocked(boolean locked)
    {
        this.locked = locked;
    }

    /** Button 1 (left engine) as pressed, locked or not. */
    public boolean isPrimaryPressed()
    {
        return this.button1Down;
    }

    /** Button 2 (right engine) as pressed, locked or not. */
    public boolean isSecondaryPressed()
    {
        return this.button2Down;
    }

    public void setActive(boolean newState)
    {
        this.active = newState;
    }

    public void finish()
    {
        // score becomes the number of updates so far.
        this.finished = true;
        this.score = getFrameCounter();
    }

    public boolean update()
    {
        // After sampling or replaying this frame, the method returns isAnyButtonDown; in any mode
        // other than RECORD or REPLAY only the counter moves.
        this.frameCounter++;

        if (this.mode == RecordMode.RECORD)
            recordChanges(true);
        else if (this.mode == RecordMode.REPLAY)
            replayChanges();

        return isAnyButtonDown();
    }

    /**
     * One change of one button: the frame it happened on, the button id (1 to 6) and its new
     * state.
     */
    private class ButtonEvent
    {
        public int frame;
        public byte buttonId;
        public boolean pressed;

        public ButtonEvent(int frame, byte id, boolean pressed)
        {
            this.frame = frame;
            this.buttonId = id;
            this.pressed = pressed;
        }
    }
}
