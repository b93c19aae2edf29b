/*
 * Part of the replacement backend (stand-in, see ReplacementServer): the member's orders: listing,
 * cancelling and voice reviews.
 */
package server;

class OrderActions {

	OrderActions(ReplacementServer server) throws Exception {
	}
}
