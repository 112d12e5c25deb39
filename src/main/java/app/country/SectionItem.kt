/*
 * A section header entry in the country list, wrapping one section.
 */
package app.country

import com.lanlatix.alrivio.profile.country.data.CountrySection

class SectionItem(val section: CountrySection) : CountryListItem()
