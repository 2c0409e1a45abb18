/*
 * One goods item with its name, price, commission amount and image reference, all held as text.
 * The class exposes only getters.
 */
package com.quaravia.bean;

public class CommisionRateBean {
	private String goodsName;
	private String goodsPrice;
	private String commAmt;
	private String goodsImg;

	public String getGoodsName() { return goodsName; }
	public String getGoodsPrice() { return goodsPrice; }
	public String getCommAmt() { return commAmt; }
	public String getGoodsImg() { return goodsImg; }
}
