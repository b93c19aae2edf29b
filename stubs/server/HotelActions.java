/*
 * Part of the replacement backend (stand-in, see ReplacementServer): hotel search: the hotel list, chains and the all-in-one suggestions.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

class HotelActions {

	/** Hotel keys that belong to the detail actions, not to a list doc. */
	private static final String[] DETAIL_KEYS = {"Rooms", "reviews", "images", "appendInfo", "full"};

	private final ReplacementServer server;

	HotelActions(ReplacementServer server) throws Exception {
		this.server = server;
		server.register("gethotellist", this::hotelList);
		server.register("getcitychain", req -> new JSONObject().put("chains", cityChains(req.optString("cityid"))));
		server.register("allinonesearch", this::allInOne);
	}

	/** The lowest-priced rate plan of the hotel, prepaid plans only when asked; null when it has none. */
	private static JSONObject cheapestPlan(JSONObject hotel, boolean prepaidOnly) throws Exception {
		JSONObject best = null;
		JSONArray rooms = hotel.optJSONArray("Rooms");
		for (int i = 0; rooms != null && i < rooms.length(); i++) {
			JSONArray plans = rooms.getJSONObject(i).getJSONArray("RatePlans");
			for (int j = 0; j < plans.length(); j++) {
				JSONObject plan = plans.getJSONObject(j);
				if ((!prepaidOnly || "Prepay".equals(plan.optString("PaymentType")))
						&& (best == null || plan.getDouble("AverageRate") < best.getDouble("AverageRate"))) {
					best = plan;
				}
			}
		}
		return best;
	}

	private static boolean given(JSONObject req, String key) {
		return req.has(key) && !req.optString(key).isEmpty();
	}

	private static boolean contains(String text, String keyword) {
		return text != null && text.toLowerCase().contains(keyword.toLowerCase());
	}

	private static String formatDistance(double km) {
		return km < 1 ? Math.round(km * 1000) + "米" : String.format("%.1f公里", km);
	}

	/** gethotellist: the city's hotels matching every given filter, sorted, one page of them as docs. */
	private JSONObject hotelList(JSONObject req) throws Exception {
		boolean prepaidOnly = "1".equals(req.optString("product"));
		boolean hideFull = "0".equals(req.optString("isfull"));
		boolean around = given(req, "lat") && given(req, "lng");
		double minPrice = given(req, "minprice") ? req.getDouble("minprice") : 0;
		double maxPrice = given(req, "maxprice") ? req.getDouble("maxprice") : 0;
		List<JSONObject> found = new ArrayList<>();
		int prepaidCount = 0;
		for (int i = 0; i < server.hotels.length(); i++) {
			JSONObject hotel = server.hotels.getJSONObject(i);
			JSONObject plan = cheapestPlan(hotel, prepaidOnly);
			if (plan == null || !hotel.getString("cityId").equals(req.optString("cityid"))
					|| (hideFull && hotel.optBoolean("full"))
					|| plan.getDouble("AverageRate") < minPrice
					|| (maxPrice > 0 && plan.getDouble("AverageRate") > maxPrice)
					|| (given(req, "star") && !req.getString("star").equals(hotel.optString("hotelStar")))
					|| (given(req, "chainid") && !req.getString("chainid").equals(hotel.optString("chainId")))
					|| (given(req, "bussinesid") && !req.getString("bussinesid").equals(hotel.optString("bussId")))
					|| (given(req, "districtsid") && !req.getString("districtsid").equals(hotel.optString("districtId")))) {
				continue;
			}
			// Around a point the keyword names that point; otherwise it must match the hotel.
			String keyword = req.optString("keyword");
			if (!around && !keyword.isEmpty() && !contains(hotel.optString("hotelName"), keyword)
					&& !contains(hotel.optString("hotelAddress"), keyword) && !contains(hotel.optString("bussName"), keyword)
					&& !contains(hotel.optString("districtName"), keyword)) {
				continue;
			}
			JSONObject doc = new JSONObject(hotel.toString());
			for (String key : DETAIL_KEYS) {
				doc.remove(key);
			}
			doc.put("minPrice", plan.getString("AverageRate"));
			doc.put("bonus", plan.optString("Bonus"));
			doc.put("roomstatus", hotel.optBoolean("full") ? "1" : "0");
			if (around) {
				double km = CityActions.distanceKm(req.getDouble("lat"), req.getDouble("lng"),
						hotel.getDouble("latlng_0_coordinate"), hotel.getDouble("latlng_1_coordinate"));
				doc.put("km", km);
				doc.put("distance", formatDistance(km));
			}
			if (cheapestPlan(hotel, true) != null) {
				prepaidCount++;
			}
			found.add(doc);
		}
		Comparator<JSONObject> order = null;
		switch (req.optInt("sorts", 0)) {
		case 1:
			order = Comparator.comparingDouble(doc -> doc.optDouble("minPrice"));
			break;
		case 2:
			order = Comparator.comparingDouble(doc -> -doc.optDouble("minPrice"));
			break;
		case 3:
			order = Comparator.comparingDouble(doc -> -doc.optDouble("pariseScore", 0));
			break;
		case -1: // a picked place's point: nearest first, as 4
		case 4:
			if (around) {
				order = Comparator.comparingDouble(doc -> doc.optDouble("km"));
			}
			break;
		}
		if (order != null) {
			found.sort(order);
		}
		int pageSize = Math.max(1, req.optInt("pagesize", 20));
		int start = (Math.max(1, req.optInt("page", 1)) - 1) * pageSize;
		JSONArray docs = new JSONArray();
		for (int i = start; i < Math.min(found.size(), start + pageSize); i++) {
			found.get(i).remove("km");
			docs.put(found.get(i));
		}
		return new JSONObject().put("pageCount", (found.size() + pageSize - 1) / pageSize).put("numFound", found.size())
				.put("start", start).put("prehotel", "可预付酒店" + prepaidCount + "家")
				.put("lat", around ? req.getString("lat") : "").put("lng", around ? req.getString("lng") : "")
				.put("docs", docs);
	}

	/** The chains that have hotels in the city, with their hotel counts (all, and with prepaid plans). */
	private JSONArray cityChains(String cityId) throws Exception {
		JSONArray chains = server.places.getJSONArray("chains");
		JSONArray out = new JSONArray();
		for (int i = 0; i < chains.length(); i++) {
			JSONObject chain = new JSONObject(chains.getJSONObject(i).toString());
			int count = 0;
			int prepaid = 0;
			for (int j = 0; j < server.hotels.length(); j++) {
				JSONObject hotel = server.hotels.getJSONObject(j);
				if (hotel.getString("cityId").equals(cityId) && chain.getString("brandid").equals(hotel.optString("chainId"))) {
					count++;
					prepaid += cheapestPlan(hotel, true) == null ? 0 : 1;
				}
			}
			if (count > 0) {
				out.put(chain.put("cityid", cityId).put("hotelcount", "" + count).put("precount", "" + prepaid));
			}
		}
		return out;
	}

	/** allinonesearch: the city's business areas, districts, landmarks, chains and hotels whose names hold the keyword. */
	private JSONArray allInOne(JSONObject req) throws Exception {
		String cityId = req.optString("cityid");
		String keyword = req.optString("keyword").trim();
		JSONArray out = new JSONArray();
		if (keyword.isEmpty()) {
			return out;
		}
		JSONArray pois = server.places.getJSONArray("pois");
		for (int i = 0; i < pois.length(); i++) {
			JSONObject poi = pois.getJSONObject(i);
			if (!poi.getString("cityid").equals(cityId) || !contains(poi.getString("name"), keyword)) {
				continue;
			}
			JSONObject item = new JSONObject(poi.toString());
			// The app takes an entry with a "name" for a landmark; areas and districts go by their own names.
			if (item.has("bussinesid") || item.has("districtsid")) {
				item.remove("name");
			}
			// A business area is a POI of its own, as in the location lists: its poiid is its id.
			if (item.has("bussinesid")) {
				item.put("poiid", item.getString("bussinesid"));
			}
			out.put(item);
		}
		JSONArray chains = cityChains(cityId);
		for (int i = 0; i < chains.length(); i++) {
			JSONObject chain = chains.getJSONObject(i);
			if (contains(chain.getString("shortname"), keyword) || contains(chain.getString("letters"), keyword)) {
				out.put(chain.put("type", "品牌"));
			}
		}
		boolean prepaidOnly = "1".equals(req.optString("product"));
		for (int i = 0; i < server.hotels.length(); i++) {
			JSONObject hotel = server.hotels.getJSONObject(i);
			if (hotel.getString("cityId").equals(cityId) && contains(hotel.getString("hotelName"), keyword)
					&& cheapestPlan(hotel, prepaidOnly) != null) {
				out.put(new JSONObject().put("type", "酒店").put("cityid", cityId).put("hotelName", hotel.getString("hotelName"))
						.put("hotelid", hotel.getString("hotelId")));
			}
		}
		return out;
	}
}
