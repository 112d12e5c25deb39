/*
 * Keeps the country list as a JSON string in the pref_country preferences, and gives the base
 * service a second lambda that yields the current user's id.
 */
package com.lanlatix.alrivio.profile.country.datasource

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

internal object CountryLocalService : CachedPreferenceService(
    {
        AppUtil.instance.getContext().getSharedPreferences("pref_country", Context.MODE_PRIVATE)
    },
    { ProfileModule.instance.getSelfUserId().toString() }
) {

    // Written by CountryManager.saveLocalCountries and parsed back by loadLocalCountries.
    var countries by PrefDelegate("key_countries", "")

}
