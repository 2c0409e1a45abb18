package com.quaravia.bean;

/** A receive-time choice: BegTimeAdapter shows begTime, ReceiveTimeAdapter shows bankName. */
public class RecieveTimeBean {
	private String begTime;
	private String bankName;

	public String getBegTime() { return begTime; }
	public String getBankName() { return bankName; }
}
