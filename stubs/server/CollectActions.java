/*
 * Part of the replacement backend (stand-in, see ReplacementServer): favourites: add, list, delete, reorder; and the help page.
 */
package server;

class CollectActions {

	CollectActions(ReplacementServer server) throws Exception {
	}
}
