package app.endgame;

import app.game.ButtonAction;
import app.game.GameScreen;
import app.game.ReplayData;
import app.level.LevelDefinition;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.SpriteDrawable;
import com.badlogic.gdx.utils.Array;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Align;

/**
 * Replay browser with level filter buttons on the left and a scrollable list of saved replays on
 * the right, filtered by selectedLevel.
 */
public class ReplayList {
    GameScreen game;

    float screenWidth;
    float screenHeight;

    private Table replayTable;

    public Table topPanel; // topPanel - filterRow - selectTable/replayTable

    public Table filterRow; // filterRow - selectTable/replayTable
    private Array<TextButton> filterButtons;
    private TextButton allFilterButton;

    SpriteDrawable normalBackground;
    SpriteDrawable highlightBackground;
    SpriteDrawable selectionDrawable = null;

    /** Given level, entry in replayTable and packName in selectTable should be highlighted */
    public LevelDefinition selectedLevel = null;

    private InputListener listener;

    public ReplayList(GameScreen game, Stage stage, InputListener listener) {
        this.game = game;
        this.listener = listener;

        TextureRegion region = new TextureRegion(game.textureManager.getRegion("images_menu.pack", "White"), 2, 2, 28, 28); // Values for the white image
        Sprite backgroundImage = new Sprite(region);
        backgroundImage.setColor(0f, 0f, 0f, 0.63f);
        normalBackground = new SpriteDrawable(backgroundImage);

        Sprite backgroundHighlightImage = new Sprite(region);
        backgroundHighlightImage.setColor(0.6f, 0.6f, 0.6f, 0.23f);
        highlightBackground = new SpriteDrawable(backgroundHighlightImage);

        selectionDrawable = new SpriteDrawable(new Sprite(game.textureManager.getRegion("images_menu.pack", "MultiSelectWide")));

        // Must run first: buildHeader creates topPanel and stores screenWidth/screenHeight, which
        // buildFilters uses for row heights.
        buildHeader(stage);

        topPanel.row().top();
        filterRow = new Table();
        filterRow.setBackground(highlightBackground); // Background image for all content below select level and replay details.
        topPanel.add(filterRow).expand().top();
        filterRow.setTransform(true);
        // The two column widths add up to 200 + 1080 = 1280.
        filterRow.columnDefaults(0).width(200f).minHeight(60f); // Levelselect Section
        filterRow.columnDefaults(1).width(1080f).expandX(); // Index/Details Section,
        buildFilters();

        stage.addActor(topPanel);
    }


    private void buildFilters() {
        Label.LabelStyle headerStyle = new Label.LabelStyle(game.textureManager.getFont("MediumFont"), Color.WHITE);

        /* Select Level header */
        filterRow.setBackground(normalBackground); // Adds Transparent Background to the right corner of Select Level header
        // The header row takes 1/15 of the screen height and the content row 14/15. At 720 this
        // gives 48 and 672.
        filterRow.row().top().height(screenHeight/15f);
        Label selectLevel = new Label("Select Level", headerStyle);
        selectLevel.setAlignment(Align.center);
        filterRow.add(selectLevel).fill();

        /* Replay Details header */
        Label replayDetails = new Label("Replay Details", headerStyle);
        replayDetails.setAlignment(Align.center);
        filterRow.add(replayDetails).top().expand().padLeft(10f).padRight(10f).fill();

        filterRow.row().top().height(14*screenHeight/15f);
        // Select Level Section

        filterButtons = new Array<>();

        Table levelListWrapper = new Table();
        levelListWrapper.row().fill(true, true).expand().colspan(2);
        allFilterButton = game.buttonFactory.createButton(ButtonAction.GRID_FILTER_RESET, listener, 0, 0, game.textureManager.getFont("BigFont")); // button to select all (levels)
        allFilterButton.setText("All");
        allFilterButton.pack();
        levelListWrapper.add(allFilterButton).width(190f).height(100f).fill().padBottom(2f);


        Array<String> packNames = new Array<String>();
        // Only the pack at index 1 of LevelManager.packNames gets filter buttons.
        packNames.add(game.levelManager.packNames.get(1));

        /* SelectTable - left Section*/
        for(String packName : packNames){
            Array<LevelDefinition> levelList = game.levelManager.getLevelsByPack(packName); // list all levels from selected pack
            for (int l = 0; l< levelList.size; l++) {
                // The pack title spans both columns and is added once, before the pack's first
                // level.
                if(l == 0) {
                    Label.LabelStyle levelPackNameStyle = new Label.LabelStyle(game.textureManager.getFont("SmallFont"), Color.WHITE);
                    levelListWrapper.row().fill(true,true).colspan(2).expand();
                    Label label = new Label("- " + packName + " -", levelPackNameStyle);
                    label.setAlignment(Align.center);
                    levelListWrapper.add(label).fill();
                }
                // Two filter buttons per row: a new row starts at each even index, so levels 0 and
                // 1 share the first row, 2 and 3 the second.
                if(l % 2 == 0 ) levelListWrapper.row().fill(true, true).expand();
                TextButton filterButton = game.buttonFactory.createButton(ButtonAction.GRID_FILTER, listener, 0, 0, game.textureManager.getFont("BigFont"));
                filterButton.setText(levelList.get(l).title);
                filterButtons.add(filterButton);
                filterButton.pack();

                // The ButtonAction set by createButton is wrapped in a ButtonHolder together with
                // the level. setSelectedLevel casts every filter button's user object to
                // ButtonHolder, so this wrapping is required.
                ButtonHolder holder = new ButtonHolder();
                holder.action = (ButtonAction)filterButton.getUserObject();
                holder.level = levelList.get(l);
                filterButton.setUserObject(holder);
                levelListWrapper.add(filterButton).width(95f).height(95f).fill().padBottom(2f);
            } // for
        } // for

        // create scroll pane (for selectTable)
        ScrollPane listWrapper = new ScrollPane(levelListWrapper.top());
        // Horizontal scrolling is disabled and vertical scrolling stays enabled.
        listWrapper.setScrollingDisabled(true, false);
        filterRow.add(listWrapper).expandY().fill();


        /* ReplayTable - right Section */
        replayTable = new Table();
        replayTable.top();
        ScrollPane pane = new ScrollPane(replayTable);
        filterRow.add(pane).expand().top().fill();

        // Must come last because it uses allFilterButton, filterButtons and replayTable. Null
        // selects "All" and fills the list with every replay.
        setSelectedLevel(null);
    }


