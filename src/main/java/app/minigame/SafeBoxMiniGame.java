/*
 * Lays a grid of 12 cells centred on an elliptical map object, each lit by red point lights, with
 * four spinner lights at the grid's corners. onLoad() builds the cells, spinners and countdown
 * timer, and start() arms the timer. Whenever timer.update() reports true, update() picks a random
 * cell other than the current one and hands it to selectCell(). selectCell() turns that cell
 * green, places a fresh GuideEntity marker on it and makes all spinners aim at its centre.
 */
package app.minigame;

import box2dLight.PointLight;

import app.game.CountdownTimer;
import app.game.GameScreen;
import app.game.VisibilityState;

import app.level.MapBodyBuilder;

import app.motion.Spinner;

import app.shape.ColorActor;

import com.badlogic.gdx.utils.Array;

import guide.GuideEntity;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.Batch;

import com.badlogic.gdx.maps.MapObject;

import com.badlogic.gdx.math.Ellipse;
import com.badlogic.gdx.math.Vector2;

public class SafeBoxMiniGame extends MiniGameBase {

    /**
     * In the layout, rows counts cells along x (4 across) and columns counts cells along y (3
     * down), as Cell and onLoad use them.
     */
    private int columns = 3;
    private int rows = 4;
    private int innerRows = 3;
    private int innerCols = 3;

    /**
     * Each cell spans 3 × 64 = 192 units, 64 being the spacing of the lights inside it.
     */
    private int cellWidth = innerCols * 64;
    private int cellHeight = innerRows * 64;
    /**
     * 768 is four cell widths and 576 is three cell heights: the far edges of the grid, where
     * spinners 1 to 3 sit.
     */
    private int secondColumnOffset = cellWidth * 4;
    private int bottomRowY = cellHeight * 3;

    private CountdownTimer timer;

    private Spinner[] spinners;

    private Cell[] cells;
    /**
     * 3 × 4 = 12: the length of cells and the bound for the random pick in update().
     */
    private int cellCount = columns * rows;

    private Color activeColor = new Color(0f, 1f, 0f, 0.7f);
    private Color inactiveColor = new Color(1f, 0f, 0f, 1f);

    public Vector2 center = null;
    public Vector2 origin = null;

    float elapsed = 0f;

    /**
     * A cell's position is derived from its grid indices. The second index steps along x and the
     * first along y. Example: Cell(2, 3, origin) gives topLeft = origin + (3·192, 2·192) = origin
     * + (576, 384), and center = origin + (672, 480).
     */
    private class Cell {

        public Vector2 topLeft;
        public Vector2 center;
        public boolean highlighted = false;
        public Array<PointLight> lights;

        public Cell(int col, int row, Vector2 origin) {

            topLeft = new Vector2(
                    origin.x + row *  cellWidth,
                    origin.y + col * cellHeight);

            center = new Vector2(topLeft.x + cellWidth / 2f, topLeft.y + cellHeight / 2f);

            lights = new Array<>();

            // x and y take 1 and 2 only, so each cell gets four lights, at 64 and 128 from its
            // top-left corner. They start red, matching inactiveColor.
            for(int x = 1; x < innerCols; x++)
                for(int y = 1; y < innerRows; y++) {

                    PointLight light = MapBodyBuilder.createLight(scene.lights, new Color(1f, 0f, 0f, 1f), 32f, topLeft.x + x * 64, topLeft.y + y * 64, true, true);
                    lights.add(light);
                }
        }

        public void setHighlighted(boolean highlighted) {

            this.highlighted = highlighted;

            // Each call builds a new Color from the template instead of handing the template
            // itself to the lights.
            Color color = highlighted ?
                    new Color(activeColor.r,activeColor.g,activeColor.b,activeColor.a) :
                    new Color(inactiveColor.r, inactiveColor.g, inactiveColor.b, inactiveColor.a);

            for(PointLight light : lights)
                light.setColor(color);
        }
    }

    /**
     * -1 means no cell has been selected yet.
     */
    private int selectedCell = -1;
    private GuideEntity marker = null;

