/*
 * show starts false and is the only field with a setter, so callers flip it to expand or collapse
 * a month.
 */
package com.quaravia.bean;

import java.util.ArrayList;

/** One month of commissions with its transactions. */
public class MyCommisionBean {
	private String month;
	/** Whether the month's transactions are expanded. */
	private boolean show;
	private ArrayList<TransListEntity> transList;

	public String getMonth() { return month; }
	public boolean isShow() { return show; }
	public void setShow(boolean show) { this.show = show; }
	public ArrayList<TransListEntity> getTransList() { return transList; }

	/**
	 * Static nested, so entries hold no reference to their month and can be created on their own.
	 */
	public static class TransListEntity {
		private String typeName;
		private String totalCommison;
		private String time;
		private String statName;

		public String getTypeName() { return typeName; }
		public String getTotalCommison() { return totalCommison; }
		public String getTime() { return time; }
		public String getStatName() { return statName; }
	}
}
