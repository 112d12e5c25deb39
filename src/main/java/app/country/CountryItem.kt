/*
 * A country row in the country list, with flag, code and name.
 */
package app.country

class CountryItem(val nationFlag: String,val countryCode: String, val country: String) : CountryListItem()
