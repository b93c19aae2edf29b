/*
 * Part of the replacement backend (stand-in, see ReplacementServer): hotel detail: hotel info, rooms and prices, reviews, images and voice files.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.Iterator;

import javax.imageio.ImageIO;

class DetailActions {

	private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyyMMdd");

	DetailActions(ReplacementServer server) throws Exception {
		server.register("gethotelinfo", req -> {
			JSONObject hotel = server.hotel(req.getString("hotelid"));
			JSONObject info = new JSONObject();
			for (Iterator<?> keys = hotel.keys(); keys.hasNext();) {
				String key = (String) keys.next();
				if (!(hotel.get(key) instanceof JSONArray) && !(hotel.get(key) instanceof JSONObject)) {
					info.put(key, hotel.get(key));
				}
			}
			JSONObject member = server.members.get(req.optString("uid"));
			JSONArray collections = member == null ? null : member.optJSONArray("collections");
			boolean collected = false;
			for (int i = 0; collections != null && i < collections.length(); i++) {
				collected |= hotel.getString("hotelId").equals(collections.optString(i));
			}
			info.put("collect", collected ? "1" : "0");
			JSONArray images = hotel.getJSONArray("images");
			String image = images.length() > 0 ? images.getJSONObject(0).getString("location") : "";
			String url = "http://m.bizhotel.example/hotel/" + hotel.getString("hotelId") + ".html";
			info.put("shareinfo", new JSONObject().put("imageurl", image).put("title", hotel.getString("hotelName"))
					.put("content", "位于" + hotel.getString("hotelAddress") + "，电话" + hotel.getString("phone"))
					.put("shareurl", url));
			info.put("shortshare", new JSONObject().put("imageurl", image).put("title", hotel.getString("hotelName"))
					.put("content", hotel.getString("hotelAddress")).put("shareurl", url));
			info.put("images", images);
			info.put("appendInfo", hotel.getJSONObject("appendInfo"));
			return new JSONObject().put("hotelinfo", info);
		});
		server.register("getdtailelong", req -> {
			JSONObject hotel = server.hotel(req.getString("hotelid"));
			long nights;
			try {
				nights = ChronoUnit.DAYS.between(LocalDate.parse(req.getString("startdate"), DAY),
						LocalDate.parse(req.getString("enddate"), DAY));
			} catch (RuntimeException e) {
				throw new ReplacementServer.Refusal("入离日期有误");
			}
			if (nights < 1) {
				throw new ReplacementServer.Refusal("入离日期有误");
			}
			boolean prepayOnly = "Prepay".equals(req.optString("paytype"));
			JSONArray rooms = new JSONArray();
			JSONArray seeded = hotel.getJSONArray("Rooms");
			for (int i = 0; i < seeded.length(); i++) {
				JSONObject room = new JSONObject(seeded.getJSONObject(i).toString());
				JSONArray plans = new JSONArray();
				for (int j = 0; j < room.getJSONArray("RatePlans").length(); j++) {
					JSONObject plan = room.getJSONArray("RatePlans").getJSONObject(j);
					if (prepayOnly && !"Prepay".equals(plan.getString("PaymentType"))) {
						continue;
					}
					plan.put("TotalRate", String.valueOf(Long.parseLong(plan.getString("AverageRate")) * nights));
					plan.put("TotalBonus", String.valueOf(Long.parseLong(plan.getString("Bonus")) * nights));
					plan.put("Status", hotel.getBoolean("full") ? "false" : "true");
					plans.put(plan);
				}
				room.put("RatePlans", plans);
				rooms.put(room);
			}
			return new JSONObject().put("Rooms", rooms);
		});
		server.register("gethotelreviews", req -> {
			JSONArray reviews = server.hotel(req.getString("hotelid")).getJSONArray("reviews");
			int page = Integer.parseInt(req.getString("page"));
			int size = Integer.parseInt(req.getString("pagesize"));
			JSONArray detail = new JSONArray();
			for (int i = (page - 1) * size; i >= 0 && i < page * size && i < reviews.length(); i++) {
				detail.put(reviews.get(i));
			}
			return new JSONObject().put("detail", detail).put("count", String.valueOf(reviews.length()));
		});
		for (int i = 0; i < server.hotels.length(); i++) {
			JSONObject hotel = server.hotels.getJSONObject(i);
			JSONArray images = hotel.optJSONArray("images");
			for (int j = 0; images != null && j < images.length(); j++) {
				putImage(server, images.getJSONObject(j).getString("location"));
			}
			JSONArray rooms = hotel.optJSONArray("Rooms");
			for (int j = 0; rooms != null && j < rooms.length(); j++) {
				putImage(server, rooms.getJSONObject(j).optString("image"));
			}
			JSONArray reviews = hotel.optJSONArray("reviews");
			for (int j = 0; reviews != null && j < reviews.length(); j++) {
				JSONObject review = reviews.getJSONObject(j);
				if (!review.optString("voiceurl").isEmpty()) {
					server.files.put(path(review.getString("voiceurl")), silentAmr(Integer.parseInt(review.getString("voicetime"))));
				}
			}
		}
	}

	/** The URL's path, with or without its "http://". */
	private static String path(String url) {
		return URI.create(url.startsWith("http://") ? url : "http://" + url).getPath();
	}

	/** A small PNG of one colour, picked from the path, for the image URL. */
	private static void putImage(ReplacementServer server, String url) throws Exception {
		if (url.isEmpty()) {
			return;
		}
		BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((path(url).hashCode() & 0xff) / 255f, 0.4f, 0.8f);
		for (int x = 0; x < image.getWidth(); x++) {
			for (int y = 0; y < image.getHeight(); y++) {
				image.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(image, "png", png);
		server.files.put(path(url), png.toByteArray());
	}

	/** An AMR-NB recording of silence this many seconds long: the header, then 50 frames a second. */
	private static byte[] silentAmr(int seconds) {
		ByteArrayOutputStream amr = new ByteArrayOutputStream();
		amr.writeBytes("#!AMR\n".getBytes(StandardCharsets.US_ASCII));
		for (int i = 0; i < seconds * 50; i++) {
			amr.write(0x04); // frame header: mode 0 (4.75 kbit/s), quality bit set
			amr.writeBytes(new byte[12]);
		}
		return amr.toByteArray();
	}
}
