package com.melsalin.youxuan.model;

/**
 * One sale of the purchase records, a plain holder. The strings are stored as given, with no
 * parsing or checks. salesState (confirmed) defaults to false and the ids default to 0.
 */
public class ReminderInfo {
	private int salesId;
	private int pharmacyId;
	private String orderDate;
	private String pharmacyName;
	private String  price;
	private boolean salesState;
	
	public void setPharmacyId(int pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}
	public void setSalesState(boolean salesState) {
		this.salesState = salesState;
	}
	public boolean isSalesState() {
		return salesState;
	}
	public int getSalesId() {
		return salesId;
	}
	public void setSalesId(int salesId) {
		this.salesId = salesId;
	}

	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public int getPharmacyId() {
		return pharmacyId;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPharmacyName() {
		return pharmacyName;
	}
	public String getOrderDate() {
		return orderDate;
	}
	public String getPrice() {
		return price;
	}
	

}
