/*
 * STAND-IN for the game-center HTTP server, which can't be had here. A small server on this
 * machine that answers every request of com.skt.gamecenter.net.Packet in the form the SDK's
 * parsers read (XML <message> with method/code/msg; JSON resultStatus/returnValue for 23, 24, 30,
 * 31), computed from what it was sent and kept in memory while it runs. Uploaded save files and
 * album images are served at the URLs it answers.
 *
 * Start: mvn -q compile exec:java -Dexec.mainClass=server.GameCenterServer [-Dexec.args=PORT] (default 8090)
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class GameCenterServer {

	/** The newest SDK version this server knows; getVersion compares the caller's against it. */
	static final String LATEST_VERSION = "02.00.00";

	private final HttpServer http;
	private final String base;
	private final Map<String, Map<String, String>> users = new LinkedHashMap<String, Map<String, String>>();
	private final Map<String, Set<String>> friends = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> blocks = new HashMap<String, Set<String>>();
	/** userKey -> nicknames added: {nickname, gameId} */
	private final Map<String, List<String[]>> nicknames = new HashMap<String, List<String[]>>();
	/** invitations: {from, to, platform, name} */
	private final List<String[]> invitations = new ArrayList<String[]>();
	/** album images: {owner, url} */
	private final List<String[]> images = new ArrayList<String[]>();
	/** files served under /files/ and /albumImg/ */
	private final Map<String, byte[]> files = new HashMap<String, byte[]>();
	/** gameId -> leaderboardId -> userKey -> point */
	private final Map<String, Map<String, Map<String, Long>>> points = new TreeMap<String, Map<String, Map<String, Long>>>();
	/** gameId -> userKey -> achievementId -> point */
	private final Map<String, Map<String, Map<String, String>>> achievements = new TreeMap<String, Map<String, Map<String, String>>>();
	/** userKey/gameId -> save date */
	private final Map<String, String> saveDates = new HashMap<String, String>();

	private GameCenterServer(int port) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		base = "http://127.0.0.1:" + http.getAddress().getPort();
		http.createContext("/", this::handle);
		http.start();
	}

	/** Starts a server on this machine's port (0: any free port). */
	public static GameCenterServer start(int port) throws IOException {
		return new GameCenterServer(port);
	}

	/** The address to give the SDK's setting gamecenter.server. */
	public String url() {
		return base;
	}

	public void stop() {
		http.stop(0);
	}

	public static void main(String[] args) throws IOException {
		GameCenterServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
		System.out.println("game-center stand-in at " + server.url() + " (-Dgamecenter.server=" + server.url() + ")");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			byte[] body = readAll(ex.getRequestBody());
			byte[] file;
			synchronized (this) {
				file = files.get(path);
			}
			if (file != null) {
				reply(ex, 200, file, path.endsWith(".png") ? "image/png" : "application/octet-stream");
			} else if (path.startsWith("/gc/")) {
				String method = path.substring(4);
				String type = ex.getRequestHeaders().getFirst("Content-Type");
				String answer;
				synchronized (this) {
					if (type != null && type.startsWith("multipart/form-data")) {
						answer = uploadAlbumImage(method, multipart(body, type.substring(type.indexOf("boundary=") + 9)));
					} else if (method.endsWith("List2")) {
						answer = jsonFriends(method, new JSONObject(URLDecoder.decode(new String(body, "UTF-8"), "UTF-8")));
					} else {
						Map<String, String> p = form(ex.getRequestURI().getRawQuery());
						p.putAll(form(new String(body, "UTF-8")));
						answer = answer(method, p);
					}
				}
				reply(ex, answer == null ? 404 : 200, answer == null ? new byte[0] : answer.getBytes("UTF-8"), "text/xml; charset=UTF-8");
			} else {
				reply(ex, 404, new byte[0], "text/plain");
			}
		} catch (Exception e) {
			e.printStackTrace();
			reply(ex, 500, new byte[0], "text/plain");
		}
	}

	/** The XML answer for one request, or null for a method this server does not have. */
	private String answer(String method, Map<String, String> p) throws Exception {
		String me = p.get("userKey");
		String gameId = p.get("gameId");
		Xml x = new Xml(method);
		switch (method) {
		case "createAccount": {
			String key = "C".equals(p.get("joinType")) ? p.get("mbrNo") : "U" + (users.size() + 1);
			Map<String, String> u = user(key);
			copy(p, u, "nickname", "mdn", "nation", "sex", "birthday", "invitationFlag", "tstoreId", "tstoreEmail");
			u.put("accountId", p.get("tstoreId"));
			return x.field("mbrNo", key).ok();
		}
		case "getUserInfo": {
			Map<String, String> u = user(me);
			for (String f : new String[] { "nickname", "nation", "sex", "birthday", "mdn", "imageType", "imageUrl", "invitationFlag", "comment", "joinDate" }) {
				x.field(f, u.get(f));
			}
			return x.field("receiveInvitationCount", String.valueOf(invitationsTo(me).size())).ok();
		}
		case "setUserInfo": {
			Map<String, String> u = user(me);
			copy(p, u, "nation", "sex", "birthday", "invitationFlag", "imageType", "mdn", "comment");
			if (p.containsKey("imageId")) {
				u.put("imageUrl", p.get("imageId"));
			}
			return x.ok();
		}
		case "getCommonImageList":
		case "getRewardImageList":
			for (String[] image : images) {
				if (method.equals("getCommonImageList") || image[0].equals(me)) {
					x.item("image", "code", image[1].substring(image[1].lastIndexOf('/') + 1), "name", user(image[0]).get("nickname"), "imageUrl", image[1]);
				}
			}
			return x.ok();
		case "getClause":
			return x.field("clause", "Game center terms (" + p.get("lang") + ")").field("policy", "Game center privacy policy (" + p.get("lang") + ")").ok();
		case "findPassword":
			return find("accountId", p.get("userId")) == null ? x.error("1003", "user is not exist") : x.ok();
		case "removeAccount":
			users.remove(me);
			friends.remove(me);
			for (Set<String> f : friends.values()) {
				f.remove(me);
			}
			return x.ok();
		case "getNationList":
			for (String[] nation : new String[][] { { "KOR", "Korea" }, { "USA", "United States" }, { "JPN", "Japan" } }) {
				x.item("nation", "code", nation[0], "name", nation[1], "nationImageUrl", base + "/nation/" + nation[0] + ".png");
			}
			return x.ok();
		case "migrateUser":
			user(me).put("accountId", p.get("accountId"));
			return x.ok();
		case "addNickName":
			nicknames.computeIfAbsent(me, k -> new ArrayList<String[]>()).add(new String[] { p.get("nickname"), gameId });
			return x.ok();
		case "getNickNameList":
			for (String[] n : nicknames.getOrDefault(me, new ArrayList<String[]>())) {
				x.item("user", "id", me, "nickname", n[0], "game", n[1]);
			}
			return x.ok();
		case "tstoreFindMbrIdOrPwd": {
			boolean byEmail = "I".equals(p.get("findType"));
			String key = byEmail ? find("tstoreEmail", p.get("tstoreEmail")) : find("tstoreId", p.get("tstoreId"));
			return key == null ? x.error("1003", "user is not exist") : x.field("accountId", user(key).get("tstoreId")).ok();
		}
		case "getAccountIdList":
			for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
				if (p.get("mdn") != null && p.get("mdn").equals(u.getValue().get("mdn"))) {
					x.item("account", "id", u.getKey(), "nickname", u.getValue().get("nickname"));
				}
			}
			return x.ok();
		case "getFriendList":
			for (String f : set(friends, me)) {
				x.item("friend", "friendId", f, "nickname", user(f).get("nickname"), "imageUrl", user(f).get("imageUrl"));
			}
			return x.ok();
		case "inviteFriend":
		case "recommendGame": {
			String to = first(p.get("friendId"), find("nickname", p.get("friendNickname")), find("mdn", p.get("friendMdn")), find("tstoreEmail", p.get("friendEmail")), p.get("friendEmail"), p.get("friendMdn"));
			if (set(blocks, to).contains(me)) {
				return x.error("2002", "blocked");
			}
			invitations.add(new String[] { me, to, p.get("platform"), p.get("friendName") });
			return x.ok();
		}
		case "acceptFriend":
		case "rejectFriend": {
			String[] inv = invitation(p.get("friendId"), me);
			if (inv == null) {
				return x.error("2001", "no invitation");
			}
			invitations.remove(inv);
			if (method.equals("acceptFriend")) {
				set(friends, me).add(inv[0]);
				set(friends, inv[0]).add(me);
			}
			return x.ok();
		}
		case "blockFriend":
			set(blocks, me).add(p.get("blockId"));
			set(friends, me).remove(p.get("blockId"));
			set(friends, p.get("blockId")).remove(me);
			return x.ok();
		case "clearBlock":
			return set(blocks, me).remove(p.get("blockId")) ? x.ok() : x.error("2003", "not blocked");
		case "removeFriend":
			set(friends, p.get("friendId")).remove(me);
			return set(friends, me).remove(p.get("friendId")) ? x.ok() : x.error("2004", "not a friend");
		case "getSendInvitationList":
		case "getReceiveInvitationList":
			for (String[] inv : invitations) {
				boolean sent = method.equals("getSendInvitationList");
				if ((sent ? inv[0] : inv[1]).equals(me)) {
					String other = sent ? inv[1] : inv[0];
					x.item("invitation", "friendId", other, "nickname", user(other).get("nickname"), "platform", inv[2], "name", inv[3]);
				}
			}
			return x.ok();
		case "getBlockList":
			for (String b : set(blocks, me)) {
				x.item("block", "id", b, "nickname", user(b).get("nickname"));
			}
			return x.ok();
		case "searchNicknameList":
			for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
				String nick = u.getValue().get("nickname");
				if (nick != null && nick.contains(p.get("nickname"))) {
					x.item("user", "id", u.getKey(), "nickname", nick);
				}
			}
			return x.ok();
		case "getInvitationCount": {
			int sent = 0;
			for (String[] inv : invitations) {
				sent += inv[0].equals(me) ? 1 : 0;
			}
			return x.field("sendInvitationCount", String.valueOf(sent)).field("receiveInvitationCount", String.valueOf(invitationsTo(me).size()))
					.field("blockCount", String.valueOf(set(blocks, me).size())).ok();
		}
		case "getUserGameList":
		case "getRestGameList":
		case "getRankList": {
			String who = first(p.get("friendId"), me);
			Set<String> games = new LinkedHashSet<String>(points.keySet());
			games.addAll(achievements.keySet());
			for (String g : games) {
				boolean played = played(g, who);
				if ((method.equals("getRestGameList") ? !played : played) && (gameId == null || gameId.equals(g))) {
					x.item("game", "id", g, "gameName", g, "achievementGet", String.valueOf(achieved(g, who).size()), "rank", String.valueOf(bestRank(g, who)));
				}
			}
			return x.ok();
		}
		case "getAchievementList":
		case "getRestAchievementList": {
			String who = first(p.get("friendId"), me);
			Map<String, String> mine = achieved(gameId, who);
			Set<String> all = new LinkedHashSet<String>();
			for (Map<String, String> a : nested(achievements, gameId).values()) {
				all.addAll(a.keySet());
			}
			for (String a : all) {
				if (method.equals("getAchievementList") == mine.containsKey(a)) {
					x.item("achievement", "id", a, "point", mine.get(a));
				}
			}
			return x.ok();
		}
		case "setAchievement":
			achieved(gameId, me).put(p.get("achievementId"), p.get("achievementPoint"));
			return x.ok();
		case "getLeaderboardRankList": {
			String who = first(p.get("friendId"), me);
			for (Map.Entry<String, Map<String, Long>> board : nested(points, gameId).entrySet()) {
				if (board.getValue().containsKey(who)) {
					x.item("leaderboard", "leaderboardId", board.getKey(), "point", String.valueOf(board.getValue().get(who)), "rank", String.valueOf(rank(board.getValue(), who)));
				}
			}
			return x.ok();
		}
		case "getGameRankList": {
			Map<String, Long> board = nested(points, gameId).get(p.get("leaderboardId"));
			List<String> ranked = ranked(board == null ? new HashMap<String, Long>() : board);
			for (String u : ranked) {
				x.item("user", "id", u, "nickname", user(u).get("nickname"), "point", String.valueOf(board.get(u)), "rank", String.valueOf(ranked.indexOf(u) + 1));
			}
			return x.field("totalCount", String.valueOf(ranked.size())).field("myRankYN", ranked.contains(me) ? "Y" : "N").ok();
		}
		case "setPoint": {
			Map<String, Long> board = nested(points, gameId).get(p.get("leaderboardId"));
			if (board == null) {
				board = new HashMap<String, Long>();
				nested(points, gameId).put(p.get("leaderboardId"), board);
			}
			long point = Long.parseLong(p.get("point"));
			if (!board.containsKey(me) || board.get(me) < point) {
				board.put(me, point);
			}
			return x.ok();
		}
		case "uploadSavefile": {
			String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
			files.put("/files/save/" + me + "/" + gameId, p.get("saveData").getBytes("UTF-8"));
			saveDates.put(me + "/" + gameId, date);
			return x.field("saveDate", date).ok();
		}
		case "downloadSavefile": {
			String date = saveDates.get(me + "/" + gameId);
			return date == null ? x.error("3001", "no save file") : x.field("saveUrl", base + "/files/save/" + me + "/" + gameId).field("saveDate", date).ok();
		}
		case "getVersion": {
			boolean older = p.get("versionCode") == null || p.get("versionCode").compareTo(LATEST_VERSION) < 0;
			return x.field("versionName", LATEST_VERSION).field("versionCode", LATEST_VERSION).field("upgradeFlag", older ? "Y" : "N").field("downloadUrl", base + "/files/gamecenter.apk").ok();
		}
		case "getGameInfo": {
			Set<String> players = new LinkedHashSet<String>(nested(achievements, gameId).keySet());
			for (Map<String, Long> board : nested(points, gameId).values()) {
				players.addAll(board.keySet());
			}
			return x.field("totalCount", String.valueOf(players.size())).field("count", String.valueOf(nested(points, gameId).size())).ok();
		}
		case "getBannerList":
			return x.field("interval", "0").ok();
		case "getUACD":
			return x.field("UACD", String.format("%s%04X", p.get("telecom"), p.get("modelNo").hashCode() & 0xffff)).ok();
		default:
			return null;
		}
	}

	/** Album image upload (multipart): keeps the image and answers its URL. */
	private String uploadAlbumImage(String method, Map<String, byte[]> parts) throws Exception {
		String me = new String(parts.get("userKey"), "UTF-8");
		String path = "/albumImg/" + me + "_" + (images.size() + 1) + ".png";
		files.put(path, parts.get("saveImage"));
		images.add(new String[] { me, base + path });
		return new Xml(method).field("imageUrl", base + path).ok();
	}

	/** Phonebook, NateOn, Twitter and Facebook friends: who of them has joined, and is a friend. */
	private String jsonFriends(String method, JSONObject request) throws Exception {
		String me = request.optString("userKey");
		JSONArray list = request.getJSONArray("friendList");
		JSONArray out = new JSONArray();
		for (int i = 0; i < list.length(); i++) {
			JSONObject in = list.getJSONObject(i);
			String key = in.has("mdn") ? find("mdn", in.getString("mdn")) : in.has("email") ? find("tstoreEmail", in.getString("email")) : users.containsKey(in.optString("id")) ? in.optString("id") : null;
			JSONObject f = new JSONObject(in.toString());
			f.put("isJoin", key != null ? "Y" : "N").put("id", key != null ? key : "").put("imageUrl", key != null && user(key).get("imageUrl") != null ? user(key).get("imageUrl") : "")
					.put("friendFlag", key != null && set(friends, me).contains(key) ? "Y" : "N");
			out.put(f);
		}
		JSONObject status = new JSONObject().put("method", method).put("code", "0000").put("msg", "SUCCESS");
		return new JSONObject().put("resultStatus", status).put("returnValue", out).toString();
	}

	private Map<String, String> user(String key) {
		Map<String, String> u = users.get(key);
		if (u == null) {
			u = new HashMap<String, String>();
			u.put("joinDate", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
			users.put(key, u);
		}
		return u;
	}

	private String find(String field, String value) {
		for (Map.Entry<String, Map<String, String>> u : users.entrySet()) {
			if (value != null && value.length() > 0 && value.equals(u.getValue().get(field))) {
				return u.getKey();
			}
		}
		return null;
	}

	private String[] invitation(String from, String to) {
		for (String[] inv : invitations) {
			if (inv[0].equals(from) && inv[1].equals(to)) {
				return inv;
			}
		}
		return null;
	}

	private List<String[]> invitationsTo(String me) {
		List<String[]> list = new ArrayList<String[]>();
		for (String[] inv : invitations) {
			if (inv[1].equals(me)) {
				list.add(inv);
			}
		}
		return list;
	}

	private boolean played(String gameId, String who) {
		if (!achieved(gameId, who).isEmpty()) {
			return true;
		}
		for (Map<String, Long> board : nested(points, gameId).values()) {
			if (board.containsKey(who)) {
				return true;
			}
		}
		return false;
	}

	private Map<String, String> achieved(String gameId, String who) {
		Map<String, Map<String, String>> game = nested(achievements, gameId);
		if (!game.containsKey(who)) {
			game.put(who, new LinkedHashMap<String, String>());
		}
		return game.get(who);
	}

	private int bestRank(String gameId, String who) {
		int best = 0;
		for (Map<String, Long> board : nested(points, gameId).values()) {
			int r = rank(board, who);
			best = r > 0 && (best == 0 || r < best) ? r : best;
		}
		return best;
	}

	private static int rank(Map<String, Long> board, String who) {
		return ranked(board).indexOf(who) + 1;
	}

	private static List<String> ranked(final Map<String, Long> board) {
		List<String> list = new ArrayList<String>(board.keySet());
		list.sort((a, b) -> Long.compare(board.get(b), board.get(a)));
		return list;
	}

	private static <V> Map<String, V> nested(Map<String, Map<String, V>> map, String key) {
		if (!map.containsKey(key)) {
			map.put(key, new TreeMap<String, V>());
		}
		return map.get(key);
	}

	private static Set<String> set(Map<String, Set<String>> map, String key) {
		if (!map.containsKey(key)) {
			map.put(key, new LinkedHashSet<String>());
		}
		return map.get(key);
	}

	/** The first value given; the SDK sends a missing one as "" or "null". */
	private static String first(String... values) {
		for (String v : values) {
			if (v != null && v.length() > 0 && !v.equals("null")) {
				return v;
			}
		}
		return "";
	}

	private static void copy(Map<String, String> from, Map<String, String> to, String... keys) {
		for (String k : keys) {
			if (from.containsKey(k)) {
				to.put(k, from.get(k));
			}
		}
	}

	private static Map<String, String> form(String s) throws Exception {
		Map<String, String> map = new HashMap<String, String>();
		if (s != null && s.length() > 0) {
			for (String pair : s.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					map.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				}
			}
		}
		return map;
	}

	/** The parts of a multipart/form-data body, by name. */
	private static Map<String, byte[]> multipart(byte[] body, String boundary) throws Exception {
		Map<String, byte[]> parts = new HashMap<String, byte[]>();
		String text = new String(body, "ISO-8859-1");
		for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
			int head = part.indexOf("\r\n\r\n");
			int name = part.indexOf("name=\"");
			if (head > 0 && name > 0 && name < head) {
				String content = part.substring(head + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
				parts.put(part.substring(name + 6, part.indexOf('"', name + 6)), content.getBytes("ISO-8859-1"));
			}
		}
		return parts;
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void reply(HttpExchange ex, int status, byte[] body, String type) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(body);
		}
	}

	/** An XML answer: <message><method/><code/><msg/> fields and list items </message>. */
	private static class Xml {
		private final String method;
		private final StringBuilder body = new StringBuilder();

		Xml(String method) {
			this.method = method;
		}

		Xml field(String name, String value) {
			if (value != null) {
				body.append('<').append(name).append('>').append(escape(value)).append("</").append(name).append('>');
			}
			return this;
		}

		Xml item(String tag, String... nameValues) {
			body.append('<').append(tag).append('>');
			for (int i = 0; i < nameValues.length; i += 2) {
				field(nameValues[i], nameValues[i + 1]);
			}
			body.append("</").append(tag).append('>');
			return this;
		}

		String ok() {
			return error("0000", "SUCCESS");
		}

		String error(String code, String msg) {
			return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><message><method>" + method + "</method><code>" + code + "</code><msg>" + escape(msg) + "</msg>" + body + "</message>";
		}

		private static String escape(String s) {
			return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
		}
	}
}
