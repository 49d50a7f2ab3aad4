/*
 * STAND-IN for NateOn's OAuth SDK configuration factory, which is not available here.
 */
package com.skcomms.infra.auth.conf;

public class ConfigurationFactory {

	private static final Configuration sConfiguration = new Configuration();

	public static Configuration getInstance() {
		return sConfiguration;
	}
}
