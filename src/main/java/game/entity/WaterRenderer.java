/*
 * Draws a water surface as a textured quad whose texture lookups are shifted by a displacement map
 * and a moving sine wave, plus a plain textured rectangle for the depth below it. setBounds
 * rebuilds the quad and the overlay from a rectangle it shares with its owner. advance moves the
 * wave phase, renderWater draws the quad with its own shader, and draw puts the overlay through a
 * Batch. setBounds must run before renderWater, since the mesh is only built there.
 */
package game.entity;

import com.badlogic.gdx.physics.box2d.World;

import app.game.GameScreen;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.MathUtils;

public class WaterRenderer {
   private TextureRegion region;
   private Texture texture;
   private Texture displacementMap;
   GameScreen game;
   /**
    * Passes texture coordinates through, sets a white vertex colour and projects positions with
    * u_worldView.
    */
   String vertexSource = "attribute vec4 a_position;    \nattribute vec2 a_texCoord0;\nuniform mat4 u_worldView;\nvarying vec4 v_color;varying vec2 v_texCoords;void main()                  \n{                            \n   v_color = vec4(1, 1, 1, 1); \n   v_texCoords = a_texCoord0; \n   gl_Position =  u_worldView * a_position;  \n}                            \n";
   /**
    * Samples the displacement map at one sixth of the coordinates, then shifts the v lookup by 0.1
    * of its y channel, less 0.15, plus a sine in x of amplitude 0.005 whose phase comes from
    * timedelta.
    */
   String waterFragmentSource = "#ifdef GL_ES\nprecision mediump float;\n#endif\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nuniform sampler2D u_texture2;\nuniform float timedelta;\nvoid main()                                  \n{                                            \n  vec2 displacement = texture2D(u_texture2, v_texCoords/6.0).xy;\n  float t=v_texCoords.y +displacement.y*0.1-0.15+  (sin(v_texCoords.x * 60.0+timedelta) * 0.005); \n  gl_FragColor = v_color * texture2D(u_texture, vec2(v_texCoords.x,t));\n}";
   String plainFragmentSource = "#ifdef GL_ES\nprecision mediump float;\n#endif\nvarying vec4 v_color;\nvarying vec2 v_texCoords;\nuniform sampler2D u_texture;\nvoid main()                                  \n{                                            \n  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n}";
   OrthographicCamera camera;
   float time;
   /**
    * Wave phase in radians, sent negated as timedelta.
    */
   float phase;
   Rectangle overlayBounds;
   Rectangle bounds;
   Mesh mesh;
   /**
    * True when the bounds are taller than the 100-unit shader strip, so a plain overlay fills the
    * rest.
    */
   boolean hasOverlay;
   ShaderProgram shader;

   public WaterRenderer(GameScreen game, OrthographicCamera camera, Rectangle bounds, World world, String texture) {
      this.phase = 0;
      this.hasOverlay = false;
      this.game = game;
      this.camera = camera;
      // This Rectangle belongs to the caller, and setBounds writes into it, so the caller sees the same
      // values.
      this.bounds = bounds;
      this.overlayBounds = new Rectangle(0, 0, 0, 0);
      this.load(texture);
   }

   /**
    * Returns the input unchanged, so mesh corners use the same coordinates as bounds and
    * camera.combined projects them.
    */
   private float convertX(float worldX) {
      return worldX;
   }

   private float convertY(float y) {
      return y;
   }

   public void load(String textureName) {
      // Names are lowercased, so "Water" loads water.png and the region waterfiller.
      String fileName = textureName.toLowerCase() + ".png";
      String regionName = textureName.toLowerCase() + "filler";
      this.texture = game.textureManager.getTexture(fileName, true);
      this.region = game.textureManager.getRegion("images_game.pack", regionName);
      // The overlay uses only the 40 by 40 square that starts 10 pixels into the filler region.
      this.region = new TextureRegion(this.region, 10, 10, 40, 40);
      this.displacementMap = game.textureManager.getTexture("waterdisplacement.png", true);
      this.displacementMap.setWrap(Texture.TextureWrap.Repeat, Texture.TextureWrap.Repeat);
      // With pedantic off, setting a uniform that the shader compiler dropped does not throw.
      ShaderProgram.pedantic = false;
      this.shader = new ShaderProgram(this.vertexSource, this.waterFragmentSource);
      this.time = 1.0F;
   }

