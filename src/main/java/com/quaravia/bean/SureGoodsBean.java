package com.quaravia.bean;

import android.os.Parcel;
import android.os.Parcelable;

/** One goods line of a delivery, handed between screens in an intent. */
public class SureGoodsBean implements Parcelable {
	private String goodsName;
	private String goodsNum;

	public String getGoodsName() { return goodsName; }
	public String getGoodsNum() { return goodsNum; }

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the name and then the count. createFromParcel must read them back in that same order,
	 * or the two values swap.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(goodsName);
		dest.writeString(goodsNum);
	}

	/**
	 * This CREATOR is what lets getParcelableArrayListExtra rebuild the beans, as
	 * SureOrderNumActivity does for "foodlist".
	 */
	public static final Creator<SureGoodsBean> CREATOR = new Creator<SureGoodsBean>() {
		@Override
		public SureGoodsBean createFromParcel(Parcel in) {
			SureGoodsBean bean = new SureGoodsBean();
			bean.goodsName = in.readString();
			bean.goodsNum = in.readString();
			return bean;
		}

		@Override
		public SureGoodsBean[] newArray(int size) {
			return new SureGoodsBean[size];
		}
	};
}
