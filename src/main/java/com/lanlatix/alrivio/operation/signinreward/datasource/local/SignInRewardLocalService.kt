/*
 * Persists sign-in reward state in the private "pref_sign_in" preferences file; both the
 * preferences and the current user id are supplied as lambdas to CachedPreferenceService.
 */
package com.lanlatix.alrivio.operation.signinreward.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService
import preference.CachedPreferenceService.PrefDelegate

object SignInRewardLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_sign_in", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {
    // Reads 0 until a value has been stored.
    var lastShowRewardTime: Long by PrefDelegate("key_last_show_reward_time", 0L)
}
