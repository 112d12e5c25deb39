/*
 * Keeps the guard dialog's shown flag in the "guard_user" preferences, with the key prefix taken
 * from the current user's id through a lambda.
 */
package com.lanlatix.alrivio.couple.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object GuardLocaleService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getContext().getSharedPreferences("guard_user", Context.MODE_PRIVATE)
    },
    keyPrefixProvider = { ProfileModule.instance.getSelfUserId().toString() }
) {
    var guardUserShowed: Boolean by GroupPref("key_guard_user_dialog_showed", false)
}
