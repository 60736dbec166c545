package com.melsalin.youxuan.model;

/**
 * enabled is a boxed Boolean, so getEnabled returns null until it is set. Unboxing that null
 * throws NullPointerException.
 */
public class OrderDetail {
	private String name;
	private String code;
	private String remark;
	private Boolean enabled;
	private String description;
	private String status;
	public String getName() {
		return name;
	}
	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public Boolean getEnabled() {
		return enabled;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getStatus() {
		return status;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getRemark() {
		return remark;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	
	

}
