package com.lanlatix.frame.storage.sp

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import lib.frame.core.storage.pref.BasePreference

/**
 * Every property reads and writes the private "pref_app" file by its key string, so renaming a key
 * loses values already stored under the old name.
 */
object AppPref : BasePreference({ AppUtil.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE) }) {

    var uid: Long by PreferenceDelegate("key_uid", 0L)
    var sid: Long by PreferenceDelegate("key_sid", 0L)
    var token: String by PreferenceDelegate("key_token", "")
    var isLogin: Boolean by PreferenceDelegate("key_is_login", false)
    // Defaults to true, so an install with nothing stored reads as needing registration until this
    // is written.
    var needRegister: Boolean by PreferenceDelegate("key_need_register", true)

    var languageCode: String by PreferenceDelegate("key_language_code", "")
    var languageCountry: String by PreferenceDelegate("key_language_country", "")
    var languageVariant: String by PreferenceDelegate("key_language_variant", "")

    var userInfo: String by PreferenceDelegate("key_user_info", "")

    var firstOpenReported: Boolean by PreferenceDelegate("key_first_open_reported", false)
    var firstOpenTime: Long by PreferenceDelegate("key_first_open_time", 0L)

    var secondOpenReported: Boolean by PreferenceDelegate("key_second_open_reported", false)

    var startFlexUpdateTime: Long by PreferenceDelegate("key_start_flex_update_time", 0L)

    // 是否点击过邀请入口
    var clickedUserInvite: Boolean by PreferenceDelegate("key_clicked_user_invite", false)

    // 是否点击过房间列表的女神特权入口
    var hasClickRoomListLadyPrivilege: Boolean by PreferenceDelegate("key_has_clicked_room_list_lady_entry", false)
}
