/*
 * Keeps the IM message-reception switches in the private "pref_setting_im" preferences file. Each
 * flag is a delegated property with its own key and default.
 */
package com.lanlatix.alrivio.setting.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

internal object IMSettingLocalService : CachedPreferenceService(
    {
        AppUtil.getContext().getSharedPreferences("pref_setting_im", Context.MODE_PRIVATE)
    },
    {
        // Also gives the base service the signed-in user's id as text, read from ProfileModule
        // whenever the lambda is called.
        ProfileModule.instance.getSelfUserId().toString()
    }
) {

    /**
     * 接收招呼消息
     */
    var acceptGreetingMsg: Boolean by PrefDelegate("key_accept_greeting_msg", false)

    /**
     * 接收好友消息
     */
    var acceptFriendMsg: Boolean by PrefDelegate("key_accept_friend_msg", true)

    /**
     * 接收关注用户消息
     */
    var acceptFollowingUserMsg: Boolean by PrefDelegate("key_accept_following_user_msg", true)
}
