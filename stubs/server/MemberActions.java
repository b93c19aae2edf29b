/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the member centre: profile, bonus lists, red purse, notices, e-mail and card verification, log out.
 */
package server;

class MemberActions {

	MemberActions(ReplacementServer server) throws Exception {
	}
}
