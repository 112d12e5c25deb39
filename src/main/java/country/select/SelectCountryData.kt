/*
 * Pairs a country code with a selection flag that can be changed.
 */
package country.select

data class SelectCountryData(
    val countryCode: String,
    var isSelected: Boolean,
)
