package com.quaravia.network.http.common;

/**
 * Server settings. A request goes to SERVER_URL + method.
 */
public class ApiConfig {
	/** Ends with "/". Set by the system property quaravia.server; tests assign it. */
	public static String SERVER_URL = System.getProperty("quaravia.server", "http://127.0.0.1:8080/");
	/** Appended to the joined values before the MD5 of chkValue. */
	public static final String SIGN_KEY = "qv5f2d8a1c";
	public static final String merId = "100001";
}
