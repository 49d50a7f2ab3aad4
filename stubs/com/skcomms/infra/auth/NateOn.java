/*
 * STAND-IN for the NateOn service (buddy list and mail), which is not available here. It calls no
 * server: the buddies of a user are set by the caller, as a device holds contacts, and are served
 * to whoever signed in as that user (OAuthLogin); the mails it is asked to send are kept, by
 * receiver address.
 */
package com.skcomms.infra.auth;

import com.skcomms.infra.auth.conf.Configuration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NateOn {

	private static final Map<String, List<String[]>> sBuddies = new HashMap<String, List<String[]>>();
	private static final Map<String, List<String>> sMails = new HashMap<String, List<String>>();

	/** Gives the user a buddy, by name and email. */
	public static synchronized void addBuddy(String userId, String name, String email) {
		if (!sBuddies.containsKey(userId)) {
			sBuddies.put(userId, new ArrayList<String[]>());
		}
		sBuddies.get(userId).add(new String[] { name, email });
	}

	/** The signed-in user's buddies ({name, email} each), or null when nobody is signed in. */
	public static synchronized List<String[]> getBuddyList(Configuration conf) {
		String user = OAuthLogin.userOf(conf.getOAuthAccessToken());
		if (user == null) {
			return null;
		}
		List<String[]> buddies = sBuddies.get(user);
		return buddies == null ? new ArrayList<String[]>() : new ArrayList<String[]>(buddies);
	}

	/** Sends a mail from the signed-in user to each "name" <address>; entry of the receiver list. */
	public static synchronized boolean sendMail(Configuration conf, String receivers, String body) {
		if (OAuthLogin.userOf(conf.getOAuthAccessToken()) == null) {
			return false;
		}
		for (String receiver : receivers.split(";")) {
			int at = receiver.lastIndexOf('<');
			String address = at < 0 ? receiver.trim() : receiver.substring(at + 1, receiver.lastIndexOf('>'));
			if (address.length() > 0) {
				if (!sMails.containsKey(address)) {
					sMails.put(address, new ArrayList<String>());
				}
				sMails.get(address).add(body);
			}
		}
		return true;
	}

	/** The mails sent to this address. */
	public static synchronized List<String> getMails(String address) {
		List<String> mails = sMails.get(address);
		return mails == null ? new ArrayList<String>() : new ArrayList<String>(mails);
	}
}
