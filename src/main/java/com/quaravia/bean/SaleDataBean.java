package com.quaravia.bean;

/** Sales of one day; receiveDate is "yyyyMMdd". */
public class SaleDataBean {
	private String receiveDate;
	private String totalAmt;

	public String getReceiveDate() { return receiveDate; }
	public String getTotalAmt() { return totalAmt; }
}
