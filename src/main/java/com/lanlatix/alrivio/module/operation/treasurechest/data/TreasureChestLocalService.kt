package com.lanlatix.alrivio.module.operation.treasurechest.data

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * The treasure chest's stored state, kept per signed-in user: when the chest may be opened next (the
 * server's nextSignInTime of the last opening; 0 before any).
 */
object TreasureChestLocalService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getContext().getSharedPreferences("pref_treasure_chest", Context.MODE_PRIVATE)
    },
    keyPrefixProvider = {
        "${ProfileModule.instance.selfUserId}"
    }
) {
    var nextSignInTime by PrefDelegate("key_next_sign_in_time", 0L)

    fun saveNextSignInTime(time: Long) {
        nextSignInTime = time
    }
}
