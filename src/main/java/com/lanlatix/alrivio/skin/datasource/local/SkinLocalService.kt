/*
 * Per-user preference store for the skin, kept in the private pref_skin file with the current
 * user's id supplied as key prefix.
 */
package com.lanlatix.alrivio.skin.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * 皮肤的本地存储
 */
object SkinLocalService : CachedPreferenceService(preferenceProvider = {
    AppUtil.getApp().getSharedPreferences("pref_skin", Context.MODE_PRIVATE)
}, keyPrefixProvider = { ProfileModule.getSelfUserId().toString() }) {

    // JSON of the current SkinInfo; clear() writes an empty string here.
    var skinInfo: String by PrefFlagProperty("key_skin_info", "")
}
