package com.melsalin.youxuan.model;

/**
 * A plain holder. The time strings are stored as given, with no parsing or checks. enabled
 * defaults to false and count defaults to 0.
 */
public class ReminderInfo {
	private int remindId;
	private int count;
	private String noonTime;
	private String morningTime;
	private String  remarks;
	private boolean enabled;
	
	public void setCount(int count) {
		this.count = count;
	}
	public void setMorningTime(String morningTime) {
		this.morningTime = morningTime;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public int getRemindId() {
		return remindId;
	}
	public void setRemindId(int remindId) {
		this.remindId = remindId;
	}

	public void setNoonTime(String noonTime) {
		this.noonTime = noonTime;
	}
	public int getCount() {
		return count;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
	public String getMorningTime() {
		return morningTime;
	}
	public String getNoonTime() {
		return noonTime;
	}
	public String getRemarks() {
		return remarks;
	}
	

}
