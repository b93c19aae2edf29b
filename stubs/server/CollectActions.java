/*
 * Part of the replacement backend (stand-in, see ReplacementServer): favourites: add, list, delete,
 * reorder, kept in order as hotel ids in the member's "collections"; and the help page.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class CollectActions {

	CollectActions(ReplacementServer server) throws Exception {
		server.register("addcollection", req -> {
			List<Object> ids = collections(server.member(req));
			server.hotel(req.getString("hotelid"));
			if (!ids.contains(req.getString("hotelid"))) {
				ids.add(req.getString("hotelid"));
			}
			server.member(req).put("collections", new JSONArray(ids));
			return done();
		});
		server.register("deletecollection", req -> {
			List<Object> ids = collections(server.member(req));
			if (!ids.remove(req.getString("hotelid"))) {
				throw new ReplacementServer.Refusal("未收藏该酒店");
			}
			server.member(req).put("collections", new JSONArray(ids));
			return done();
		});
		server.register("getcollection", req -> {
			JSONArray hotels = new JSONArray();
			for (Object id : collections(server.member(req))) {
				JSONObject hotel = server.hotel((String) id);
				hotels.put(new JSONObject().put("hotelid", id).put("hotelname", hotel.getString("hotelName"))
						.put("address", hotel.getString("hotelAddress")));
			}
			return new JSONObject().put("hotel", hotels);
		});
		server.register("updatecollectionsequence", req -> {
			List<Object> ids = collections(server.member(req));
			List<String> order = Arrays.asList(req.getString("hotelarray").split(","));
			if (order.size() != ids.size() || !order.containsAll(ids)) {
				throw new ReplacementServer.Refusal("收藏列表已变化");
			}
			String[] sequence = req.getString("sequencearray").split(",");
			String[] sorted = new String[order.size()];
			for (int i = 0; i < sorted.length; i++) {
				sorted[Integer.parseInt(sequence[i])] = order.get(i);
			}
			server.member(req).put("collections", new JSONArray(sorted));
			return done();
		});
		// The help page HelpActivity opens (its query carries the user's ids; the page is the same for all).
		server.files.put("/hotel/help.html",
				Files.readAllBytes(new File(System.getProperty("server.data", "stubs/server/data"), "help.html").toPath()));
	}

	private static List<Object> collections(JSONObject member) {
		JSONArray ids = member.optJSONArray("collections");
		List<Object> list = new ArrayList<>();
		for (int i = 0; ids != null && i < ids.length(); i++) {
			list.add(ids.optString(i));
		}
		return list;
	}

	private static JSONObject done() throws Exception {
		return new JSONObject().put("status", 0).put("msg", "成功");
	}
}
