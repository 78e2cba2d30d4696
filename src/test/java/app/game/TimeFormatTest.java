/*
 * Checks that formatTime turns a count of seconds into zero-padded minutes and seconds; minutes
 * never roll over into hours, so 3600 gives 60:00.
 */
package app.game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class TimeFormatTest {

	@Test
	void formatsMinutesAndSecondsWithTwoDigits() {
		assertEquals("00:05", TimeFormat.formatTime(5));
		assertEquals("00:59", TimeFormat.formatTime(59));
		assertEquals("01:15", TimeFormat.formatTime(75));
		assertEquals("10:00", TimeFormat.formatTime(600));
		assertEquals("60:00", TimeFormat.formatTime(3600));
	}
}
