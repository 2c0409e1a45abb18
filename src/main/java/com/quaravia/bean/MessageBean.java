/*
 * A notice with title, issue time, content and read status. letterShowing starts false and has no
 * setter here.
 */
package com.quaravia.bean;

public class MessageBean {
	private String title;
	private String issueTime;
	private String content;
	private String readStat;
	/** Whether the content is shown (expanded). */
	private boolean letterShowing;

	public String getTitle() { return title; }
	public String getIssueTime() { return issueTime; }
	public String getContent() { return content; }
	public String getReadStat() { return readStat; }
	public boolean getLetterShowing() { return letterShowing; }
}
