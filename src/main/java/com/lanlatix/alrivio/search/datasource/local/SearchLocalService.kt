/*
 * Stores whether to show a confirmation step when adding a room support user. It uses the same
 * "pref_search" preferences as the search history. The preferences and the current user's id are
 * passed as lazy lambdas.
 */
package com.lanlatix.alrivio.search.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object SearchLocalService : CachedPreferenceService(
    {
        AppUtil.getContext()
            .getSharedPreferences("pref_search", Context.MODE_PRIVATE)
    },
    {
        ProfileModule.getSelfUserId().toString()
    }
) {
    // Starts as true, so the confirmation shows until it is set to false.
    var roomSupportAddUserShowConfirm: Boolean by PrefDelegate("room_support_add_user_show_confirm", true)
}
