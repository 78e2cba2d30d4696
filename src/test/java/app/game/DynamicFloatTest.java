/*
 * Checks how DynamicFloat steps within [0, 1]. Each advance adds speed × delta, and at a limit the
 * value clamps (hold), wraps to the other end, or reflects (bounce).
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class DynamicFloatTest {

	private static final float STEP = 0.06F; // with speed 5 the value moves 0.3 a step

	@Test
	void holdClampsAtTheTop() {
		DynamicFloat value = new DynamicFloat(0.9F, 5F, 0F, 1F, true, false);
		assertEquals(1F, value.advance(STEP), 1e-5F);
		assertEquals(1F, value.advance(STEP), 1e-5F);
	}

	@Test
	void withoutHoldOrBounceTheValueWrapsToTheBottom() {
		DynamicFloat value = new DynamicFloat(0.9F, 5F, 0F, 1F, false, false);
		// 0.9 + 0.3 = 1.2 overshoots 1 by 0.2 and re-enters from 0 at 0.2.
		assertEquals(0.2F, value.advance(STEP), 1e-5F);
	}

	@Test
	void bounceReflectsAtBothEnds() {
		DynamicFloat value = new DynamicFloat(0.9F, 5F, 0F, 1F, false, true);
		// 0.9 + 0.3 overshoots by 0.2 and reflects to 0.8, then moves down 0.3 a step to 0.5 and
		// 0.2. Next, 0.2 − 0.3 = −0.1 reflects to 0.1, and the value turns up to 0.4.
		assertEquals(0.8F, value.advance(STEP), 1e-5F);
		assertEquals(0.5F, value.advance(STEP), 1e-5F);
		assertEquals(0.2F, value.advance(STEP), 1e-5F);
		assertEquals(0.1F, value.advance(STEP), 1e-5F);
		assertEquals(0.4F, value.advance(STEP), 1e-5F);
	}

	@Test
	void bounceWithHoldTurnsAtTheLimit() {
		DynamicFloat value = new DynamicFloat(0.9F, 5F, 0F, 1F, true, true);
		assertEquals(1F, value.advance(STEP), 1e-5F);
		// Hold stops at 1 instead of reflecting the 0.2 overshoot, and the direction still flips:
		// 1 − 0.3 = 0.7.
		assertEquals(0.7F, value.advance(STEP), 1e-5F);
	}

	@Test
	void aLongFrameMovesAtMostTheCappedStep() {
		DynamicFloat value = new DynamicFloat(0F, 10F, 0F, 100F, true, false);
		// A 1 s frame at speed 10 would move 10, but it moves 0.668 = 10 × 0.0668, as if the frame
		// lasted 0.0668 s.
		assertEquals(0.668F, value.advance(1F), 1e-5F);
	}
}
