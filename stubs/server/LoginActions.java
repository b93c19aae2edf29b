/*
 * Part of the replacement backend (stand-in, see ReplacementServer): sign-in: SMS codes, phone and union login, invite codes.
 */
package server;

class LoginActions {

	LoginActions(ReplacementServer server) throws Exception {
	}
}
