package room.callback2

import app.dto.CountryResource
import com.lanlatix.frame.frame.BaseView

/**
 * A listener of the country manager: it receives a copy of the country list each time it loads or changes,
 * and the code of the country the user selects.
 */
interface PlayerListCallback : BaseView {
    fun updatePlayerList(countryList: List<CountryResource>)

    fun showText(countryCode: String)
}
