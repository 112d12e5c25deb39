/*
 * Copies the launch intent's country list and current selection into
 * SelectRoomListCountryActivity's fields.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import com.lanlatix.frame.router.RouterBinder

class SelectRoomListCountryActivity_IBinder: RouterBinder {
    // Copies the launch intent's extras into the activity's fields, keeping the current values when absent.
    override fun bind(target: Any) {
        val t = target as SelectRoomListCountryActivity
        val data = t.intent

        t.apply {
            // When an intent exists, a missing list extra sets countryList to null rather than
            // keeping the old value.
            countryList = if ( data == null ) {
                this.countryList
            } else {
                data.getStringArrayListExtra(SelectRoomListCountryActivity.KEY_COUNTRY_LIST)
            }

            selectedCountry = if ( data == null ) {
                this.selectedCountry
            } else {
                data.getStringExtra(SelectRoomListCountryActivity.KEY_CURRENT_SELECTED_COUNTRY)
            } ?: this.selectedCountry
        }
    }
}
