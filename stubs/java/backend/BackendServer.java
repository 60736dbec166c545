/*
 * Replacement for the app's backend server (can't be had): a small working HTTP server on this
 * machine's loopback address, port 80, answering the app's /weixinManager/... calls, the update feed
 * and pages under /pub/app/ and the uploaded avatars. stubs/hosts maps the app's six host names to it.
 * Its data (pharmacies, materials, members, sales, credits, notices) comes from a data file
 * (system property "backend.data", default stubs/backend-data.json) and is kept in memory; every
 * reply is computed from the request and that data. Requests carry `info`, a loose object literal,
 * in the query (GET) or as a form field (POST); replies are JSON with state (0 = success), msg, and
 * obj or list. A JSESSIONID cookie ties SMS codes to the session; no SMS is sent: the code is printed
 * and kept for smsCode(mobile).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackendServer implements HttpHandler {
	/** System property holding the running HttpServer, so a second class loader (another Robolectric sandbox) can take port 80 over. */
	private static final String RUNNING = "backend.server.running";
	private static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
	private static BackendServer instance;

	private final HttpServer server;
	private final Random random = new Random();
	private JSONObject data;
	private final Map<String, Map<String, String>> sessions = new HashMap<String, Map<String, String>>();
	private final Map<String, String> lastCodes = new HashMap<String, String>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private final List<String> addresses = new ArrayList<String>();

	/** Starts the server once per JVM (class loader) and returns the running instance. */
	public static synchronized BackendServer start() {
		if (instance == null) {
			try {
				instance = new BackendServer();
			} catch (IOException e) {
				throw new IllegalStateException("backend: cannot listen on port 80: " + e, e);
			}
		}
		return instance;
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	private BackendServer() throws IOException {
		reset();
		Object old = System.getProperties().get(RUNNING);
		if (old instanceof HttpServer) {
			((HttpServer) old).stop(0);
		}
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 80), 0);
		server.createContext("/", this);
		server.start();
		System.getProperties().put(RUNNING, server);
		System.out.println("backend: listening on http://" + server.getAddress().getAddress().getHostAddress() + ":80 (data " + dataPath() + ")");
	}

	private static String dataPath() {
		return System.getProperty("backend.data", "stubs/backend-data.json");
	}

	/** Reloads the data file: fresh members, sales, credits and notices; sessions, SMS codes, pictures and the addresses asked for are dropped. */
	public synchronized void reset() {
		try {
			data = new JSONObject(new String(Files.readAllBytes(Paths.get(dataPath())), StandardCharsets.UTF_8));
			for (String table : new String[] { "sales", "credits", "notices" }) {
				for (JSONObject row : rows(table)) {
					row.put("date", LocalDate.now().minusDays(row.getInt("daysAgo")) + " " + row.getString("time"));
				}
			}
		} catch (IOException | JSONException e) {
			throw new IllegalStateException("backend: cannot read " + dataPath() + ": " + e, e);
		}
		sessions.clear();
		lastCodes.clear();
		pictures.clear();
		addresses.clear();
	}

	/** The last SMS code made for that number, or null. */
	public synchronized String smsCode(String mobile) {
		return lastCodes.get(mobile);
	}

	/** The addresses (path and query) asked for since the last reset. */
	public synchronized List<String> addresses() {
		return new ArrayList<String>(addresses);
	}

	/** Sets the version (and whether the update is forced) that the update feed offers. */
	public synchronized void setAppVersion(String ver, boolean force) {
		try {
			data.getJSONObject("app").put("version", ver).put("force", force);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		int status = 200;
		String type = "application/json;charset=UTF-8";
		byte[] body;
		synchronized (this) {
			String path = exchange.getRequestURI().getPath();
			addresses.add(exchange.getRequestURI().toString());
			String form = "POST".equals(exchange.getRequestMethod())
					? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
					: exchange.getRequestURI().getRawQuery();
			try {
				Object[] file = file(path);
				JSONObject reply = file == null && path.startsWith("/weixinManager/") ? call(path.substring(15), form, session(exchange)) : null;
				if (file != null) {
					type = (String) file[0];
					body = (byte[]) file[1];
				} else if (reply != null) {
					body = reply.toString().getBytes(StandardCharsets.UTF_8);
				} else {
					status = 404;
					type = "text/plain;charset=UTF-8";
					body = ("not found: " + path).getBytes(StandardCharsets.UTF_8);
				}
			} catch (Exception e) {
				e.printStackTrace();
				status = 500;
				type = "text/plain;charset=UTF-8";
				body = ("backend error: " + e).getBytes(StandardCharsets.UTF_8);
			}
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** The caller's session; a new one (with its cookie) on first contact or for an unknown id. */
	private Map<String, String> session(HttpExchange exchange) {
		String id = null;
		String cookie = exchange.getRequestHeaders().getFirst("Cookie");
		if (cookie != null) {
			for (String part : cookie.split(";")) {
				if (part.trim().startsWith("JSESSIONID=")) {
					id = part.trim().substring(11);
				}
			}
		}
		if (id == null || !sessions.containsKey(id)) {
			id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
			sessions.put(id, new HashMap<String, String>());
			exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + id + "; Path=/");
		}
		return sessions.get(id);
	}

	private JSONObject call(String name, String form, Map<String, String> session) throws JSONException {
		String info = "{}";
		for (String pair : form == null ? new String[0] : form.split("&")) {
			if (pair.startsWith("info=") && pair.length() > 5) {
				info = pair.substring(5);
			}
		}
		final JSONObject in;
		try {
			in = new JSONObject(URLDecoder.decode(info, "UTF-8"));
		} catch (JSONException | IOException | IllegalArgumentException e) {
			return reply(1, "参数错误");
		}
		String userCode = s(in, "userCode");
		JSONObject user = find("users", u -> u.optString("userCode").equals(userCode));
		switch (name) {
		case "users/appLogin":
			user = byMobile(s(in, "mobile"));
			if (user == null) {
				return reply(1, "该手机号未注册");
			}
			if (!user.optString("password").equals(s(in, "password"))) {
				return reply(2, "密码错误");
			}
			return login(user, in, session, "登录成功");
		case "users/findMobile":
			return byMobile(s(in, "mobile")) != null ? reply(0, "该手机号已注册") : reply(1, "该手机号未注册");
		case "users/sendSec":
			String mobile = s(in, "mobile");
			if (!mobile.matches("1\\d{10}")) {
				return reply(1, "手机号码格式不正确");
			}
			String code = String.valueOf(100000 + random.nextInt(900000));
			session.put("code:" + mobile, code);
			session.put("codeMobile", mobile);
			lastCodes.put(mobile, code);
			System.out.println("backend: SMS code for " + mobile + ": " + code);
			return reply(0, "验证码已发送");
		case "users/saveUser":
			if (byMobile(s(in, "mobile")) != null) {
				return reply(1, "该手机号已注册");
			}
			if (!codeOk(session, s(in, "mobile"), s(in, "secCode"))) {
				return reply(2, "验证码错误");
			}
			user = newUser(s(in, "mobile"), s(in, "password")).put("inviter", s(in, "inviter"));
			return login(user, in, session, "注册成功");
		case "users/findPassword":
			if (session.get("codeMobile") == null || !codeOk(session, session.get("codeMobile"), s(in, "secCode"))) {
				return reply(1, "验证码错误");
			}
			return reply(0, "验证成功");
		case "users/resetPassword":
			user = byMobile(s(in, "mobile"));
			if (user == null) {
				return reply(1, "该手机号未注册");
			}
			user.put("password", s(in, "password"));
			return reply(0, "密码重置成功，请重新登录");
		case "users/thirdLogin":
			user = find("users", u -> bound(u, s(in, "userFrom"), s(in, "openId")));
			return user == null ? reply(1, "该账号未绑定手机号") : login(user, in, session, "登录成功");
		case "users/thirdReg":
			return thirdReg(in, session);
		case "users/updateUserByCondition":
			return user == null ? reply(1, "用户不存在") : updateUser(user, in, session);
		case "users/updateUserRegion":
			if (user == null) {
				return reply(1, "用户不存在");
			}
			for (String key : new String[] { "provinceId", "cityId", "regionId", "address" }) {
				user.put(key, s(in, key));
			}
			return reply(0, "地址保存成功").put("obj", profile(user));
		case "users/logOut":
			session.remove("userCode");
			return reply(0, "退出成功");
		case "credit/getUserCredit":
			return user == null ? reply(1, "用户不存在") : reply(0, "查询成功").put("obj", obj("userCode", userCode, "credit", credit(userCode, 0)));
		case "credit/getCredits":
			return page(sorted(select("credits", c -> c.optString("userCode").equals(userCode))), in,
					c -> obj("createDate", c.optString("date"), "credit", c.optInt("credit"), "ioFlag", c.optString("ioFlag"),
							"pharmacy", pharmacy(c.optInt("pharmacyId")).optString("name"), "pharmacyId", c.optInt("pharmacyId"),
							"salesId", c.optInt("salesId"), "remark", c.optString("remark")));
		case "credit/getPharCredits":
			if (user == null) {
				return reply(1, "用户不存在");
			}
			JSONArray list = new JSONArray();
			for (JSONObject card : select(user, "cards")) {
				int pharmacyId = card.optInt("pharmacyId");
				list.put(obj("pharmacyId", pharmacyId, "credit", credit(userCode, pharmacyId), "name", pharmacy(pharmacyId).optString("name"),
						"vipCode", card.optString("vipCode"), "vipId", card.optString("vipId")));
			}
			return reply(0, "查询成功").put("list", list);
		case "credit/getPharmacyById":
			JSONObject pharmacy = pharmacy(in.optInt("pharmacyId"));
			return pharmacy.length() == 0 ? reply(1, "药房不存在") : reply(0, "查询成功").put("obj", pharmacy);
		case "sale/getSalesHeaders":
			return page(sorted(select("sales", x -> x.optString("userCode").equals(userCode))), in,
					x -> obj("orderDate", x.optString("date"), "pharmacyId", x.optInt("pharmacyId"),
							"pharmacyName", pharmacy(x.optInt("pharmacyId")).optString("name"), "price", money(pay(x)),
							"salesId", x.optInt("salesId"), "salesState", x.optBoolean("salesState")));
		case "sale/getSalesItems":
			return salesItems(in.optInt("salesId"));
		case "sale/updateSalesState":
			return confirmSale(in.optInt("salesId"));
		case "sale/getMaterial":
			JSONObject material = material(in.optInt("matId"));
			return material.length() == 0 ? reply(1, "药品不存在") : reply(0, "查询成功").put("obj", material);
		case "sale/getLatestItems":
			String since = LocalDateTime.now().minusDays(in.optInt("day", 3)).format(STAMP);
			JSONArray items = new JSONArray();
			Set<String> names = new HashSet<String>();
			for (JSONObject sale : sorted(select("sales", x -> x.optString("userCode").equals(userCode) && x.optString("date").compareTo(since) >= 0))) {
				for (JSONObject item : select(sale, "items")) {
					String matName = material(item.optInt("matId")).optString("name");
					if (names.add(matName)) {
						items.put(obj("matName", matName, "orderDate", sale.optString("date")));
					}
				}
			}
			return reply(0, "查询成功").put("list", items);
		case "notify/getNotifications":
			return page(sorted(select("notices", n -> n.optString("userCode").equals(userCode) && n.optInt("notifyType") == in.optInt("notifyType"))), in,
					n -> obj("id", n.optInt("id"), "notifyType", n.optInt("notifyType"), "notifyDate", n.optString("date").substring(0, 10),
							"createDate", n.optString("date"), "createUser", n.optString("createUser"), "title", n.optString("title"),
							"content", n.optString("content"), "hasRead", n.optBoolean("hasRead")));
		case "notify/updateNotificationRead":
			JSONObject notice = find("notices", n -> n.optInt("id") == in.optInt("notifyId") && n.optString("userCode").equals(userCode));
			if (notice == null) {
				return reply(1, "消息不存在");
			}
			notice.put("hasRead", true);
			return reply(0, "消息已读");
		case "notify/deleteNotification":
			return remove("notices", n -> n.optInt("id") == in.optInt("notifyId") && n.optString("userCode").equals(userCode)) == 0
					? reply(1, "消息不存在") : reply(0, "删除成功");
		case "notify/deleteNotificationAll":
			int removed = remove("notices", n -> n.optInt("notifyType") == in.optInt("notifyType") && n.optString("userCode").equals(userCode));
			return reply(0, "已清空" + removed + "条消息");
		case "feedback/saveFeedBack":
			if (s(in, "content").trim().isEmpty()) {
				return reply(1, "反馈内容不能为空");
			}
			list(data, "feedbacks").put(obj("userCode", userCode, "content", s(in, "content"), "date", LocalDateTime.now().format(STAMP)));
			return reply(0, "提交成功，感谢您的反馈");
		default:
			return null;
		}
	}

	/** thirdReg: with `next` only whether the number is registered; with `auth` binds to the member (password) or registers one (secCode). */
	private JSONObject thirdReg(JSONObject in, Map<String, String> session) throws JSONException {
		JSONObject user = byMobile(s(in, "mobile"));
		if (in.has("next")) {
			return user != null ? reply(0, "该手机号已注册") : reply(1, "该手机号未注册");
		}
		if (in.has("secCode")) {
			if (user != null) {
				return reply(2, "该手机号已注册");
			}
			if (!codeOk(session, s(in, "mobile"), s(in, "secCode"))) {
				return reply(3, "验证码错误");
			}
			user = newUser(s(in, "mobile"), s(in, "password"));
		} else if (user == null) {
			return reply(1, "该手机号未注册");
		} else if (!user.optString("password").equals(s(in, "password"))) {
			return reply(2, "密码错误");
		}
		if (!bound(user, s(in, "userFrom"), s(in, "openId"))) {
			list(user, "binds").put(obj("userFrom", s(in, "userFrom"), "openId", s(in, "openId")));
		}
		return login(user, in, session, in.has("secCode") ? "注册并绑定成功" : "绑定成功");
	}

	/** updateUserByCondition: one property (name, password, mobile with secCode, birthday, sex, headimg); obj is its new value. */
	private JSONObject updateUser(JSONObject user, JSONObject in, Map<String, String> session) throws JSONException {
		String property = s(in, "property");
		String value = s(in, "newValue");
		switch (property) {
		case "mobile":
			if (byMobile(value) != null) {
				return reply(2, "该手机号已被使用");
			}
			if (!codeOk(session, value, s(in, "secCode"))) {
				return reply(3, "验证码错误");
			}
			break;
		case "headimg":
			// the picture's JPEG bytes as one base64 text
			ByteArrayOutputStream picture = new ByteArrayOutputStream();
			try {
				picture.writeBytes(Base64.getDecoder().decode(value));
			} catch (IllegalArgumentException e) {
				return reply(4, "图片格式不正确");
			}
			if (picture.size() == 0) {
				return reply(4, "图片格式不正确");
			}
			value = "/upload/headimg/" + user.optString("userCode") + "_" + (pictures.size() + 1) + ".jpg";
			pictures.put(value, picture.toByteArray());
			break;
		case "name":
		case "password":
		case "birthday":
		case "sex":
			break;
		default:
			return reply(5, "不能修改该项");
		}
		user.put(property, value);
		return reply(0, "修改成功").put("obj", property.equals("password") ? "" : value);
	}

	private JSONObject salesItems(int salesId) throws JSONException {
		JSONObject sale = find("sales", x -> x.optInt("salesId") == salesId);
		if (sale == null) {
			return reply(1, "消费记录不存在");
		}
		JSONArray list = new JSONArray();
		for (JSONObject item : select(sale, "items")) {
			JSONObject material = material(item.optInt("matId"));
			list.put(obj("amount", item.optInt("amount"), "matId", item.optInt("matId"), "matName", material.optString("name"),
					"orderDate", sale.optString("date"), "pharmacyId", sale.optInt("pharmacyId"), "spec", material.optString("spec"),
					"total", money(item.optInt("amount") * item.optDouble("price")), "unitName", material.optString("unit")));
		}
		return reply(0, "查询成功").put("list", list).put("obj", obj("salesId", salesId, "salesState", sale.optBoolean("salesState"),
				"total", money(total(sale)), "rebate", money(sale.optDouble("rebate")), "melsalinRebate", money(sale.optDouble("melsalinRebate")),
				"relPay", money(pay(sale))));
	}

	/** updateSalesState: confirms a sale once; its owner earns one credit per whole yuan paid, at its pharmacy. */
	private JSONObject confirmSale(int salesId) throws JSONException {
		JSONObject sale = find("sales", x -> x.optInt("salesId") == salesId);
		if (sale == null) {
			return reply(1, "消费记录不存在");
		}
		if (sale.optBoolean("salesState")) {
			return reply(2, "该消费已确认，不能重复确认");
		}
		int credit = (int) Math.floor(pay(sale) + 1e-9);
		sale.put("salesState", true);
		list(data, "credits").put(obj("id", nextId("credits", "id"), "userCode", sale.optString("userCode"), "pharmacyId", sale.optInt("pharmacyId"),
				"salesId", salesId, "date", LocalDateTime.now().format(STAMP), "credit", credit, "ioFlag", "收", "remark", "消费积分"));
		return reply(0, "确认成功，获得" + credit + "积分").put("obj", obj("salesId", salesId, "credit", credit));
	}

	/** Pages and files: the update feed, the apk of the offered version, the web pages and uploaded avatars. */
	private Object[] file(String path) throws JSONException, IOException {
		JSONObject app = data.getJSONObject("app");
		String ver = app.optString("version");
		switch (path) {
		case "/pub/app/update.xml":
			StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Apps>\n");
			for (String appType : new String[] { "ios", "android" }) {
				xml.append("\t<App>\n\t\t<AppId>").append(app.optString("id")).append("</AppId>\n\t\t<AppType>").append(appType)
						.append("</AppType>\n\t\t<AppForce>").append(app.optBoolean("force")).append("</AppForce>\n\t\t<AppName>")
						.append(app.optString("name")).append("</AppName>\n\t\t<AppVer>").append(ver).append("</AppVer>\n\t\t<AppPath>")
						.append(appType.equals("ios") ? app.optString("path").replace(".apk", ".ipa") : app.optString("path"))
						.append("</AppPath>\n\t</App>\n");
			}
			return new Object[] { "text/xml;charset=UTF-8", xml.append("</Apps>\n").toString().getBytes(StandardCharsets.UTF_8) };
		case "/pub/app/description.html":
			return html(app.optString("name") + " " + ver + " 更新说明", app.optString("description"));
		case "/weixinManager/about.html":
			return html("关于" + app.optString("name"), app.optString("name") + " " + ver + "：示例药房的会员服务，查看消费记录、积分和药房消息，设置用药提醒。");
		case "/weixinManager/creditsRule.html":
			return html("积分规则", "确认消费后，实付金额每1元积1分，积分计入消费的药房。积分可在药房兑换礼品，兑换时扣除相应积分。");
		default:
			if (path.equals("/pub/app/android/" + ver + "/" + app.optString("path"))) {
				ByteArrayOutputStream apk = new ByteArrayOutputStream();
				try (ZipOutputStream zip = new ZipOutputStream(apk)) {
					zip.putNextEntry(new ZipEntry("version.txt"));
					zip.write((app.optString("name") + " " + ver + "\n").getBytes(StandardCharsets.UTF_8));
				}
				return new Object[] { "application/vnd.android.package-archive", apk.toByteArray() };
			}
			return pictures.containsKey(path) ? new Object[] { "image/jpeg", pictures.get(path) } : null;
		}
	}

	private static Object[] html(String title, String text) {
		String page = "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>\n<body><h3>" + title + "</h3><p>" + text
				+ "</p></body></html>\n";
		return new Object[] { "text/html;charset=UTF-8", page.getBytes(StandardCharsets.UTF_8) };
	}

	// ---- members and codes

	private JSONObject login(JSONObject user, JSONObject in, Map<String, String> session, String msg) throws JSONException {
		if (in.has("imei")) {
			user.put("imei", s(in, "imei"));
		}
		session.put("userCode", user.optString("userCode"));
		return reply(0, msg).put("obj", profile(user));
	}

	private static JSONObject profile(JSONObject user) throws JSONException {
		JSONObject profile = new JSONObject();
		for (String key : new String[] { "userCode", "name", "headimg", "address", "mobile", "sex", "birthday", "cityId", "provinceId", "regionId" }) {
			profile.putOpt(key, user.optString(key));
		}
		return profile;
	}

	private JSONObject newUser(String mobile, String password) throws JSONException {
		JSONObject user = obj("userCode", String.valueOf(nextId("users", "userCode")), "mobile", mobile, "password", password);
		list(data, "users").put(user);
		return user;
	}

	private JSONObject byMobile(String mobile) {
		return find("users", u -> u.optString("mobile").equals(mobile));
	}

	private static boolean bound(JSONObject user, String userFrom, String openId) {
		for (JSONObject bind : select(user, "binds")) {
			if (bind.optString("userFrom").equals(userFrom) && bind.optString("openId").equals(openId)) {
				return true;
			}
		}
		return false;
	}

	/** A code is good once: the last one sent to that number in this session. */
	private static boolean codeOk(Map<String, String> session, String mobile, String secCode) {
		if (!secCode.equals(session.get("code:" + mobile))) {
			return false;
		}
		session.remove("code:" + mobile);
		return true;
	}

	// ---- sales, credits, pharmacies, materials

	/** The member's credit: earned (收) minus spent (支), at one pharmacy or (pharmacyId 0) at all. */
	private int credit(String userCode, int pharmacyId) {
		int sum = 0;
		for (JSONObject c : select("credits", c -> c.optString("userCode").equals(userCode) && (pharmacyId == 0 || c.optInt("pharmacyId") == pharmacyId))) {
			sum += "支".equals(c.optString("ioFlag")) ? -c.optInt("credit") : c.optInt("credit");
		}
		return sum;
	}

	private static double total(JSONObject sale) {
		double total = 0;
		for (JSONObject item : select(sale, "items")) {
			total += item.optInt("amount") * item.optDouble("price");
		}
		return total;
	}

	private static double pay(JSONObject sale) {
		return total(sale) - sale.optDouble("rebate", 0) - sale.optDouble("melsalinRebate", 0);
	}

	private static String money(double value) {
		return String.format("%.2f", value);
	}

	private JSONObject pharmacy(int pharmacyId) {
		JSONObject pharmacy = find("pharmacies", p -> p.optInt("pharmacyId") == pharmacyId);
		return pharmacy == null ? new JSONObject() : pharmacy;
	}

	private JSONObject material(int matId) {
		JSONObject material = find("materials", m -> m.optInt("matId") == matId);
		return material == null ? new JSONObject() : material;
	}

	// ---- tables and replies

	private static JSONObject reply(int state, String msg) {
		return obj("state", state, "msg", msg);
	}

	private static JSONObject obj(Object... keysAndValues) {
		JSONObject object = new JSONObject();
		try {
			for (int i = 0; i < keysAndValues.length; i += 2) {
				object.put((String) keysAndValues[i], keysAndValues[i + 1]);
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return object;
	}

	/** A field of `info` as text (numbers such as +13800000000 included), "" when absent. */
	private static String s(JSONObject in, String key) {
		return in.optString(key, "");
	}

	/** One page of rows (page and pageSize of `info`); past the last row: state 1. */
	private static JSONObject page(List<JSONObject> rows, JSONObject in, Function<JSONObject, JSONObject> view) throws JSONException {
		int page = Math.max(1, in.optInt("page", 1));
		int size = Math.max(1, in.optInt("pageSize", 10));
		JSONArray list = new JSONArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			list.put(view.apply(rows.get(i)));
		}
		return (list.length() == 0 && page > 1 ? reply(1, "没有更多数据了") : reply(0, "查询成功")).put("list", list);
	}

	private static List<JSONObject> sorted(List<JSONObject> rows) {
		rows.sort(Comparator.comparing((JSONObject row) -> row.optString("date")).reversed());
		return rows;
	}

	private List<JSONObject> rows(String table) {
		return select(data, table);
	}

	private static List<JSONObject> select(JSONObject owner, String key) {
		List<JSONObject> rows = new ArrayList<JSONObject>();
		JSONArray array = owner.optJSONArray(key);
		for (int i = 0; array != null && i < array.length(); i++) {
			rows.add(array.optJSONObject(i));
		}
		return rows;
	}

	private List<JSONObject> select(String table, Predicate<JSONObject> filter) {
		List<JSONObject> rows = rows(table);
		rows.removeIf(filter.negate());
		return rows;
	}

	private JSONObject find(String table, Predicate<JSONObject> filter) {
		List<JSONObject> rows = select(table, filter);
		return rows.isEmpty() ? null : rows.get(0);
	}

	private int remove(String table, Predicate<JSONObject> filter) throws JSONException {
		JSONArray kept = new JSONArray();
		int removed = 0;
		for (JSONObject row : rows(table)) {
			if (filter.test(row)) {
				removed++;
			} else {
				kept.put(row);
			}
		}
		data.put(table, kept);
		return removed;
	}

	private int nextId(String table, String key) {
		int max = 0;
		for (JSONObject row : rows(table)) {
			max = Math.max(max, row.optInt(key));
		}
		return max + 1;
	}

	private static JSONArray list(JSONObject owner, String key) throws JSONException {
		if (owner.optJSONArray(key) == null) {
			owner.put(key, new JSONArray());
		}
		return owner.getJSONArray(key);
	}
}
