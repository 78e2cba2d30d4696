package graphics.config;

import android.view.View;

/**
 *Measures the view from the view spec
 */
public class SpecMeasurer implements Measurer {

	@Override
	public Size measure(int widthSpec, int heightSpec) {
		// Only the size part of each spec is used; the mode is ignored, so an unspecified spec can
		// give 0.
		int measuredWidth= View.MeasureSpec.getSize(widthSpec);
		int measuredHeight= View.MeasureSpec.getSize(heightSpec);
		return new Size(measuredWidth, measuredHeight);
	}

}
