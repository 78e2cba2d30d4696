// Stands in for the obfuscated library name o.a_2: libGDX's com.badlogic.gdx.graphics.g2d.Batch
// (an interface). The game's batches are the library's own, so the stages hand theirs out wrapped in
// a Bridge (of), which is an o.a_2 and hands every call on to the real batch.
package o;

import com.badlogic.gdx.graphics.g2d.Batch;

public interface a_2 extends Batch {

	/** begin */
	default void x() {
		begin();
	}

	/** end */
	default void f() {
		end();
	}

	/** setProjectionMatrix */
	default void U(com.badlogic.gdx.math.Matrix4 projection) {
		setProjectionMatrix(projection);
	}

	/** setColor */
	default void G(com.badlogic.gdx.graphics.Color tint) {
		setColor(tint);
	}

	/** draw(region, x, y, width, height) */
	default void S(com.badlogic.gdx.graphics.g2d.TextureRegion region, float x, float y, float width, float height) {
		draw(region, x, y, width, height);
	}

	/**
	 * The batch itself when it already is an o.a_2, else a bridge around it (the batches libGDX
	 * makes, such as a Stage's SpriteBatch, are plain Batches).
	 */
	static a_2 of(Batch batch) {
		if (batch instanceof a_2)
			return (a_2) batch;
		Bridge last = Bridge.last;
		if (last == null || last.batch != batch)
			Bridge.last = last = new Bridge(batch);
		return last;
	}

	/** Hands every Batch call on to the wrapped batch. */
	final class Bridge implements a_2 {

		private static Bridge last;

		public final Batch batch;

		public Bridge(Batch batch) {
			this.batch = batch;
		}

		@Override
		public void dispose() {
			batch.dispose();
		}

		@Override
		public void begin() {
			batch.begin();
		}

		@Override
		public void end() {
			batch.end();
		}

		@Override
		public void setColor(com.badlogic.gdx.graphics.Color p0) {
			batch.setColor(p0);
		}

		@Override
		public void setColor(float p0, float p1, float p2, float p3) {
			batch.setColor(p0, p1, p2, p3);
		}

		@Override
		public com.badlogic.gdx.graphics.Color getColor() {
			return batch.getColor();
		}

		@Override
		public void setPackedColor(float p0) {
			batch.setPackedColor(p0);
		}

		@Override
		public float getPackedColor() {
			return batch.getPackedColor();
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, int p10, int p11, int p12, int p13, boolean p14, boolean p15) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10, p11, p12, p13, p14, p15);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2, float p3, float p4, int p5, int p6, int p7, int p8, boolean p9, boolean p10) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2, int p3, int p4, int p5, int p6) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6, p7, p8);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2) {
			batch.draw(p0, p1, p2);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float p1, float p2, float p3, float p4) {
			batch.draw(p0, p1, p2, p3, p4);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.Texture p0, float[] p1, int p2, int p3) {
			batch.draw(p0, p1, p2, p3);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion p0, float p1, float p2) {
			batch.draw(p0, p1, p2);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion p0, float p1, float p2, float p3, float p4) {
			batch.draw(p0, p1, p2, p3, p4);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion p0, float p1, float p2, float p3, float p4, float p5, float p6, float p7, float p8, float p9, boolean p10) {
			batch.draw(p0, p1, p2, p3, p4, p5, p6, p7, p8, p9, p10);
		}

		@Override
		public void draw(com.badlogic.gdx.graphics.g2d.TextureRegion p0, float p1, float p2, com.badlogic.gdx.math.Affine2 p3) {
			batch.draw(p0, p1, p2, p3);
		}

		@Override
		public void flush() {
			batch.flush();
		}

		@Override
		public void disableBlending() {
			batch.disableBlending();
		}

		@Override
		public void enableBlending() {
			batch.enableBlending();
		}

		@Override
		public void setBlendFunction(int p0, int p1) {
			batch.setBlendFunction(p0, p1);
		}

		@Override
		public void setBlendFunctionSeparate(int p0, int p1, int p2, int p3) {
			batch.setBlendFunctionSeparate(p0, p1, p2, p3);
		}

		@Override
		public int getBlendSrcFunc() {
			return batch.getBlendSrcFunc();
		}

		@Override
		public int getBlendDstFunc() {
			return batch.getBlendDstFunc();
		}

		@Override
		public int getBlendSrcFuncAlpha() {
			return batch.getBlendSrcFuncAlpha();
		}

		@Override
		public int getBlendDstFuncAlpha() {
			return batch.getBlendDstFuncAlpha();
		}

		@Override
		public com.badlogic.gdx.math.Matrix4 getProjectionMatrix() {
			return batch.getProjectionMatrix();
		}

		@Override
		public com.badlogic.gdx.math.Matrix4 getTransformMatrix() {
			return batch.getTransformMatrix();
		}

		@Override
		public void setProjectionMatrix(com.badlogic.gdx.math.Matrix4 p0) {
			batch.setProjectionMatrix(p0);
		}

		@Override
		public void setTransformMatrix(com.badlogic.gdx.math.Matrix4 p0) {
			batch.setTransformMatrix(p0);
		}

		@Override
		public void setShader(com.badlogic.gdx.graphics.glutils.ShaderProgram p0) {
			batch.setShader(p0);
		}

		@Override
		public com.badlogic.gdx.graphics.glutils.ShaderProgram getShader() {
			return batch.getShader();
		}

		@Override
		public boolean isBlendingEnabled() {
			return batch.isBlendingEnabled();
		}

		@Override
		public boolean isDrawing() {
			return batch.isDrawing();
		}
	}
}
