/*
 * An order or delivery record. Every field except the goods list is text, and nothing in this
 * class sets them; they are only read through the getters.
 */
package com.quaravia.bean;

import java.util.ArrayList;

/** An order or a delivery: the order lists and the delivery list share it. */
public class DeliveryBean {
	private String orderInfoId;
	private String userName;
	private String wxName;
	private String userMp;
	private String transAmt;
	private String orderTime;
	private String receiveDate;
	private String receiveDateShow;
	private String dueCharge;
	private String stat;
	/**
	 * Holds SureGoodsBean lines. Those are Parcelable, so the list can travel in an intent extra
	 * such as SureOrderNumActivity's "foodlist".
	 */
	private ArrayList<SureGoodsBean> goodsDueChargeList;

	public String getOrderInfoId() { return orderInfoId; }
	public String getUserName() { return userName; }
	public String getWxName() { return wxName; }
	public String getUserMp() { return userMp; }
	public String getTransAmt() { return transAmt; }
	public String getOrderTime() { return orderTime; }
	public String getReceiveDate() { return receiveDate; }
	public String getReceiveDateShow() { return receiveDateShow; }
	public String getDueCharge() { return dueCharge; }
	public String getStat() { return stat; }
	public ArrayList<SureGoodsBean> getGoodsDueChargeList() { return goodsDueChargeList; }
}
