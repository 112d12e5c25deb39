/*
 * Keeps the search history as one string in the private "pref_search" preferences. The preferences
 * and the current user's id go to CachedPreferenceService as lambdas, so both are read when the
 * base calls them, not when this object is declared.
 */
package com.lanlatix.alrivio.search.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object SearchHistoryLocalService : CachedPreferenceService(
    {
        AppUtil.getContext()
            .getSharedPreferences("pref_search", Context.MODE_PRIVATE)
    },
    {
        ProfileModule.getSelfUserId().toString()
    }
) {
    // Defaults to an empty string until something is stored.
    var searchHistoryRecords: String by PrefDelegate("key_show_search_record", "")
}
