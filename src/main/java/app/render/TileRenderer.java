/*
 * Draws Grid layers tile by tile into the shared batch. The layer origin is found from offset,
 * scale and parallax, then narrowed to the columns and rows that meet the clip rectangle. Rows are
 * walked from the top down and columns left to right. For every cell holding an entity, a quad is
 * built in the shared vertices buffer, with flips and quarter-turn rotation applied to its texture
 * coordinates.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.maps.tiled.TiledMap;
import app.scene.Entity;
import app.scene.Grid;

public class TileRenderer extends BaseRenderer {

    public TileRenderer(TiledMap map) {
        super(map);
    }

    @Override
    public void visit(Grid grid) {

        Color c = batch.getColor();
        // One colour for the whole layer: the batch colour with its alpha scaled by the grid's
        // opacity.
        float color = Color.toFloatBits(c.r, c.g, c.b, c.a * grid.getOpacity());

        int columns = grid.getColumns();
        int rows = grid.getRows();
        float tileWidth = grid.getTileWidth();
        float tileHeight = grid.getTileHeight();

        float justifyWidth = grid.getParallaxX();
        float justifyHeight = grid.getParallaxY();

        float gX = grid.getOffsetX() * scale - (clipRect.x * (justifyWidth - 1));
        // offsetY is subtracted, so a positive offset moves the grid down.
        float gY = -grid.getOffsetY() * scale - (clipRect.y * (justifyHeight - 1));

        tileWidth *= scale;
        tileHeight *= scale;

        // Only the tiles that intersect the visible area
        int minCol = Math.max(0, (int)((clipRect.x - gX) / tileWidth));
        int maxCol = Math.min(columns, (int)((clipRect.x + clipRect.width - gX + tileWidth) / tileWidth));

        int minRow = Math.max(0, (int)((clipRect.y - gY) / tileHeight));
        int maxRow = Math.min(rows, (int)((clipRect.y + clipRect.height - gY + tileHeight) / tileHeight));

        // gY starts at the top of maxRow and falls by one tile per row; gX starts at minCol and is
        // reset to ox after every row.
        gY += maxRow * tileHeight;
        gX += minCol * tileWidth;
        float ox = gX;

        for(int row = maxRow; row >= minRow; row--, gY -= tileHeight) {

            for(int col = minCol; col < maxCol; col++, gX += tileWidth) {

                Grid.Cell cell = grid.getCell(col, row);
                // Empty cells and cells without an entity are skipped, but gX still advances in
                // the loop header, so later tiles keep their places.
                if(cell == null) continue;

                Entity entity = cell.getEntity();
                if(entity == null) continue;

                // getRotation() is the number of quarter turns.
                boolean mirror = cell.getFlipHorizontally();
                boolean invert = cell.getFlipVertically();
                int rotation = cell.getRotation();

                TextureRegion region = entity.getTextureRegion();

                // The entity's offset inside the tile.
                float x = gX + entity.getOffsetX() * scale;
                float y = gY + entity.getOffsetY() * scale;

                float x2 = x + region.getRegionWidth() * scale;
                float y2 = y + region.getRegionHeight() * scale;

                float[] vertices = this.vertices;
                float u = region.getU();
                float v = region.getV();
                float u2 = region.getU2();
                float v2 = region.getV2();

                vertices[0] = x;  vertices[1] = y;
                vertices[2] = color;  vertices[3] = u;
                vertices[4] = v;

                vertices[5] = x;  vertices[6] = y2;
                vertices[7] = color;  vertices[8] = u;
                vertices[9] = v2;

                vertices[10] = x2; vertices[11] = y2;
                vertices[12] = color; vertices[13] = u2;
                vertices[14] = v2;

                vertices[15] = x2; vertices[16] = y;
                vertices[17] = color; vertices[18] = u2;
                vertices[19] = v;

                // Mirroring gives u2 to the two left corners (3, 8) and u to the two right corners
                // (13, 18).
                if(mirror) {
                    vertices[3] = u2;
                    vertices[13] = u;
                    vertices[8] = u2;
                    vertices[18] = u;
                }

                // Inverting gives v2 to the bottom corners (4, 19) and v to the top corners (9,
                // 14).
                if(invert) {
                    vertices[4] = v2;
                    vertices[14] = v;
                    vertices[9] = v;
                    vertices[19] = v2;
                }

                // Rotate the texture coordinates by quarter turns
                switch(rotation) {

                    case 1:
                    {
                        float t = vertices[4]; vertices[4] = vertices[9]; vertices[9] = vertices[14]; vertices[14] = vertices[19]; vertices[19] = t;
                        t = vertices[3]; vertices[3] = vertices[8]; vertices[8] = vertices[13]; vertices[13] = vertices[18]; vertices[18] = t;
                    }
                    break;

                    case 2:
                    {
                        float t = vertices[3]; vertices[3] = vertices[13]; vertices[13] = t;
                        t = vertices[8]; vertices[8] = vertices[18]; vertices[18] = t;
                        t = vertices[4]; vertices[4] = vertices[14]; vertices[14] = t;
                        t = vertices[9]; vertices[9] = vertices[19]; vertices[19] = t;
                    }
                    break;

                    case 3:
                    {
                        float t = vertices[4]; vertices[4] = vertices[19]; vertices[19] = vertices[14]; vertices[14] = vertices[9]; vertices[9] = t;
                        t = vertices[3]; vertices[3] = vertices[18]; vertices[18] = vertices[13]; vertices[13] = vertices[8]; vertices[8] = t;
                    }
                    break;
                }

                batch.draw(region.getTexture(),vertices, 0, vertices.length);
            }

            gX = ox;
        }

    }
}
