/*
 * Only a receive date, held as text. The tests fill it through Gson.
 */
package com.quaravia.bean;

public class TopBean {
	private String receiveDate;

	public String getReceiveDate() { return receiveDate; }
}
