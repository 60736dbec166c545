package com.melsalin.youxuan.model;

/**
 * One item of a sale: the drug (matId, matName), its amount, unit name and spec, the item total,
 * the pharmacy and the order date. The amount and total are kept as unparsed strings. The ids stay
 * 0 and the strings stay null until set.
 */
public class DoseSchedule {

	private String total;
	private int matId;
	private String matName;
	private int pharmacyId;
	private String amount;
	private String unitName;
	private String orderDate;
	private String spec;
	
	public String getMatName() {
		return matName;
	}
	public void setMatId(int matId) {
		this.matId = matId;
	}
	public void setMatName(String matName) {
		this.matName = matName;
	}
	public String getAmount() {
		return amount;
	}
	public void setPharmacyId(int pharmacyId) {
		this.pharmacyId = pharmacyId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public String getUnitName() {
		return unitName;
	}
	public void setUnitName(String unitName) {
		this.unitName = unitName;
	}
	public int getMatId() {
		return matId;
	}
	public void setOrderDate(String orderDate) {
		this.orderDate = orderDate;
	}
	public int getPharmacyId() {
		return pharmacyId;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	
	public String getTotal() {
		return total;
	}
	public void setSpec(String spec) {
		this.spec = spec;
	}

	
}
