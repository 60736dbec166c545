package com.melsalin.youxuan.entity;

/**
 * One region of the region file: its id, its name and its parent's id ("0" for a province), kept
 * exactly as set.
 */
public class TokenInfo{
	private String name;
	private String parentId;
	private String id;
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
