/*
 * Holds the uids that come back from the search screen, and is empty when none are returned.
 */
package app.searchusers

internal data class SearchUsersResult(var uidList: List<Long>)
