/*
 * Pins down the firing rules of CountdownTimer. update() returns true on the step that takes the
 * remaining time below zero, after which a repeating timer reloads its full duration and a
 * one-shot timer stops. Progress is the remaining share of the duration.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class CountdownTimerTest {

	@Test
	void firesOnceBelowZeroAndReloadsWithoutTheLeftover() {
		CountdownTimer timer = new CountdownTimer();
		timer.start(1F, false);
		assertFalse(timer.update(1F)); // exactly 0 does not fire
		// 1 − 1 = 0 did not fire, but another 0.3 goes to −0.3, fires, and reloads to exactly 1
		// instead of 0.7.
		assertTrue(timer.update(0.3F));
		assertEquals(1F, timer.getRemaining());
		assertTrue(timer.isRunning());
	}

	@Test
	void oneShotFlagStopsTheTimerAfterItFires() {
		CountdownTimer timer = new CountdownTimer();
		timer.restart(0.5F, true);
		// 0.6 passes the 0.5 duration. Afterwards updates do nothing and progress reads 0.
		assertTrue(timer.update(0.6F));
		assertFalse(timer.isRunning());
		assertFalse(timer.update(10F));
		assertEquals(0F, timer.getProgressPercent());
	}

	@Test
	void startingEmptyFiresOnTheFirstStep() {
		CountdownTimer timer = new CountdownTimer();
		// The third argument starts the timer empty, so any positive step fires.
		timer.start(2F, false, true);
		assertTrue(timer.update(0.01F));
	}

	@Test
	void progressIsTheRemainingShareOfTheDuration() {
		CountdownTimer timer = new CountdownTimer(10F);
		timer.reset(false);
		timer.update(7.5F);
		// 7.5 of 10 elapsed leaves 2.5, which is 25 %, and a zero duration reports 0 %.
		assertEquals(25F, timer.getProgressPercent(), 1e-4F);
		timer.setDuration(0F);
		assertEquals(0F, timer.getProgressPercent());
	}

	@Test
	void aTimerNeverStartedDoesNotRun() {
		CountdownTimer timer = new CountdownTimer(0.1F);
		// A timer that was constructed but never started neither fires nor counts down.
		assertFalse(timer.update(1F));
		assertEquals(0.1F, timer.getRemaining());
	}
}
