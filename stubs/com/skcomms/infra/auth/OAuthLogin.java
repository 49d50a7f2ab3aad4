/*
 * STAND-IN for NateOn's OAuth sign-in, which is not available here. It calls no server: it grants
 * a fresh access token and secret to the user asked for, and remembers whose token it is, so that
 * the NateOn stand-in serves that user's buddies and mails.
 */
package com.skcomms.infra.auth;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class OAuthLogin {

	private static final Map<String, String> sUsers = new HashMap<String, String>();

	/** Signs the user in: {access token, token secret}, or null when no user is given. */
	public static synchronized String[] signIn(String userId) {
		if (userId == null || userId.length() == 0) {
			return null;
		}
		String token = UUID.randomUUID().toString();
		sUsers.put(token, userId);
		return new String[] { token, UUID.randomUUID().toString() };
	}

	/** The user this access token was granted to, or null. */
	static synchronized String userOf(String accessToken) {
		return sUsers.get(accessToken);
	}
}
