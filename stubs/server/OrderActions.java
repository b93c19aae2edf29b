/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the member's orders: listing,
 * cancelling and voice reviews.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

class OrderActions {

	/** Host of the recordings' URLs; the files are served by path from server.files. */
	static final String VOICE_HOST = "http://media.bizhotel.example";

	private final AtomicInteger recordings = new AtomicInteger();

	OrderActions(ReplacementServer server) throws Exception {
		server.register("getmemberorder", req -> {
			String uid = server.member(req).getString("uid");
			List<JSONObject> own = new ArrayList<>();
			for (JSONObject order : server.orders) {
				if (uid.equals(order.optString("uid"))) {
					own.add(order);
				}
			}
			// newest first: by creation time, the later made of two at the same time first
			Collections.reverse(own);
			own.sort((a, b) -> b.optString("createtime").compareTo(a.optString("createtime")));
			int size = req.optInt("pagesize", 20);
			int from = (Math.max(req.optInt("page", 1), 1) - 1) * size;
			JSONArray info = new JSONArray();
			for (int i = from; i < Math.min(from + size, own.size()); i++) {
				JSONObject entry = new JSONObject(own.get(i).toString());
				entry.remove("uid");
				entry.remove("took");
				info.put(entry);
			}
			return new JSONObject().put("count", own.size()).put("info", info);
		});
		server.register("cancleorder", req -> {
			JSONObject order = ownOrder(server, req);
			if ("0".equals(order.optString("cancel"))) {
				throw new ReplacementServer.Refusal("该订单不能取消");
			}
			order.put("orderstate", "已取消").put("cancel", "0");
			JSONObject took = (JSONObject) order.remove("took");
			if (took != null) {
				JSONObject member = server.member(req);
				member.put("uscore", BookingActions.money(BookingActions.number(member.optString("uscore"))
						+ BookingActions.number(took.optString("uscore"))));
				if (!took.optString("ticketid").isEmpty()) {
					member.put("ticketid", took.getString("ticketid")).put("ticketcash", took.getString("ticketcash"));
				}
			}
			return null;
		});
		server.register("addcltreview", req -> {
			JSONObject order = ownOrder(server, req);
			if (req.optString("redata").isEmpty()) {
				return new JSONObject().put("status", 1).put("msg", "没有录音");
			}
			String path = "/voice/" + order.getString("orderid") + "-" + recordings.incrementAndGet() + ".amr";
			server.files.put(path, Base64.getDecoder().decode(req.getString("redata")));
			order.put("isvoice", "1").put("voiceurl", VOICE_HOST + path).put("voicetime", req.optString("length", "0"));
			return new JSONObject().put("status", 0).put("msg", "成功").put("voiceurl", VOICE_HOST + path);
		});
	}

	/** The order the request's orderid names, if it is the requesting member's; else a refusal. */
	private static JSONObject ownOrder(ReplacementServer server, JSONObject req) throws Exception {
		String uid = server.member(req).getString("uid");
		for (JSONObject order : server.orders) {
			if (order.optString("orderid").equals(req.optString("orderid")) && uid.equals(order.optString("uid"))) {
				return order;
			}
		}
		throw new ReplacementServer.Refusal("订单不存在");
	}
}
