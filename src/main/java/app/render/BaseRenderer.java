package app.render;

import java.io.Flushable;

import com.badlogic.gdx.math.Matrix4;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import com.badlogic.gdx.maps.tiled.tiles.AnimatedTiledMapTile;

import com.badlogic.gdx.math.Rectangle;

import app.scene.Anchor;
import com.badlogic.gdx.maps.tiled.TiledMap;
import app.scene.Grid;
import app.scene.Visitor;

import com.badlogic.gdx.maps.MapObject;
import com.badlogic.gdx.maps.MapGroupLayer;
import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;

public abstract class BaseRenderer implements Visitor, Flushable {

    protected Batch batch;
    protected TiledMap map;
    protected Rectangle clipRect;
    protected boolean batching;
    protected Rectangle tmpRect = new Rectangle();
    /**
     * Holds one quad: 4 corners x 5 floats (x, y, packed colour, u, v), reused by every draw.
     */
    protected float[] vertices = new float[20];

    protected float scale;

    public BaseRenderer(TiledMap map) {
        this(map, 1.f);
    }

    public BaseRenderer(TiledMap map, float scale) {

        this.map = map;
        this.scale = scale;
        clipRect = new Rectangle();
        batch = new SpriteBatch();
        batching = true;
    }

  /**
   * AnimatedTiledMapTile is updated before every batch begins.
   */
  protected void beginBatch() {

      AnimatedTiledMapTile.updateAnimationBaseTime();
      batch.begin();
    }

    protected void endBatch() {

        batch.end();
    }

    /**
     * Draws one anchor as a quad. Anchors without a region, or lying wholly outside clipRect, draw
     * nothing.
     */
    public void drawSprite(Anchor anchor) {

        TextureRegion region = anchor.getTextureRegion();
        if(region == null) return;

        Color c = batch.getColor();

        float[] vertices = this.vertices;

        float tx = anchor.getScale();
        float ty = anchor.getOpacity();
        float justifyWidth = anchor.getParallaxX();
        float justifyHeight = anchor.getParallaxY();

        // getScale() and getOpacity() act as the position here. Justify 1 keeps the sprite fixed
        // in the world; otherwise it shifts by clipRect.x * (1 - justify). For example, justify
        // 0.5 with clipRect.x 200 moves it +100.
        float x = tx * scale - (clipRect.x * (justifyWidth - 1));
        float y = ty * scale - (clipRect.y * (justifyHeight - 1));
        float x2 = x + (region.getRegionWidth() * scale);
        float y2 = y + (region.getRegionHeight() * scale);

        // Skip sprites outside the visible area
        tmpRect.set(x,y,x2-x,y2-y);
        // Culls only sprites that neither overlap clipRect nor lie inside it.
        if(!clipRect.overlaps(tmpRect) && !clipRect.contains(tmpRect))
            return;

        float u = region.getU();
        float v = region.getV();
        float u2 = region.getU2();
        float v2 = region.getV2();
        // The batch tint's alpha is scaled by the anchor's alpha, e.g. 0.8 x 0.5 = 0.4.
        float color = Color.toFloatBits(c.r, c.g, c.b, c.a * anchor.getAlpha());

        // Corner order is (x,y), (x,y2), (x2,y2), (x2,y), each with its matching UV.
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

        batch.draw(region.getTexture(),vertices, 0, vertices.length);
    }

    protected void drawNode(MapLayer node) {

        // A hidden node hides its whole subtree.
        if(!node.isVisible()) return;

        // Order matters: a node that is a MapGroupLayer is drawn as a group even if it is also a
        // Grid or Anchor.
        if(node instanceof MapGroupLayer) {

            MapLayers layers = ((MapGroupLayer)node).getLayers();
            for(int i = 0; i < layers.getCount(); i++)
            {
                MapLayer next = layers.get(i);
                if(next.isVisible())
                    drawNode(next);
            }
        }
        else if(node instanceof Grid)
            visit((Grid)node);
        else if(node instanceof Anchor)
            drawSprite((Anchor)node);
        else visitChildren(node);
    }

    public void visitLeaf(MapObject entry)
    { }

    public void visitChildren(MapLayer node) {

        for(MapObject entry: node.getObjects())
            visitLeaf(entry);
    }

    @Override
    public void flush() {

        // Flushes only while batching is on.
        if(batching)
            batch.flush();
    }

    @Override
    public void render() {

        beginBatch();
        // All nodes share a single begin/end pair.
        for(MapLayer next : map.getLayers())
            drawNode(next);
        endBatch();
    }

    @Override
    public void setView(Matrix4 projection, float x, float y, float width, float height) {

        batch.setProjectionMatrix(projection);
        clipRect.set(x, y, width, height);
    }

    @Override
    public void render(int[] layers) {

        beginBatch();
        for(int layer : layers)
            drawNode(map.getLayers().get(layer));
        endBatch();
    }

    @Override
    public void setView(OrthographicCamera vr) {

        // Must run before render() so that clipRect matches the current view.
        batch.setProjectionMatrix(vr.projection);

        float w = vr.viewportWidth * vr.zoom;
        float h = vr.viewportHeight * vr.zoom;

        // Bounding box of the (possibly rotated) view
        float width = w * Math.abs(vr.up.y) + h * Math.abs(vr.up.x);
        float height = h * Math.abs(vr.up.y) + w * Math.abs(vr.up.x);

        // clipRect is the axis-aligned box around the possibly rotated view. up (0,1) gives w x h,
        // and up (1,0) swaps them. An 800 x 600 view at zoom 2 turned 45 degrees gives about 1980
        // x 1980.
        clipRect.set(vr.position.x - (width / 2f), vr.position.y - (height / 2f), width, height);
    }

}
