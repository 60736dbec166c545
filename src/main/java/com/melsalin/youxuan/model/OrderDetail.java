package com.melsalin.youxuan.model;

/**
 * One App entry of the update feed. force is a boxed Boolean, so getForce returns null until it is
 * set. Unboxing that null throws NullPointerException.
 */
public class OrderDetail {
	private String appType;
	private String appId;
	private String appPath;
	private Boolean force;
	private String appName;
	private String appVer;
	public String getAppType() {
		return appType;
	}
	public void setForce(Boolean force) {
		this.force = force;
	}
	public void setAppId(String appId) {
		this.appId = appId;
	}
	public Boolean getForce() {
		return force;
	}
	public void setAppType(String appType) {
		this.appType = appType;
	}
	public String getAppVer() {
		return appVer;
	}
	public void setAppName(String appName) {
		this.appName = appName;
	}
	public String getAppPath() {
		return appPath;
	}
	public void setAppVer(String appVer) {
		this.appVer = appVer;
	}
	public void setAppPath(String appPath) {
		this.appPath = appPath;
	}
	
	

}
