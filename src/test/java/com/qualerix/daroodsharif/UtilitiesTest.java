/*
 * Pins the time formatting and percentage conversions behind the Audio screen's labels and seek
 * bar.
 */
package com.qualerix.daroodsharif;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {
	private final Utilities utils = new Utilities();

	@Test
	public void timerShowsHoursOnlyWhenThereAreAnyAndPadsSeconds() {
		// 3723000 ms is 1 h 2 min 3 s, and only the seconds are padded.
		assertEquals("1:2:03", utils.milliSecondsToTimer(3723000));
		assertEquals("0:09", utils.milliSecondsToTimer(9999));
	}

	@Test
	public void progressAndTimerConvertInWholeSeconds() {
		assertEquals(49, utils.getProgressPercentage(90500, 181000));
		assertEquals(90000, utils.progressToTimer(50, 181000));
	}
}
