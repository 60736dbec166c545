package com.melsalin.youxuan.model;

/**
 * Only the morning and noon slots carry a dose count. Every time is kept as an unparsed string.
 * The counts stay 0 and the strings stay null until set.
 */
public class DoseSchedule {

	private String medicineName;
	private int morningCount;
	private String morningTime;
	private int noonCount;
	private String noonTime;
	private String eveningTime;
	private String nightTime;
	private String unit;
	
	public String getMorningTime() {
		return morningTime;
	}
	public void setMorningCount(int morningCount) {
		this.morningCount = morningCount;
	}
	public void setMorningTime(String morningTime) {
		this.morningTime = morningTime;
	}
	public String getNoonTime() {
		return noonTime;
	}
	public void setNoonCount(int noonCount) {
		this.noonCount = noonCount;
	}
	public void setNoonTime(String noonTime) {
		this.noonTime = noonTime;
	}
	public String getEveningTime() {
		return eveningTime;
	}
	public void setEveningTime(String eveningTime) {
		this.eveningTime = eveningTime;
	}
	public int getMorningCount() {
		return morningCount;
	}
	public void setNightTime(String nightTime) {
		this.nightTime = nightTime;
	}
	public int getNoonCount() {
		return noonCount;
	}
	public void setMedicineName(String medicineName) {
		this.medicineName = medicineName;
	}
	
	public String getMedicineName() {
		return medicineName;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}

	
}
