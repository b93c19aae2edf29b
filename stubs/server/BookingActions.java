/*
 * Part of the replacement backend (stand-in, see ReplacementServer): booking: guests check, banks, order creation and payment.
 * Orders are priced from the server's own hotel data; the balance and red purse are deducted here. The web pay page
 * is a billing stand-in: it never marks an order paid, and neither does its return page.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

class BookingActions {

	/** The web pay method's gateway code (createorder "paymentmothd"). */
	static final String WEB_PAY = "4218";

	private static final String PAY_HOST = "http://pay.bizhotel.example";

	BookingActions(ReplacementServer server) throws Exception {
		JSONArray banks = server.readData("banks.json");
		server.register("checkguest", req -> {
			String bad = invalidNames(req.getString("names").split(","));
			return bad.isEmpty() ? new JSONObject().put("code", "1")
					: new JSONObject().put("code", "0").put("reslut", "入住人姓名不正确：" + bad);
		});
		server.register("getbanklist", req -> banks);
		server.register("createorder", req -> createOrder(server, req));
	}

	/** The names that are not a real person's name (2-10 Chinese characters, or letters in Latin script), comma joined. */
	private static String invalidNames(String[] names) {
		StringBuilder bad = new StringBuilder();
		for (String name : names) {
			if (!name.trim().matches("[\\u4e00-\\u9fa5·]{2,10}|[A-Za-z][A-Za-z ./]{1,39}")) {
				bad.append(bad.length() == 0 ? "" : ",").append(name);
			}
		}
		return bad.toString();
	}

	private static JSONObject createOrder(ReplacementServer server, JSONObject req) throws Exception {
		JSONObject member = server.member(req);
		JSONObject hotel = server.hotel(req.getString("hotelid"));
		JSONObject plan = plan(hotel, req.optString("roomid"), req.optString("rpid"));
		int rooms = whole(req.optString("roomnum"), "房间数不正确");
		if (rooms < intOf(plan.optString("MinBooking"), 1) || rooms > intOf(plan.optString("MaxBooking"), 6)) {
			throw new ReplacementServer.Refusal("该房型可订" + plan.optString("MinBooking") + "至" + plan.optString("MaxBooking") + "间");
		}
		SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd");
		compact.setLenient(false);
		Date start = compact.parse(req.getString("startdate"));
		Date end = compact.parse(req.getString("enddate"));
		long nights = TimeUnit.MILLISECONDS.toDays(end.getTime() - start.getTime() + TimeUnit.HOURS.toMillis(12));
		if (nights < 1 || nights > 20) {
			throw new ReplacementServer.Refusal("入住日期不正确");
		}
		double total = Double.parseDouble(plan.getString("AverageRate")) * nights * rooms;
		if (Math.abs(total - number(req.optString("totalprice"))) > 0.005) {
			throw new ReplacementServer.Refusal("订单金额不正确，应为" + money(total) + "元");
		}
		String[] guests = req.optString("customer").split(",");
		String[] names = new String[guests.length];
		for (int i = 0; i < guests.length; i++) {
			names[i] = guests[i].split("@")[0];
		}
		String bad = invalidNames(names);
		if (!bad.isEmpty() || guests.length < rooms && perRoomPerName(plan)) {
			throw new ReplacementServer.Refusal("入住人姓名不正确：" + bad);
		}
		if (!req.optString("mobile").matches("1\\d{10}")) {
			throw new ReplacementServer.Refusal("请输入正确的手机号码");
		}
		boolean card = "1".equals(req.optString("needcreditcard"));
		if (card) {
			checkCard(req);
		} else if (guaranteeNeeded(plan, start, end, rooms, req.optString("latestarrival"))) {
			throw new ReplacementServer.Refusal("该房型需信用卡担保");
		}

		boolean prepay = "Prepay".equals(plan.optString("PaymentType"));
		boolean webPay = WEB_PAY.equals(req.optString("paymentmothd"));
		double ticket = 0;
		double balance = 0;
		if (prepay) {
			String ticketId = req.optString("ticketid", "0");
			if (!ticketId.isEmpty() && !"0".equals(ticketId)) {
				if (!ticketId.equals(member.optString("ticketid")) || number(req.optString("ticketcash")) != number(member.optString("ticketcash"))) {
					throw new ReplacementServer.Refusal("红包不可用");
				}
				ticket = number(member.optString("ticketcash"));
			}
			if (!req.optString("userscore").isEmpty()) {
				double offered = number(req.optString("userscore"));
				if (offered < 0 || offered > number(member.optString("uscore"))) {
					throw new ReplacementServer.Refusal("账户余额不足");
				}
				balance = Math.min(offered, Math.max(0, total - ticket));
			}
			if (!card && !webPay && ticket + balance < total) {
				throw new ReplacementServer.Refusal("账户余额和红包不足以支付订单，请选择支付方式");
			}
		} else if (webPay) {
			throw new ReplacementServer.Refusal("该房型到店付款");
		}
		// the order keeps what it took from the member, for a cancel to give back
		JSONObject took = new JSONObject().put("uscore", money(balance)).put("ticketcash", money(ticket))
				.put("ticketid", ticket > 0 ? member.optString("ticketid") : "");
		if (ticket > 0) {
			member.put("ticketid", "").put("ticketcash", "0");
		}
		member.put("uscore", money(number(member.optString("uscore")) - balance));

		String orderId = nextOrderId(server.orders);
		boolean paid = prepay && ticket + balance >= total;
		String state = prepay ? (paid ? "已支付" : "待支付") : (card ? "已担保" : "已确认");
		server.orders.add(order(hotel, plan, req, orderId, rooms, total, state, member.getString("uid")).put("took", took));

		JSONObject reply = new JSONObject().put("status", 1).put("resulttext", "订单提交成功").put("uscore", member.getString("uscore"));
		if (webPay && !paid) {
			String pay = "/pay/" + orderId;
			String returnUrl = PAY_HOST + pay + "/return";
			String reqData = "<pay_req><order_id>" + orderId + "</order_id><amount>" + money(total - ticket - balance)
					+ "</amount><call_back_url>" + returnUrl + "</call_back_url></pay_req>";
			server.files.put(pay, page("支付宝付款", "<p>订单 " + orderId + "</p><p>应付金额 ￥" + money(total - ticket - balance)
					+ "</p><p><a href=\"" + returnUrl + "\">返回商户</a></p>"));
			server.files.put(pay + "/return", page("返回商户", "<p>订单 " + orderId + " 的支付结果以订单状态为准。</p>"));
			reply.put("redrecturl", PAY_HOST + pay + "?req_data=" + reqData + "&sec_id=MD5&service=wap.trade.create.direct");
			reply.put("returnurl", returnUrl);
		} else {
			reply.put("redrecturl", "").put("returnurl", "");
		}
		return reply;
	}

	/** The rate plan of this room type, or a refusal when it is not on sale. */
	private static JSONObject plan(JSONObject hotel, String roomId, String rateId) throws Exception {
		JSONArray rooms = hotel.getJSONArray("Rooms");
		for (int i = 0; i < rooms.length(); i++) {
			JSONArray plans = rooms.getJSONObject(i).getJSONArray("RatePlans");
			for (int j = 0; j < plans.length(); j++) {
				JSONObject plan = plans.getJSONObject(j);
				if (plan.optString("RateId").equals(rateId) && plan.optString("RoomTypeId").equals(roomId)) {
					if (!"true".equals(plan.optString("Status"))) {
						throw new ReplacementServer.Refusal("该房型已满房");
					}
					return plan;
				}
			}
		}
		throw new ReplacementServer.Refusal("房型不存在");
	}

	private static boolean perRoomPerName(JSONObject plan) throws Exception {
		JSONArray rules = plan.optJSONArray("BookingRules");
		for (int i = 0; rules != null && i < rules.length(); i++) {
			if ("PerRoomPerName".equals(rules.getJSONObject(i).optString("TypeCode"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The plan's first guarantee rule applies when the stay falls in its dates and weekdays; then a rule with neither flag
	 * always needs a card, a time rule needs one for an arrival after its start time (early-morning times are the next
	 * day), an amount rule from its room count on.
	 */
	private static boolean guaranteeNeeded(JSONObject plan, Date start, Date end, int rooms, String arrival) throws Exception {
		JSONArray rules = plan.optJSONArray("GuaranteeRules");
		if (plan.optString("GuaranteeRuleIds").isEmpty() || rules == null || rules.length() == 0) {
			return false;
		}
		JSONObject rule = rules.getJSONObject(0);
		boolean time = !"false".equalsIgnoreCase(rule.optString("IsTimeGuarantee"));
		boolean amount = !"false".equalsIgnoreCase(rule.optString("IsAmountGuarantee"));
		if (!time && !amount) {
			return true;
		}
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		Date from = day.parse(rule.getString("StartDate").split("T")[0]);
		Date to = day.parse(rule.getString("EndDate").split("T")[0]);
		Calendar checkIn = Calendar.getInstance();
		checkIn.setTime(start);
		boolean weekday = ("," + rule.optString("WeekSet") + ",").contains("," + checkIn.get(Calendar.DAY_OF_WEEK) + ",");
		boolean window = "StayDay".equals(rule.optString("DateType")) ? !to.before(start) && !from.after(end)
				: !start.before(from) && !start.after(to);
		if (!window || !weekday) {
			return false;
		}
		return time && minutes(arrival) > minutes(rule.optString("StartTime"))
				|| amount && rooms >= intOf(rule.optString("Amount"), Integer.MAX_VALUE);
	}

	/** Minutes after midnight of the check-in day; times before noon are the next morning. */
	private static int minutes(String time) {
		String[] parts = time.replace("次日", "").split(":");
		int minutes = intOf(parts[0], 0) * 60 + (parts.length > 1 ? intOf(parts[1], 0) : 0);
		return minutes < 12 * 60 ? minutes + 24 * 60 : minutes;
	}

	/** The card the guarantee or payment is made with: a card number, an expiry after this month, a holder, an ID card. */
	private static void checkCard(JSONObject req) throws Exception {
		if (!req.optString("crednum").matches("\\d{12,19}")) {
			throw new ReplacementServer.Refusal("信用卡卡号不正确");
		}
		Calendar now = Calendar.getInstance();
		int expiry = intOf(req.optString("expyear"), 0) * 12 + intOf(req.optString("expmonth"), 0);
		if (expiry <= now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH) + 1 || intOf(req.optString("expmonth"), 0) > 12) {
			throw new ReplacementServer.Refusal("信用卡已过有效期");
		}
		if (req.has("cvv") && !req.getString("cvv").matches("\\d{3}")) {
			throw new ReplacementServer.Refusal("请输入卡背末三位数字");
		}
		if (req.optString("holdername").trim().isEmpty()) {
			throw new ReplacementServer.Refusal("请输入持卡人真实姓名");
		}
		if (!idCard(req.optString("idno").toUpperCase())) {
			throw new ReplacementServer.Refusal("身份证号码不正确");
		}
	}

	/** An 18-digit ID card number with its check character, or the old 15-digit form. */
	private static boolean idCard(String id) {
		if (id.matches("\\d{15}")) {
			return true;
		}
		if (!id.matches("\\d{17}[\\dX]")) {
			return false;
		}
		int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weights[i];
		}
		return "10X98765432".charAt(sum % 11) == id.charAt(17);
	}

	/** A getmemberorder "info" entry, in the shape of data/orders.json, plus the member's uid. */
	private static JSONObject order(JSONObject hotel, JSONObject plan, JSONObject req, String orderId, int rooms, double total,
			String state, String uid) throws Exception {
		SimpleDateFormat compact = new SimpleDateFormat("yyyyMMdd");
		SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd");
		JSONArray images = hotel.optJSONArray("images");
		String bonus = money(number(plan.optString("Bonus")) * rooms);
		return new JSONObject().put("uid", uid).put("orderid", orderId).put("elongorderid", "88" + orderId.substring(1))
				.put("elonghotelid", hotel.getString("hotelId"))
				.put("createtime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())).put("orderstate", state)
				.put("hotelname", hotel.getString("hotelName")).put("phone", hotel.optString("phone"))
				.put("address", hotel.optString("hotelAddress")).put("roomname", plan.optString("RoomName"))
				.put("roomnum", "" + rooms).put("contactname", req.getString("customer").split(",")[0].split("@")[0])
				.put("contactmobile", req.getString("mobile"))
				.put("startdate", day.format(compact.parse(req.getString("startdate"))))
				.put("enddate", day.format(compact.parse(req.getString("enddate"))))
				.put("latestarrival", req.optString("latestarrival")).put("totalprice", money(total)).put("totalbonus", bonus)
				.put("googlelat", hotel.optString("latlng_0_coordinate")).put("googlelon", hotel.optString("latlng_1_coordinate"))
				.put("cancel", "1").put("notice", "").put("statusnum", "0").put("canvoice", "0").put("isvoice", "0")
				.put("voiceurl", "").put("voicetime", "")
				.put("shareinfo", new JSONObject()
						.put("imageurl", images != null && images.length() > 0 ? images.getJSONObject(0).optString("location") : "")
						.put("content", "我在" + hotel.getString("hotelName") + "订了房间").put("title", "订单分享")
						.put("shareurl", "http://apps.bizhotel.example/share/order/" + orderId));
	}

	private static synchronized String nextOrderId(List<JSONObject> orders) {
		long max = 500000;
		for (JSONObject order : orders) {
			max = Math.max(max, Long.parseLong(order.optString("orderid", "0")));
		}
		return "" + (max + 1);
	}

	private static byte[] page(String title, String body) {
		return ("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h3>" + title
				+ "</h3>" + body + "</body></html>").getBytes(StandardCharsets.UTF_8);
	}

	static double number(String value) {
		try {
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int intOf(String value, int otherwise) {
		try {
			return Integer.parseInt(value.trim());
		} catch (NumberFormatException e) {
			return otherwise;
		}
	}

	private static int whole(String value, String refusal) {
		try {
			return Integer.parseInt(value);
		} catch (NumberFormatException e) {
			throw new ReplacementServer.Refusal(refusal);
		}
	}

	/** An amount as the app shows it: whole numbers without decimals. */
	static String money(double amount) {
		return amount == Math.rint(amount) ? "" + (long) Math.rint(amount) : String.format("%.2f", amount);
	}
}
