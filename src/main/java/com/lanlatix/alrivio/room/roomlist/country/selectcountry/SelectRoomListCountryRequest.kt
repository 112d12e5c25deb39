/*
 * Input for the picker: the codes to show and the current one.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import java.util.ArrayList

data class SelectRoomListCountryRequest(val countryList: ArrayList<String>, val selectedCountry: String)
