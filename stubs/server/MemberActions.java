/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the member centre: profile,
 * bonus lists, red purse, notices, e-mail and card verification, log out.
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Base64;

class MemberActions {

	/** The profile fields membergetmanaged answers, as the member record holds them. */
	private static final String[] PROFILE = {"uscore", "text", "validateemail", "ulevel", "msg", "status",
			"companyname", "showmsg", "ticketid", "ticketcash"};

	private final SecureRandom random = new SecureRandom();

	MemberActions(ReplacementServer server) throws Exception {
		server.register("membergetmanaged", req -> {
			JSONObject member = server.member(req);
			JSONObject profile = new JSONObject();
			for (String key : PROFILE) {
				profile.put(key, member.optString(key));
			}
			return profile;
		});
		// Income (scoretype 0) and use (scoretype 1) records share the member's "scores".
		server.register("membergetbonus", req -> new JSONObject().put("score", page(scores(server.member(req), req), req)));
		server.register("membergetusebonus", req -> new JSONObject().put("score", page(scores(server.member(req), req), req)));
		server.register("membergetusecoupons", req -> new JSONObject().put("score", page(server.member(req).optJSONArray("coupons"), req)));
		server.register("membergetnotice", req -> new JSONObject().put("notice", page(server.member(req).optJSONArray("notices"), req)));
		server.register("memberaddemail", req -> {
			JSONObject member = server.member(req);
			String email = req.optString("email").trim();
			if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
				return result("1", "邮箱格式不正确");
			}
			// The mail itself can't be sent from here: the code waits in the record for the test to read.
			member.put("emailcode", String.format("%04d", random.nextInt(10000))).put("pendingemail", email);
			return result("0", "验证码已发送到" + email);
		});
		server.register("membervalidateemail", req -> {
			JSONObject member = server.member(req);
			if (!member.has("emailcode")) {
				return result("1", "请先获取验证码");
			}
			if (!member.getString("emailcode").equals(req.optString("code"))) {
				return result("1", "验证码错误");
			}
			String email = (String) member.remove("pendingemail");
			member.remove("emailcode");
			member.put("validateemail", "1").put("companyname", email.substring(email.indexOf('@') + 1))
					.put("showmsg", "已通过企业邮箱" + email + "验证");
			return result("0", "验证成功");
		});
		server.register("memberaddcltcard", req -> {
			JSONObject member = server.member(req);
			byte[] picture;
			try {
				picture = Base64.getMimeDecoder().decode(req.optString("picdate"));
			} catch (IllegalArgumentException e) {
				picture = new byte[0];
			}
			// A JPEG starts with FF D8.
			if (picture.length < 2 || (picture[0] & 0xff) != 0xff || (picture[1] & 0xff) != 0xd8) {
				return result("1", "图片格式不正确");
			}
			server.files.put("/member/card/" + member.getString("uid") + ".jpg", picture);
			if (!"1".equals(member.optString("validateemail"))) {
				member.put("validateemail", "2");
			}
			return result("0", "上传成功，请等待审核");
		});
		server.register("mloginout", req -> {
			server.member(req);
			return result("0", "已退出");
		});
	}

	/** The member's score records of the request's scoretype. */
	private static JSONArray scores(JSONObject member, JSONObject req) throws Exception {
		JSONArray all = member.optJSONArray("scores");
		JSONArray scores = new JSONArray();
		for (int i = 0; all != null && i < all.length(); i++) {
			if (all.getJSONObject(i).optInt("scoretype") == req.optInt("scoretype")) {
				scores.put(all.get(i));
			}
		}
		return scores;
	}

	/** The request's page ("page" from 1, "pagesize" rows) of the records; empty past the end. */
	private static JSONArray page(JSONArray records, JSONObject req) throws Exception {
		int size = req.optInt("pagesize", 20);
		int from = (Integer.parseInt(req.optString("page", "1")) - 1) * size;
		JSONArray page = new JSONArray();
		for (int i = Math.max(from, 0); records != null && i < records.length() && i < from + size; i++) {
			page.put(records.get(i));
		}
		return page;
	}

	private static JSONObject result(String status, String msg) throws Exception {
		return new JSONObject().put("status", status).put("msg", msg);
	}
}
