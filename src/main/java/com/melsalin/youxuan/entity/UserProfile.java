/*
 * Holds a user's profile and builds it from a server response. fromJson reads the nested "obj"
 * object and copies userCode, name, address, mobile, sex, birthday and the province, city and
 * region ids through the setters, while the other fields keep their defaults. Any JSONException is
 * printed and turns into a null return.
 */
package com.melsalin.youxuan.entity;

import com.melsalin.youxuan.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serializable through BaseModel. Every field is public, so the setters are not the only way to
 * write them.
 */
public class UserProfile extends BaseModel {
	public String userCode;
	public String accountId;
	public String name;
	public String headImg;
	public String address;
	public String mobile;
	public String sex;
	public String birthday;
	public String summary;
	public String job;
	public String company;
	public String email;
	public boolean verified;
	public String nickname;
	public String bio;
	public boolean active;
	
	/**
	 * The region ids are stored as strings, with no numeric parsing.
	 */
	public String provinceId;
	public String cityId;
	public String regionId;

	public String getProvinceId() {
		return provinceId;
	}

	public void setProvinceId(String provinceId) {
		this.provinceId = provinceId;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	public String getCityId() {
		return cityId;
	}

	public void setCityId(String cityId) {
		this.cityId = cityId;
	}

	public String getRegionId() {
		return regionId;
	}

	public void setRegionId(String regionId) {
		this.regionId = regionId;
	}

	public String getBio() {
		return bio;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public boolean isActive() {
		return active;
	}

	public String getNickname() {
		return nickname;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public boolean isVerified() {
		return verified;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getName() {
		return name;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAddress() {
		return address;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public String getMobile() {
		return mobile;
	}

	public void setJob(String job) {
		this.job = job;
	}

	public String getSex() {
		return sex;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getSummary() {
		return summary;
	}

	public String getJob() {
		return job;
	}

	public String getCompany() {
		return company;
	}

	public String getEmail() {
		return email;
	}

	/**
	 * Expects the profile wrapped under "obj". Returns a new instance or null and never passes a
	 * JSONException on to the caller.
	 */
	public static UserProfile fromJson(JSONObject jsonObject) {
		try {
			// A missing or non-object "obj", or any field missing from the getString reads below,
			// throws JSONException, so the method returns null instead of a partly filled profile.
			jsonObject = jsonObject.getJSONObject("obj");
			if (jsonObject == null) {
				return null;
			}else {
				UserProfile userProfile = new UserProfile();
				System.out.println(userProfile==null);
				userProfile.setUserCode(jsonObject.getString("userCode"));
				userProfile.setName(jsonObject.getString("name"));
				// A non-empty headimg becomes an absolute URL: backslashes turn into slashes and
				// the fixed host is put in front, so "\img\a.png" yields the host followed by
				// "/img/a.png". Otherwise headImg is set to null.
				if(!StringUtils.isEmpty(jsonObject.getString("headimg"))) {
					userProfile.setHeadImg("http://cloud.example"+jsonObject.getString("headimg").replace("\\", "/"));
				
				}else{
					userProfile.setHeadImg(null);
				}
				userProfile.setAddress(jsonObject.getString("address"));
				userProfile.setMobile(jsonObject.getString("mobile"));
				userProfile.setSex(jsonObject.getString("sex"));
				userProfile.setBirthday(jsonObject.getString("birthday"));
				userProfile.setCityId(jsonObject.getString("cityId"));
				userProfile.setProvinceId(jsonObject.getString("provinceId"));
				userProfile.setRegionId(jsonObject.getString("regionId"));
				return userProfile;
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
