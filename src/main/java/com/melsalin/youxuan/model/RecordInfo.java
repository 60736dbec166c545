package com.melsalin.youxuan.model;

/**
 * title, type, code and content are public and also have setters, so both routes write the same
 * field. count and status default to 0.
 */
public class RecordInfo {
	
	private String date;
	public String title;
	private int count;
	public int type;
	private int status;
	public String code;
	public String content;
	
	public String getDate() {
		return date;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setDate(String date) {
		this.date = date;
	}
	public int getStatus() {
		return status;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public int getCount() {
		return count;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getTitle() {
		return title;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public int getType() {
		return type;
	}
	public String getCode() {
		return code;
	}
	
	
}
