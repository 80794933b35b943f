/*
 * One stored push: its id and the epoch time at which it fires.
 */
package com.zalrilin.push;

/**
 * A stored push, as kept in the Gson array that AlarmHelper.getPushInfoById reads.
 */
public class PushInfo {
	private int id;
	/** When it fires, in epoch milliseconds. */
	private long time;

	public int getId() {
		return id;
	}

	public long getTime() {
		return time;
	}
}
