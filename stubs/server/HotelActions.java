/*
 * Part of the replacement backend (stand-in, see ReplacementServer): hotel search: the hotel list, chains and the all-in-one suggestions.
 */
package server;

class HotelActions {

	HotelActions(ReplacementServer server) throws Exception {
	}
}
