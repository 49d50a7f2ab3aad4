/*
 * Holds the fixed host addresses, ports and delimiters used to reach the presence servers; every
 * member is a public static final constant, so nothing here changes at run time.
 */
package com.dalnotec.config;

public class PresenceConfig {
	
	public static final String SERVER_DOMAIN_LOCAL = "127.0.0.1";
	public static final String SERVER_DOMAIN_DEV = "203.0.113.10"; // 테스트베드 = 개발
	public static final String SERVER_DOMAIN_BIZ_LOCAL = "127.0.0.1";
	public static final String SERVER_DOMAIN_BIZ_REAL = "gc.appmarket.example";
	public static final String SERVER_DOMAIN_BIZ_DEV = "203.0.113.10";
	public static final String SERVER_DOMAIN_57 = "203.0.113.57";
	public static final String SERVER_DOMAIN_REAL = "gc.appmarket.example";
	public static final String ROOM_DOMAIN = "conference.203.0.113.167";    
	public static final String DOMAIN_DELIMITER = "@";
	public static final String RESOURCE_DELIMITER = "/";
	/**
	 * The plain and admin ports are separate from ports 80 and 443, which are kept for the biz
	 * hosts.
	 */
	public static final int SERVER_PORT = 15222;  // 15222
	public static final int SERVER_ADMIN_PORT = 19090;
	public static final int SERVER_BIZ_PORT = 80;
	public static final int SERVER_BIZ_PORT_SSL = 443;
	
}
