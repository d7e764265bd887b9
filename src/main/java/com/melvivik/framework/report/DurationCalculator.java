package com.melvivik.framework.report;

import java.util.Date;

/**
 * The time between two dates as HH:mm:ss, which the report stores as its Duration.
 */
public class DurationCalculator {

	public static String calculate(Date start, Date end) {
		long seconds = (end.getTime() - start.getTime()) / 1000;
		return String.format("%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60);
	}
}
