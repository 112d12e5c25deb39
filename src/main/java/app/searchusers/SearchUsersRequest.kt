/*
 * Carries the search scene and the optional tip sent to the search screen.
 */
package app.searchusers

internal data class SearchUsersRequest(val scene: Int, var tip: String?)
