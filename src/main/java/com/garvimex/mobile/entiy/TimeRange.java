/*
 * Groups a start time and an end time, stored as long values, with a label.
 */
package com.garvimex.mobile.entiy;

public class TimeRange {

	private long startTime;

	private long endTime;

	private String label;

}