   public void draw(Batch batch) {
      if (this.hasOverlay) {
         batch.draw(this.region, overlayBounds.x, overlayBounds.y, overlayBounds.width, overlayBounds.height);
      }
   }

   public void renderWater() {
      if (this.shader != null) {
         Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
         Gdx.gl.glEnable(GL20.GL_BLEND);
         // Units 1 and 2 match the sampler uniforms set below.
         this.texture.bind(1);
         this.displacementMap.bind(2);
         this.shader.begin();
         this.shader.setUniformMatrix("u_worldView", this.camera.combined);
         this.shader.setUniformi("u_texture", 1);
         this.shader.setUniformi("u_texture2", 2);
         this.shader.setUniformf("timedelta", -this.phase);
         // Primitive 6 is GL_TRIANGLE_FAN, which turns the four corners into one quad.
         this.mesh.render(this.shader, 6);
         this.shader.end();
      }
   }

   public void setBounds(float x, float y, float width, float height) {
      // Heights under 100 only log a warning and are still applied.
      if (height < 100.0F) {
         Gdx.app.log("ExampleStudioError", "Water.SetWaterBounds methoduna yukseklik olarak 100'den ufak bir sey gonderildi, cizim sacmalayabilir");
      }
      this.bounds.x = x;
      this.bounds.y = y;
      this.bounds.width = width;
      this.bounds.height = height;
      // The shader strip covers the top 100 units plus 20 above; the plain overlay fills the rest below.
      this.mesh = this.buildMesh(this.convertX(x), this.convertY(y + (height - 100.0F)), this.convertX(x + width), this.convertY(y + (height - 100.0F)), this.convertX(x + width), this.convertY(y + height + 20.0F), this.convertX(x), this.convertY(y + height + 20.0F));
      // With y 0 and height 300, the strip spans 200 to 320 and the overlay 0 to 200. With height
      // 80 the strip starts at −20, below y, and there is no overlay.
      this.hasOverlay = height - 100.0F > 0.0F;
      if (this.hasOverlay) {
         // A fresh rectangle is made each time, so the shared bounds object is never used as the
         // overlay.
         this.overlayBounds = new Rectangle(x, y, width, height - 100.0F);
      }
   }

   public void advance(float delta) {
      // The time is kept from 1 to 2, so the one 2π taken off keeps the phase within 0 to 2π. At
      // time 1.25 the phase is 7.85, which becomes 1.57.
      this.phase = (this.time = (this.time + delta) % 1.0F + 1.0F) * MathUtils.PI2;
      if (this.phase > MathUtils.PI2) {
         this.phase -= MathUtils.PI2;
      }
   }

   public Mesh buildMesh(float x1, float y1, float x2, float y2, float x3, float y3, float x4, float y4) {
      // Per vertex: x, y, z, u, v
      float[] verts = new float[]{x1, y1, 0.0F, 1.0F, 1.0F, x2, y2, 0.0F, 0.0F, 1.0F, x3, y3, 0.0F, 0.0F, 0.0F, x4, y4, 0.0F, 1.0F, 0.0F};
      // Usage flags 1 and 16 are libGDX's Position and TextureCoordinates; the mesh is static,
      // with four vertices and no indices.
      Mesh mesh = new Mesh(true, 4, 0, new VertexAttribute(1, 3, "a_position"), new VertexAttribute(16, 2, "a_texCoord0"));
      mesh.setVertices(verts);
      return mesh;
   }
}
