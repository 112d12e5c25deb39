/*
 * Stores game flags, such as accepted terms, the maximum unprepared seconds and whether prepare or
 * start was clicked, in the private SharedPreferences file pref_mic_grab. Each var delegates to
 * PrefFlagProperty with its key and default value.
 */
package com.lanlatix.alrivio.eldevia.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * Both providers are lambdas, so the app and the own user id are looked up only when the base
 * class calls them, not when this object is created.
 */
object EldeViaLocalService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getApp().getSharedPreferences("pref_mic_grab", Context.MODE_PRIVATE)
    }, keyPrefixProvider = {
        ProfileModule.instance.getSelfUserId().toString()
    }
) {
    /**
     * 是否已勾选条款
     */
    var isCheckedTerms by PrefFlagProperty("key_check_signed_terms", false)

    /**
     * 用户最大未准备的持续时间
     */
    var maxUnPrepareSeconds by PrefFlagProperty("key_default_prepare_seconds", 15)

    /**
     * 是否已点击准备按钮
     */
    var hasClickPrepareButton by PrefFlagProperty("key_has_click_prepare_button", false)

    /**
     * 是否已点击开始游戏按钮
     */
    var hasClickStartGameButton by PrefFlagProperty("key_has_click_start_game_button", false)
}
