/*
 * Contract of the country manager; PlayerListCallback listeners register through FrameManager.
 */
package com.lanlatix.alrivio.profile.country.manager

import com.lanlatix.frame.frame.FrameManager
import room.callback2.PlayerListCallback

interface CountryManager2 : FrameManager<PlayerListCallback> {

    fun getCountryName(country: String): String

    fun setCountryFilterEnabled(visible: Boolean)

    fun selectCountry(country: String)

}
