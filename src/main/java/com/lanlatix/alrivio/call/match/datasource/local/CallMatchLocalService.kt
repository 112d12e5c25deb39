/*
 * Builds the call-match settings store on CachedPreferenceService. It uses a lazily supplied
 * private preferences file, pref_call_match, and the current user's id as a string.
 */
package com.lanlatix.alrivio.call.match.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import preference.CachedPreferenceService

object CallMatchLocalService : CachedPreferenceService(
    { AppUtil.appContext.getSharedPreferences("pref_call_match", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {
    // Holds the raw Int gender code, not a Gender value, and starts as Gender.NO_INIT's code.
    var selectGender: Int by PrefDelegate("key_select_gender", Gender.NO_INIT.gender)

    var tipNewUser: Boolean by PrefDelegate("key_tip_new_user", true)

    // handleMatchOrder reads this first, and when it is false every incoming match-order push is
    // ignored.
    var showMatchOrder: Boolean by PrefDelegate("key_show_match_order", true)
}
