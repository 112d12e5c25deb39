/*
 * Lets callers start the country picker through the activity result API. The request becomes an
 * intent for the picker route, and the returned intent becomes a result holding the chosen code.
 */
package com.lanlatix.alrivio.room.roomlist.country.selectcountry

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.lanlatix.frame.router.Router

class SelectRoomListCountryContract : ActivityResultContract<SelectRoomListCountryRequest, SelectRoomListCountryResult>() {
    override fun createIntent(context: Context, input: SelectRoomListCountryRequest): Intent {
        return Router.build(context, "/room/select_room_list_country")
            .putExtra(SelectRoomListCountryActivity.KEY_COUNTRY_LIST, input.countryList)
            .putString(SelectRoomListCountryActivity.KEY_CURRENT_SELECTED_COUNTRY, input.selectedCountry)
            .buildIntent() ?: Intent()
    }

    override fun parseResult(resultCode: Int, intent: Intent?): SelectRoomListCountryResult {
        // The result code is not checked, so a return with no intent or no extra yields a null
        // selectedCountry.
        val country = intent?.getStringExtra(SelectRoomListCountryActivity.KEY_RESULT_EXTRA_SELECTED_COUNTRY)
        return SelectRoomListCountryResult(country)
    }
}
