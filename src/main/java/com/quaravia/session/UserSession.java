/*
 * A process-wide singleton created on first use. Only getInstance is synchronized, and the values
 * live in memory only as long as the process does.
 */
package com.quaravia.session;

/**
 * The signed-in user, kept in memory. Empty strings when nobody is signed in.
 */
public class UserSession {
	private static UserSession instance;

	/**
	 * Fields start as empty strings, so the getters never return null unless a setter is given
	 * null.
	 */
	private String userId = "";
	private String userType = "";
	private String roleType = "";
	private String cmpsId = "";
	private String account = "";

	public static synchronized UserSession getInstance() {
		if (instance == null) {
			instance = new UserSession();
		}
		return instance;
	}

	public String getUserId() { return userId; }
	public void setUserId(String userId) { this.userId = userId; }
	public String getUserType() { return userType; }
	public void setUserType(String userType) { this.userType = userType; }
	public String getRoleType() { return roleType; }
	public void setRoleType(String roleType) { this.roleType = roleType; }
	public String getCmpsId() { return cmpsId; }
	public void setCmpsId(String cmpsId) { this.cmpsId = cmpsId; }
	public String getAccount() { return account; }
	public void setAccount(String account) { this.account = account; }

	/**
	 * Resets every field to the same empty string a fresh session starts with.
	 */
	public void logout() {
		userId = "";
		userType = "";
		roleType = "";
		cmpsId = "";
		account = "";
	}
}
