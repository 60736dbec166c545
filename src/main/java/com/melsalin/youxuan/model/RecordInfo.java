package com.melsalin.youxuan.model;

/**
 * One entry of the credit history: the pharmacy and its id, the sale it came from, the date, the
 * credit, its in/out flag ("收" or "支") and a remark. createDate, credit, ioFlag and remark are
 * public and also have setters, so both routes write the same field. The ids default to 0.
 */
public class RecordInfo {
	
	private String pharmacy;
	public String createDate;
	private int salesId;
	public int credit;
	private int pharmacyId;
	public String ioFlag;
	public String remark;
	
	public String getPharmacy() {
		return pharmacy;
	}
	public void setPharmacyId(int pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
	public void setPharmacy(String pharmacy) {
		this.pharmacy = pharmacy;
	}
	public int getPharmacyId() {
		return pharmacyId;
	}
	public void setSalesId(int salesId) {
		this.salesId = salesId;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}
	public int getSalesId() {
		return salesId;
	}
	public void setCredit(int credit) {
		this.credit = credit;
	}
	public void setIoFlag(String ioFlag) {
		this.ioFlag = ioFlag;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public int getCredit() {
		return credit;
	}
	public String getIoFlag() {
		return ioFlag;
	}
	
	
}
