/*
 * A tile layer that holds a fixed columns × rows array of Cells. Each cell pairs an Entity with
 * flip flags and a rotation. getCell and setCell bound-check positions, so reads outside the grid
 * give null and writes outside it are dropped.
 */
package app.scene;

import com.badlogic.gdx.maps.MapLayer;

public class Grid extends MapLayer{

    public static class Cell{
        private Entity entity;
        private boolean flipHorizontally;
        private boolean flipVertically;
        /**
         * Stored as given, with no check on its range.
         */
        private int rotation;

        /**
         * A new cell is unflipped, unrotated and has no entity.
         */
        public Cell() {
        }

        public boolean getFlipHorizontally() {
            return flipHorizontally;
        }

        public boolean getFlipVertically() {
            return flipVertically;
        }

        public int getRotation() {
            return rotation;
        }

        public Entity getEntity() {
            return entity;
        }

        /**
         * Each setter returns this, so calls chain as in new Cell().setEntity(e).setRotation(1).
         */
        public Cell setFlipHorizontally(boolean flipHorizontally) {
            this.flipHorizontally = flipHorizontally;
            return this;
        }

        public Cell setFlipVertically(boolean flipVertically) {
            this.flipVertically = flipVertically;
            return this;
        }

        public Cell setRotation(int rotation) {
            this.rotation = rotation;
            return this;
        }

        public Cell setEntity(Entity entity) {
            this.entity = entity;
            return this;
        }
    }

    private int columns;
    private int rows;

    private int tileWidth;
    private int tileHeight;

    private Cell[][] cells;

    public Grid(
            int columns, int rows, int tileWidth, int tileHeight) {
        this.columns = columns;
        this.rows = rows;
        this.tileWidth = tileWidth;
        this.tileHeight = tileHeight;

        // The array is indexed [column][row] and every slot starts null, so getCell also returns
        // null for an in-range position that was never set.
        cells = new Cell[columns][rows];
    }

    // Returns null for positions outside the grid
    public Cell getCell(int column, int row)
    {
        // The bounds come from the array itself, which the constructor sized from columns and
        // rows.
        return (column < 0 || column >= cells.length
                || row < 0 || row >= cells[column].length)?
                null:
                cells[column][row];
    }

    public int getRows() {
        return rows;
    }

    public int getTileHeight() {
        return tileHeight;
    }

    public int getTileWidth() {
        return tileWidth;
    }

    public int getColumns() {
        return columns;
    }

    public void setCell(int column, int row, Cell cell)
    {
        // An out-of-range write returns silently, so a caller cannot tell it was ignored.
        if (
                column < 0 || column >= cells.length
                || row < 0 || row >= cells[column].length
        )
            return;

        cells[column][row] = cell;
    }
}
