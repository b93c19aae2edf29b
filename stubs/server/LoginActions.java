/*
 * Part of the replacement backend (stand-in, see ReplacementServer): sign-in: SMS codes, phone and union login, invite codes.
 * SMS codes are issued per phone (random 4 digits) and kept in server.smsCodes, since no SMS can be
 * sent here; a code is used up by the login or binding that checks it. Union accounts (opentype +
 * openid) are kept on the member they are bound to, under "unions".
 */
package server;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.regex.Pattern;

class LoginActions {

	private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");

	private final ReplacementServer server;
	private final SecureRandom random = new SecureRandom();

	LoginActions(ReplacementServer server) throws Exception {
		this.server = server;
		server.register("membergetcode", req -> {
			String mobile = req.optString("mobile");
			if (!MOBILE.matcher(mobile).matches()) {
				throw new ReplacementServer.Refusal("手机号码不正确");
			}
			server.smsCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
			return new JSONObject().put("status", 0).put("msg", "验证码已发送");
		});
		server.register("memberchecklogin", req -> {
			String mobile = req.optString("mobile");
			if (!useCode(mobile, req.optString("code"))) {
				return answer(null, "1", "验证码错误", "");
			}
			JSONObject member = byMobile(mobile);
			String newuser = member == null ? "1" : "0";
			if (member == null) {
				member = create(mobile, mobile);
			}
			return answer(member, "0", "登录成功", newuser);
		});
		server.register("memberrecommend", req -> {
			JSONObject member = server.member(req);
			JSONObject inviter = server.members.get(req.optString("mobile"));
			recommend(member, inviter);
			return new JSONObject().put("status", "0").put("msg", "邀请码已提交");
		});
		server.register("memberunionlogin", req -> {
			if (req.optString("openid").isEmpty()) {
				throw new ReplacementServer.Refusal("授权失败");
			}
			JSONObject member = byUnion(req.getString("opentype"), req.getString("openid"));
			if (member == null) {
				return new JSONObject().put("uid", "0").put("status", "0").put("msg", "请绑定手机号")
						.put("newuser", "1").put("uphone", "").put("nickname", "");
			}
			return answer(member, "0", "登录成功", "0");
		});
		server.register("memberunioncreate", req -> {
			String mobile = req.optString("mobile");
			String recommendnum = req.optString("recommendnum");
			JSONObject inviter = recommendnum.isEmpty() ? null : server.members.get(recommendnum);
			if (!recommendnum.isEmpty() && inviter == null) {
				throw new ReplacementServer.Refusal("邀请码不存在");
			}
			if (byUnion(req.getString("opentype"), req.getString("openid")) != null) {
				throw new ReplacementServer.Refusal("该账号已绑定");
			}
			if (!useCode(mobile, req.optString("mobilecode"))) {
				return answer(null, "1", "验证码错误", "");
			}
			JSONObject member = byMobile(mobile);
			String newuser = member == null ? "1" : "0";
			if (member == null) {
				member = create(mobile, req.optString("nickname", mobile));
			}
			if (inviter != null) {
				recommend(member, inviter);
			}
			JSONArray unions = member.optJSONArray("unions");
			member.put("unions", (unions == null ? new JSONArray() : unions)
					.put(new JSONObject().put("opentype", req.getString("opentype")).put("openid", req.getString("openid"))));
			return answer(member, "0", "绑定成功", newuser);
		});
	}

	/** True when the code is the one issued to this phone; the code is then used up. */
	private boolean useCode(String mobile, String code) {
		return !code.isEmpty() && server.smsCodes.remove(mobile, code);
	}

	private JSONObject byMobile(String mobile) {
		for (JSONObject member : server.members.values()) {
			if (mobile.equals(member.optString("mobile"))) {
				return member;
			}
		}
		return null;
	}

	private JSONObject byUnion(String opentype, String openid) {
		for (JSONObject member : server.members.values()) {
			JSONArray unions = member.optJSONArray("unions");
			for (int i = 0; unions != null && i < unions.length(); i++) {
				JSONObject union = unions.optJSONObject(i);
				if (opentype.equals(union.optString("opentype")) && openid.equals(union.optString("openid"))) {
					return member;
				}
			}
		}
		return null;
	}

	/** A new member with the profile fields of the seeded ones (data/members.json). */
	private synchronized JSONObject create(String mobile, String nickname) throws Exception {
		int uid = 10000;
		for (String id : server.members.keySet()) {
			uid = Math.max(uid, Integer.parseInt(id));
		}
		JSONObject member = new JSONObject().put("uid", String.valueOf(uid + 1)).put("mobile", mobile)
				.put("nickname", nickname).put("uscore", "0").put("text", nickname).put("validateemail", "")
				.put("ulevel", "0").put("msg", "").put("status", "0").put("companyname", "").put("showmsg", "")
				.put("ticketid", "0").put("ticketcash", "0").put("collections", new JSONArray());
		server.members.put(member.getString("uid"), member);
		return member;
	}

	/** Records who invited the member: once, by another member's invite code (their uid). */
	private static void recommend(JSONObject member, JSONObject inviter) throws Exception {
		if (inviter == null) {
			throw new ReplacementServer.Refusal("邀请码不存在");
		}
		if (inviter == member) {
			throw new ReplacementServer.Refusal("不能填写自己的邀请码");
		}
		if (member.has("recommender")) {
			throw new ReplacementServer.Refusal("已填写过邀请码");
		}
		member.put("recommender", inviter.getString("uid"));
	}

	private static JSONObject answer(JSONObject member, String status, String msg, String newuser) throws Exception {
		return new JSONObject().put("uid", member == null ? "" : member.getString("uid")).put("status", status)
				.put("msg", msg).put("newuser", newuser).put("uphone", member == null ? "" : member.getString("mobile"))
				.put("nickname", member == null ? "" : member.getString("nickname"));
	}
}
