/*
 * Sealed base type, so a blacklist can hold user rows and empty-state entries.
 */
package app.userdata

sealed class BlackListEntry
