/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the city list, the city at a
 * coordinate, and the push-token registration, over the cities seeded from data/cities.json.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

class CityActions {

	/** A coordinate farther than this from every known city has no city. */
	private static final double MAX_CITY_DISTANCE_KM = 150;

	private final JSONArray cities;
	/** Push tokens by device id, as getequipment registers them. */
	final Map<String, String> pushTokens = new ConcurrentHashMap<>();

	CityActions(ReplacementServer server) throws Exception {
		cities = server.readData("cities.json");
		server.register("getcitylist", req -> cityList());
		server.register("getcitybylatlng", req -> nearestCity(req.getDouble("lat"), req.getDouble("lng")));
		server.register("getequipment", req -> {
			pushTokens.put(req.optString("deviceid"), req.optString("token"));
			return null;
		});
	}

	private static JSONObject summary(JSONObject city) throws Exception {
		JSONObject out = new JSONObject();
		for (String key : new String[] {"cityid", "cityname", "provinceid", "firstcode", "allcode", "sorts"}) {
			out.put(key, city.getString(key));
		}
		return out;
	}

	/** Hot cities, the index letters in order, and the cities grouped under each letter. */
	private JSONObject cityList() throws Exception {
		JSONArray hot = new JSONArray();
		TreeMap<String, JSONArray> groups = new TreeMap<>();
		for (int i = 0; i < cities.length(); i++) {
			JSONObject city = cities.getJSONObject(i);
			if (city.optBoolean("hot")) {
				hot.put(summary(city));
			}
			groups.computeIfAbsent(city.getString("firstcode"), letter -> new JSONArray()).put(summary(city));
		}
		return new JSONObject().put("hot", hot).put("code", new JSONArray(groups.keySet()))
				.put("city", new JSONArray(groups.values()));
	}

	private JSONObject nearestCity(double lat, double lng) throws Exception {
		JSONObject best = null;
		double bestKm = MAX_CITY_DISTANCE_KM;
		for (int i = 0; i < cities.length(); i++) {
			JSONObject city = cities.getJSONObject(i);
			double km = distanceKm(lat, lng, city.getDouble("lat"), city.getDouble("lng"));
			if (km <= bestKm) {
				best = city;
				bestKm = km;
			}
		}
		if (best == null) {
			throw new ReplacementServer.Refusal("未找到所在城市");
		}
		return summary(best);
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}
}
