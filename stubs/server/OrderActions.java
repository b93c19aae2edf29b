/*
 * Part of the replacement backend (stand-in, see ReplacementServer): booking and orders: guests check, banks, order creation, listing, cancelling and reviews.
 */
package server;

class OrderActions {

	OrderActions(ReplacementServer server) throws Exception {
	}
}
