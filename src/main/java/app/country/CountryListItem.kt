/*
 * Sealed base type shared by country rows and section header entries.
 */
package app.country

sealed class CountryListItem
