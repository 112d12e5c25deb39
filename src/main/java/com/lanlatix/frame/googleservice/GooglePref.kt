/*
 * Backs a preference object with the private "pref_google" shared preferences file, also giving
 * the base class a lambda that yields AppPref.getUid2() as a string.
 */
package com.lanlatix.frame.googleservice

import android.content.Context
import com.lanlatix.frame.storage.sp.AppPref
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService as BasePreference

internal object GooglePref : BasePreference(
    { AppUtil.appContext.getSharedPreferences("pref_google", Context.MODE_PRIVATE) },
    { AppPref.getUid2().toString() },
) {

    // Delegated to the "gp_referrer_source" key, with an empty default.
    var gpReferrerSource by PrefDelegate("gp_referrer_source", "")

}