    /**
     * Requires onLoad() to have filled cells and spinners, and index to lie in 0..cellCount-1.
     */
    private void selectCell(int index) {

        //Unhighlight old cell
        if(selectedCell != -1)
            cells[selectedCell].setHighlighted(false);

        //Highlight new cell
        cells[index].setHighlighted(true);

        selectedCell = index;

        //Spinners turn to new selected cell
        // The previous cell's marker fades out (the overlay layers drop it once it is gone).
        if(marker != null) marker.setState(VisibilityState.DISAPPEARING);
        // A new marker is made per selection, centred on the chosen cell; it appears only once
        // added to scene.overlayLayers below.
        marker = new GuideEntity(context, scene);
        marker.setPosition(cells[index].center.x, cells[index].center.y);
        marker.setState(VisibilityState.ACTIVE);
        marker.setSize(64f);

        // All four spinners get the same target point, so they converge on the selected cell's
        // centre.
        for(int i = 0; i < spinners.length; i++) {

            spinners[i].animateTurnTo(cells[index].center.x, cells[index].center.y, 1f);
            spinners[i].animateArc(cells[index].center.x, cells[index].center.y, 128f, 1f);
        }

        scene.overlayLayers.add(marker);
    }

    public SafeBoxMiniGame(GameScreen context, app.endgame.GameScreen scene, MapObject descriptor) {
        super(context, scene, descriptor);
    }

    @Override
    protected void onLoad() {

        // The descriptor must be an EllipseMapObject; any other map object type makes this cast
        // throw ClassCastException.
        com.badlogic.gdx.maps.objects.EllipseMapObject display = (com.badlogic.gdx.maps.objects.EllipseMapObject)descriptor;
        Ellipse bounds = display.getEllipse();

        // Only the width is used, so the ellipse is treated as a circle. Example: x=100, y=200,
        // width=400 gives center (300, 400). Origin is then center − (2·192, 1.5·192) = (−84,
        // 112), so the 768 × 576 grid sits centred on it.
        float radius = bounds.width / 2f;

        center = new Vector2(bounds.x + radius, bounds.y + radius);
        origin = new Vector2(center.x - (float)rows / 2 * cellWidth, center.y - (float)columns / 2 * cellHeight);

        cells = new Cell[cellCount];

        int i = 0;
        // Filling order is x outer, y inner, so cells[i] has i = x·3 + y; for example, cells[5] is
        // x=1, y=2.
        for(int x = 0; x < rows; x++)
            for(int y = 0; y < columns; y++)
                cells[i++] = new Cell(y, x, origin);

        // One spinner sits at each corner of the grid.
        spinners = new Spinner[4];

        Color gray = new Color(1f, 1f, 1f, 0.5f);

        // Relative to origin, the spinners sit at (0,0), (768,0), (0,576) and (768,576).
        spinners[0] = MapBodyBuilder.createAutoTweenLight(
                scene.lights, gray, 10f, origin.x, origin.y,
                false, false, 0f, 45f, context, scene);

        spinners[1] = MapBodyBuilder.createAutoTweenLight(
                scene.lights, gray, 10f, origin.x + secondColumnOffset, origin.y,
                false, false, 0f, 45f, context, scene);

        spinners[2] = MapBodyBuilder.createAutoTweenLight(
                scene.lights, gray,10f, origin.x, origin.y + bottomRowY,
                false, false, 0f, 45f, context, scene);

        spinners[3] = MapBodyBuilder.createAutoTweenLight(
                scene.lights, gray, 10f, origin.x + secondColumnOffset, origin.y + bottomRowY,
                false, false, 0f, 45f, context, scene);

        timer = new CountdownTimer();

        needsLoad = false;
    }

    @Override
    public void start() {

        // timer is created in onLoad(), so this must not run before loading; startMiniGame in the
        // manager loads first when needed.
        timer.start(4f, false, true);
    }

    @Override
    public void update(float delta) {

        // Skipped until onLoad() has built cells, spinners and timer, which are null before that.
        if(needsLoad)
            return;

        if(timer.update(delta)) {

            // Pick a different cell than the current one
            int index = -1;
            // Rerolls until the pick differs from selectedCell. The first pick always passes
            // because selectedCell is -1, and with 12 cells the loop ends, but it would never end
            // if cellCount were 1 once a cell is selected.
            do {
                index = context.random.nextInt(cellCount);
            } while(index == selectedCell);

            selectCell(index);
        }
    }

    /**
     * Nothing is drawn here; what the player sees comes from the lights and the marker added to
     * the overlay layers.
     */
    @Override
    public void draw(Batch batch, float delta) {

    }
}
