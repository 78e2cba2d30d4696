package graphics.config;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.view.View.MeasureSpec;

@RunWith(RobolectricTestRunner.class)
public class SpecMeasurerTest {

	@Test
	public void measuresTheSizeOfEachSpecWhateverItsMode() {
		Measurer.Size size = new SpecMeasurer().measure(MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(720, MeasureSpec.AT_MOST));
		assertEquals(1280, size.width);
		assertEquals(720, size.height);
	}
}
