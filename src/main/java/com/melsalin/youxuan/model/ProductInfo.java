package com.melsalin.youxuan.model;

/**
 * price is kept as a String with no numeric parsing. The fields are public, so the setters are not
 * the only way to write them.
 */
public class ProductInfo {
	
	public String remark;
	public int quantity;
	public String unit;
	public String name;
	public String price;
	
	public String getName() {
		return name;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getQuantity() {
		return quantity;
	}
	public void setUnit(String unit) {
		this.unit = unit;
	}
	public String getUnit() {
		return unit;
	}
	public void setPrice(String price) {
		this.price = price;
	}
	public String getPrice() {
		return price;
	}
	public void setRemark(String remark) {
		this.remark = remark;
	}

}
