package com.melsalin.youxuan.entity;

/**
 * Holds the access token, refresh token and open id strings exactly as set. No expiry or validity
 * checks are made here.
 */
public class TokenInfo{
	private String accessToken;
	private String refreshToken;
	private String openId;
	public String getAccessToken() {
		return accessToken;
	}
	public void setAccessToken(String accessToken) {
		this.accessToken = accessToken;
	}
	public String getRefreshToken() {
		return refreshToken;
	}
	public void setRefreshToken(String refreshToken) {
		this.refreshToken = refreshToken;
	}
	public String getOpenId() {
		return openId;
	}
	public void setOpenId(String openId) {
		this.openId = openId;
	}

}
