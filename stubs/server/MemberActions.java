/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the member centre: profile,
 * bonus lists, red purse, notices, e-mail and card verification, log out.
 */
package server;

import org.json.JSONObject;

class MemberActions {

	/** The profile fields membergetmanaged answers, as the member record holds them. */
	private static final String[] PROFILE = {"uscore", "text", "validateemail", "ulevel", "msg", "status",
			"companyname", "showmsg", "ticketid", "ticketcash"};

	MemberActions(ReplacementServer server) throws Exception {
		server.register("membergetmanaged", req -> {
			JSONObject member = server.member(req);
			JSONObject profile = new JSONObject();
			for (String key : PROFILE) {
				profile.put(key, member.optString(key));
			}
			return profile;
		});
	}
}
