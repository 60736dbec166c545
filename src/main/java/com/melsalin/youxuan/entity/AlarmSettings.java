package com.melsalin.youxuan.entity;

import com.melsalin.youxuan.model.SlideHolder;

/**
 * Extends SlideHolder so each entry carries its own SlideView. hour and minute are not
 * range-checked. startTime and endTime are strings here, unlike the long endTime in
 * AlarmScheduler.
 */
public class AlarmSettings extends SlideHolder {
	public boolean enabled;
	public int hour;
	public int minute;
	public String weekDays;
	public String label;
	public String sound;
	public String startTime;
	public String endTime;

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setMinute(int minute) {
		this.minute = minute;
	}

	public String getWeekDays() {
		return weekDays;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getSound() {
		return sound;
	}

	public void setWeekDays(String weekDays) {
		this.weekDays = weekDays;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public boolean isEnabled() {
		return enabled;
	}

}
