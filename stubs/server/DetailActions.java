/*
 * Part of the replacement backend (stand-in, see ReplacementServer): hotel detail: hotel info, rooms and prices, reviews, images and voice files.
 */
package server;

class DetailActions {

	DetailActions(ReplacementServer server) throws Exception {
	}
}
