/*
 * Picker output, where the code is null when nothing was returned.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

data class SelectRoomListCountryResult(val selectedCountry: String?)