    private void buildHeader(Stage stage) {
        topPanel = new Table();
        topPanel.setTransform(true);

        screenWidth = stage.getCamera().viewportWidth;
        screenHeight = stage.getCamera().viewportHeight;

        // The panel starts one full screen height below the origin, outside the visible viewport.
        topPanel.setBounds(0f, -stage.getCamera().viewportHeight, screenWidth, screenHeight);
        topPanel.columnDefaults(0).width(screenWidth);
        topPanel.setVisible(true);
    }

    /**
     * Rebuilds the list from scratch on every call. Replays are looked up by the keys "Replay_1"
     * to "Replay_n", and missing keys are skipped.
     */
    public void refreshReplays() {
        // clear view  and all its children
        replayTable.clearChildren();

        // Loop through all replays and add corresponding replays
        for (int i = game.profile.getReplayCount(); i >= 1; i--) { // go through it backwards so the newest replays are on the top.
            ReplayData replay = game.profile.getReplay("Replay_" + i);

            boolean isFiltered = false;
            // The replay's levelId is compared, ignoring case, with the selected level's name.
            if(replay != null && this.selectedLevel != null && !replay.levelId.equalsIgnoreCase(this.selectedLevel.name)) {
                isFiltered = true;
            }

            // check if Replay should not be added
            if(replay == null || isFiltered) continue;
            // Otherwise add the replay
            replayTable.row().fill(true, false).height(125f).uniform(true, false).expandY().pad(0f, 9f, 20f, 9f);
            // Convert the timestamp to a date
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = sdf.format(new Date(replay.timestamp));

            // Create table for replayentry with replay variables from profile
            LevelDefinition level = game.levelManager.getLevelById(replay.levelId);
            // The level must resolve to a non-null definition, because ReplayEntry reads its id
            // and title.
            ReplayEntry entry = new ReplayEntry(game, replay.name, "Player", dateString, replay.time, level);

            // Add the user object to the entry- e.g. Replay_"index"
            entry.setUserObject("Replay_" + i);
            // The key is stored so the click handler can pass it to replayLevelById.
            replayTable.add(entry).width(932f);
            entry.addListener(new InputListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    return true;
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    Actor actor = entry.hit(x, y, true);

                    if (actor == null) {
                        return;
                    }

                    game.levelManager.replayLevelById(entry.getUserObject().toString());
                }
            });
        } // for
    } // refreshReplays

    /**
     * Highlights the filter button of the given level (the all button for null) and refreshes the replays.
     */
    public void setSelectedLevel(LevelDefinition selectedLevel) {
        // handle all button
        allFilterButton.getStyle().fontColor = selectedLevel == null ? Color.YELLOW : Color.WHITE;

        // handle other buttons
        Iterator<TextButton> iter = filterButtons.iterator();
        while (iter.hasNext()) {
            TextButton filterButton = iter.next();

            // deselect every button except the selectedLevel's (filter-)button
            LevelDefinition buttonLevel = ((ButtonHolder)filterButton.getUserObject()).level;
            // Comparison is by reference, so the argument must be the same LevelDefinition
            // instance the button holds, not an equal copy.
            filterButton.getStyle().fontColor = buttonLevel == selectedLevel ? Color.YELLOW : Color.WHITE;
        }
        // Stored before refreshing, because refreshReplays filters on this field.
        this.selectedLevel = selectedLevel;

        refreshReplays();
    } // setSelectedLevel
} // class
