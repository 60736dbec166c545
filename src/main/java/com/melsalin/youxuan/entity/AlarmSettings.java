package com.melsalin.youxuan.entity;

import com.melsalin.youxuan.model.SlideHolder;

/**
 * One message of the message center. Extends SlideHolder so each entry carries its own SlideView.
 * notifyDate and createDate are kept as the strings the server sends.
 */
public class AlarmSettings extends SlideHolder {
	public boolean read;
	public int id;
	public int notifyType;
	public String title;
	public String createUser;
	public String content;
	public String notifyDate;
	public String createDate;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setNotifyDate(String notifyDate) {
		this.notifyDate = notifyDate;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public void setNotifyType(int notifyType) {
		this.notifyType = notifyType;
	}

	public String getTitle() {
		return title;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getContent() {
		return content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isRead() {
		return read;
	}

}
