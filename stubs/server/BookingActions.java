/*
 * Part of the replacement backend (stand-in, see ReplacementServer): booking: guests check, banks, order creation and payment.
 */
package server;

class BookingActions {

	BookingActions(ReplacementServer server) throws Exception {
	}
}
