package com.melsalin.youxuan.model;

/**
 * One pharmacy of the member's credit list: its id and name, the credit there and the member's
 * vip code and vip id there. The ids are kept as Strings with no numeric parsing. The fields are
 * public, so the setters are not the only way to write them.
 */
public class ProductInfo {
	
	public String vipId;
	public int credit;
	public String pharmacyName;
	public String pharmacyId;
	public String vipCode;
	
	public String getPharmacyId() {
		return pharmacyId;
	}
	public void setCredit(int credit) {
		this.credit = credit;
	}
	public void setPharmacyId(String pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
	public int getCredit() {
		return credit;
	}
	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}
	public String getPharmacyName() {
		return pharmacyName;
	}
	public void setVipCode(String vipCode) {
		this.vipCode = vipCode;
	}
	public String getVipCode() {
		return vipCode;
	}
	public void setVipId(String vipId) {
		this.vipId = vipId;
	}

}
