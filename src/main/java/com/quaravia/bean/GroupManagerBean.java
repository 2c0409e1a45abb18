/*
 * Only getters are defined, and the type code, dates and prices all stay text. Checking type
 * therefore needs string equality, such as "1".equals(type).
 */
package com.quaravia.bean;

/** One group buy; type "1" in progress, "2" formed, otherwise not formed. */
public class GroupManagerBean {
	private String receiveDate;
	private String type;
	private String shlfTime;
	private String goodsDeadline;
	private String transPrice;
	private String price;

	public String getReceiveDate() { return receiveDate; }
	public String getType() { return type; }
	public String getShlfTime() { return shlfTime; }
	public String getGoodsDeadline() { return goodsDeadline; }
	public String getTransPrice() { return transPrice; }
	public String getPrice() { return price; }
}
