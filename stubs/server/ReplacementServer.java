/*
 * Stand-in for the app's backend server, which can't be had here: a small JDK HTTP server that the
 * app reaches through the proxy setting its HTTP code already reads (-Dhttp.proxyHost=127.0.0.1, port
 * 80). It decodes the request envelope (hex of AES/CBC over "action=..&req=.."), dispatches by action
 * and answers {"result","resultdes","response"}. State lives in memory, seeded from stubs/server/data.
 * Standalone: java -cp <classes and jars> server.ReplacementServer [port]
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.velralio.businesstravel.base.crypto.RequestEncryptor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReplacementServer {

	/** One backend action: takes the request's "req" object, returns the reply's "response". */
	public interface Action {
		Object handle(JSONObject req) throws Exception;
	}

	/** Thrown by an action to answer result "false" with this message. */
	public static class Refusal extends RuntimeException {
		public Refusal(String message) {
			super(message);
		}
	}

	private final Map<String, Action> actions = new HashMap<>();
	private final HttpServer http;
	/** The proxy port the app is pointed at, in front of http and the WeChat OAuth stand-in. */
	private final ProxyFront front;
	private final WeChatOAuth weChatOAuth;
	private final File dataDir;
	private final CityActions cityActions;
	/** Members by uid, seeded from data/members.json; the login actions add to them. */
	public final Map<String, JSONObject> members = new ConcurrentHashMap<>();
	/** Hotels in data order, seeded from data/hotels.json. */
	final JSONArray hotels;
	/** Orders of all members, oldest first, seeded from data/orders.json: each is a getmemberorder
	 *  "info" entry plus the "uid" of the member who made it. */
	public final List<JSONObject> orders = new CopyOnWriteArrayList<>();
	/** Files answered to GET requests by URL path (images, recordings, pages). */
	final Map<String, byte[]> files = new ConcurrentHashMap<>();
	/** Chains and places (business areas, districts), seeded from data/places.json. */
	final JSONObject places;
	/** SMS codes by phone, as membergetcode issued them (no SMS can be read here). */
	final Map<String, String> smsCodes = new ConcurrentHashMap<>();

	public ReplacementServer(int port) throws Exception {
		dataDir = new File(System.getProperty("server.data", "stubs/server/data"));
		cityActions = new CityActions(this);
		JSONArray seeded = readData("members.json");
		for (int i = 0; i < seeded.length(); i++) {
			members.put(seeded.getJSONObject(i).getString("uid"), seeded.getJSONObject(i));
		}
		hotels = readData("hotels.json");
		JSONArray seededOrders = readData("orders.json");
		for (int i = 0; i < seededOrders.length(); i++) {
			orders.add(seededOrders.getJSONObject(i));
		}
		places = new JSONObject(new String(Files.readAllBytes(new File(dataDir, "places.json").toPath()), StandardCharsets.UTF_8));
		new LoginActions(this);
		new HotelActions(this);
		new DetailActions(this);
		new BookingActions(this);
		new OrderActions(this);
		new MemberActions(this);
		new CollectActions(this);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/", this::serve);
		front = new ProxyFront(port, http.getAddress().getPort());
		weChatOAuth = new WeChatOAuth(dataDir);
		front.tunnel(WeChatOAuth.HOST, weChatOAuth.port());
	}

	public static void main(String[] args) throws Exception {
		ReplacementServer server = new ReplacementServer(args.length > 0 ? Integer.parseInt(args[0]) : 80);
		server.start();
		System.out.println("replacement server listening on 127.0.0.1:" + server.front.port());
	}

	public void start() {
		http.start();
		weChatOAuth.start();
		front.start();
	}

	public void stop() {
		front.stop();
		weChatOAuth.stop();
		http.stop(0);
	}

	/** Push tokens by device id, as getequipment registered them. */
	public Map<String, String> pushTokens() {
		return cityActions.pushTokens;
	}

	/** The SMS code last issued to this phone and not yet used, or null. */
	public String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	/** The e-mail code memberaddemail last sent to this member (the mail can't leave here), or "". */
	public String emailCode(String uid) {
		return members.get(uid).optString("emailcode");
	}

	/** The logged-in member the request's uid names; refuses when there is none. */
	JSONObject member(JSONObject req) {
		JSONObject member = members.get(req.optString("uid"));
		if (member == null) {
			throw new Refusal("请先登录");
		}
		return member;
	}

	/** The hotel with this id, or a refusal. */
	JSONObject hotel(String hotelId) throws Exception {
		for (int i = 0; i < hotels.length(); i++) {
			if (hotels.getJSONObject(i).getString("hotelId").equals(hotelId)) {
				return hotels.getJSONObject(i);
			}
		}
		throw new Refusal("酒店不存在");
	}

	void register(String action, Action handler) {
		actions.put(action, handler);
	}

	JSONArray readData(String name) throws Exception {
		return new JSONArray(new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8));
	}

	private void serve(HttpExchange exchange) throws IOException {
		if ("GET".equals(exchange.getRequestMethod())) {
			byte[] file = files.get(exchange.getRequestURI().getPath());
			exchange.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
			try (OutputStream out = exchange.getResponseBody()) {
				if (file != null) {
					out.write(file);
				}
			}
			return;
		}
		JSONObject reply = new JSONObject();
		try {
			Map<String, String> form = decode(readBody(exchange.getRequestBody()));
			Action action = actions.get(form.get("action"));
			if (action == null) {
				throw new Refusal("unknown action: " + form.get("action"));
			}
			JSONObject req = form.containsKey("req") ? new JSONObject(form.get("req")) : new JSONObject();
			Object response = action.handle(req);
			reply.put("result", "true").put("resultdes", "");
			if (response != null) {
				reply.put("response", response);
			}
		} catch (Refusal refusal) {
			reply = failure(refusal.getMessage());
		} catch (Exception e) {
			reply = failure("服务器错误: " + e);
		}
		byte[] body = reply.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	private static JSONObject failure(String message) {
		Map<String, String> reply = new HashMap<>();
		reply.put("result", "false");
		reply.put("resultdes", message);
		return new JSONObject(reply);
	}

	private static String readBody(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		in.transferTo(bytes);
		return bytes.toString(StandardCharsets.ISO_8859_1).trim();
	}

	/** The envelope in reverse: hex, AES decrypt, trailing spaces off, then the url-encoded form. */
	static Map<String, String> decode(String body) throws Exception {
		if (!body.isEmpty() && !body.contains("=")) {
			body = new String(new RequestEncryptor().decrypt(body), StandardCharsets.UTF_8).trim();
		}
		Map<String, String> form = new HashMap<>();
		for (String pair : body.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				form.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return form;
	}
}
