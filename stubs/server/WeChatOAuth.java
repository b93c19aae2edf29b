/*
 * Stand-in for WeChat's OAuth API (https://api.weixin.qq.com), a sign-in service that can't be had
 * here: an HTTPS server on this machine, with a test certificate for api.weixin.qq.com
 * (data/wechat-server.p12; the run trusts it through javax.net.ssl.trustStore=data/test-truststore.p12),
 * reached through ProxyFront's CONNECT tunnel. It answers the two calls the app makes: an auth code
 * (each used once) for an access token of the test WeChat user, and that user's profile for a token.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WeChatOAuth {

	/** The test WeChat user's open id (for this app) and nickname. */
	public static final String TEST_OPENID = "oWxTestUser0000000000000001";
	public static final String TEST_NICKNAME = "微信测试用户";
	static final String HOST = "api.weixin.qq.com:443";

	private final HttpsServer https;
	private final Set<String> usedCodes = ConcurrentHashMap.newKeySet();
	/** Open ids by access token. */
	private final Map<String, String> tokens = new ConcurrentHashMap<>();

	WeChatOAuth(File dataDir) throws Exception {
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(new File(dataDir, "wechat-server.p12"))) {
			keys.load(in, "changeit".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, "changeit".toCharArray());
		SSLContext tls = SSLContext.getInstance("TLS");
		tls.init(keyManagers.getKeyManagers(), null, null);
		https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		https.setHttpsConfigurator(new HttpsConfigurator(tls));
		https.createContext("/sns/oauth2/access_token", exchange -> answer(exchange, () -> accessToken(query(exchange))));
		https.createContext("/sns/userinfo", exchange -> answer(exchange, () -> userInfo(query(exchange))));
	}

	int port() {
		return https.getAddress().getPort();
	}

	void start() {
		https.start();
	}

	void stop() {
		https.stop(0);
	}

	private JSONObject accessToken(Map<String, String> query) throws Exception {
		String code = query.getOrDefault("code", "");
		// Only checks that appid and secret are present; WeChat itself rejects an appid and secret
		// pair that does not belong to a registered app.
		if (query.getOrDefault("appid", "").isEmpty() || query.getOrDefault("secret", "").isEmpty()) {
			return error(40013, "invalid appid");
		}
		if (!"authorization_code".equals(query.get("grant_type"))) {
			return error(40002, "invalid grant_type");
		}
		// A code here stays good until its first use, while WeChat also lets an unused code lapse
		// after about five minutes.
		if (code.isEmpty() || !usedCodes.add(code)) {
			return error(40029, "invalid code");
		}
		String token = UUID.randomUUID().toString().replace("-", "");
		// Tokens are kept here with no expiry, so a token still works for userinfo after the 7200
		// seconds the reply announces, unlike WeChat, where it stops working then.
		tokens.put(token, TEST_OPENID);
		return new JSONObject().put("access_token", token).put("expires_in", 7200)
				.put("refresh_token", UUID.randomUUID().toString().replace("-", "")).put("openid", TEST_OPENID)
				.put("scope", "snsapi_userinfo");
	}

	private JSONObject userInfo(Map<String, String> query) throws Exception {
		String openid = tokens.get(query.getOrDefault("access_token", ""));
		if (openid == null || !openid.equals(query.get("openid"))) {
			return error(40001, "invalid credential, access_token is invalid or not latest");
		}
		return new JSONObject().put("openid", openid).put("nickname", TEST_NICKNAME).put("sex", 1)
				.put("province", "Guangdong").put("city", "Shenzhen").put("country", "CN").put("headimgurl", "");
	}

	private static JSONObject error(int code, String message) throws Exception {
		return new JSONObject().put("errcode", code).put("errmsg", message);
	}

	private static Map<String, String> query(HttpExchange exchange) throws IOException {
		Map<String, String> query = new HashMap<>();
		String raw = exchange.getRequestURI().getRawQuery();
		for (String pair : raw == null ? new String[0] : raw.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv.length == 2) {
				query.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
			}
		}
		return query;
	}

	private interface Call {
		JSONObject get() throws Exception;
	}

	private static void answer(HttpExchange exchange, Call call) throws IOException {
		byte[] bytes;
		try {
			bytes = call.get().toString().getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IOException(e);
		}
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(200, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}
}
