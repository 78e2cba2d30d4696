/*
 * Computes a view's size from width and height measure specs, returning an immutable Size pair.
 */
package graphics.config;

/**
 * Used to measure a view
 *
 */
public interface Measurer  {

	public Size measure(int widthMeasureSpec, int heightMeasureSpec);

	
	public class Size{
		public final int width;
		public final int height;
		
		public Size(int width, int height){
			this.width = width;
			this.height = height;
		}
	}
}
