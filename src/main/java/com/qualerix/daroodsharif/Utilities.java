package com.qualerix.daroodsharif;

public class Utilities {

	/**
	 * Formats as [h:]m:ss with minutes unpadded. For example, 3723000 ms gives "1:2:03" and 65000
	 * ms gives "1:05".
	 */
	public String milliSecondsToTimer(long milliseconds) {
		String finalTimerString = "";
		String secondsString = "";

		// total hours
		int hours = (int) (milliseconds / (1000 * 60 * 60));
		// extracting remaining minutes
		int minutes = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
		// extracting remaining seconds
		int seconds = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60) / 1000);
		// if hour is greater than 0 then prepare the hours text
		if (hours > 0) {
			finalTimerString = hours + ":";
		}
		// if seconds are less than 10 then add 0 before the seconds
		if (seconds < 10) {
			secondsString = "0" + seconds;
		} else {
			secondsString = "" + seconds;
		}
		finalTimerString = finalTimerString + minutes + ":" + secondsString;

		// returning total timerString
		return finalTimerString;
	}

	/**
	 * Uses whole seconds: 90500 of 181000 ms gives 90/181, which is 49. A totalDuration under 1000
	 * ms makes the divisor zero, and the result becomes 0 or Integer.MAX_VALUE.
	 */
	public int getProgressPercentage(long currentDuration, long totalDuration) {
		Double percentage = (double) 0;

		// Converting milliseconds to seconds
		long currentSeconds = (int) (currentDuration / 1000);
		long totalSeconds = (int) (totalDuration / 1000);

		// calculating the played percentage
		percentage = (((double) currentSeconds / totalSeconds) * 100);

		// return percentage
		return percentage.intValue();
	}

	/**
	 * The inverse of getProgressPercentage, truncated to whole seconds. For example, progress 50
	 * of 181000 ms gives 90000.
	 */
	public int progressToTimer(int progress, int totalDuration) {
		int currentDuration = 0;
		totalDuration = totalDuration / 1000;
		currentDuration = (int) ((((double) progress) / 100) * totalDuration);

		// return current duration in milliseconds
		return currentDuration * 1000;
	}
}
