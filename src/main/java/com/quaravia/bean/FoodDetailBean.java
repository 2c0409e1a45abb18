/*
 * Holds the goods name, original price, quantity, net weight, commission, refund status and
 * supplier. All are text, and this class only reads them.
 */
package com.quaravia.bean;

/** One goods line of an order. */
public class FoodDetailBean {
	private String goodName;
	private String goodOrgPrice;
	private String buyNum;
	private String netweight;
	private String commAmt;
	private String refundStat;
	private String supplier;

	public String getGoodName() { return goodName; }
	public String getGoodOrgPrice() { return goodOrgPrice; }
	public String getBuyNum() { return buyNum; }
	public String getNetweight() { return netweight; }
	public String getCommAmt() { return commAmt; }
	public String getRefundStat() { return refundStat; }
	public String getSupplier() { return supplier; }
}
