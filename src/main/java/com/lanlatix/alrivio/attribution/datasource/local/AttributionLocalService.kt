/*
 * Stores attribution flags in the private shared preferences file pref_attribution_new through
 * CachedPreferenceService. That service is also given a lambda that returns the current user's id
 * as a string. Each flag is a Boolean property backed by one key.
 */
package com.lanlatix.alrivio.attribution.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object AttributionLocalService : CachedPreferenceService(
    { AppUtil.instance.appCtx.getSharedPreferences("pref_attribution_new", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }){

    var attributionReported: Boolean by PrefFlagProperty("key_attribution_reported", false)

    // Defaults to true, while the other two flags default to false.
    var firstAFConversion: Boolean by PrefFlagProperty("key_first_af_conversion", true)

    var reportFirstOpen: Boolean by PrefFlagProperty("key_report_first_open", false)

}
