/*
 * Keeps the app's per-install settings (login identifiers and token, registration and onboarding
 * flags, saved language parts, cached user-info JSON and one-time UI flags) in a single preference
 * store. Each property is delegated to a PreferenceDelegate paired with a string key and a default
 * value. The accessor functions and alias properties at the end add no storage of their own: each
 * one reads or writes one of the delegated properties.
 */
package com.lanlatix.frame.storage.sp

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService as BasePreference

/**
 * The store is the private preference file "pref_app", opened through AppUtil.appContext inside
 * the lambda handed to the base class.
 */
object AppPref : BasePreference({ AppUtil.appContext.getSharedPreferences("pref_app", Context.MODE_PRIVATE) }) {

    var uid: Long by PreferenceDelegate("key_uid", 0L)
    var sid: Long by PreferenceDelegate("key_sid", 0L)
    var token: String by PreferenceDelegate("key_token", "")
    var isLogin: Boolean by PreferenceDelegate("key_is_login", false)
    // Defaults to true, so a fresh install counts as unregistered; isRegistered() returns the
    // negation of this flag.
    var needRegister: Boolean by PreferenceDelegate("key_need_register", true)

    // A locale is kept as three separate strings, written by saveLanguage, saveCountry and
    // saveVariant and read back by the matching load functions.
    var languageCode: String by PreferenceDelegate("key_language_code", "")
    var languageCountry: String by PreferenceDelegate("key_language_country", "")
    var languageVariant: String by PreferenceDelegate("key_language_variant", "")

    var userInfo: String by PreferenceDelegate("key_user_info", "")

    var firstOpenReported: Boolean by PreferenceDelegate("key_first_open_reported", false)
    var firstOpenTime: Long by PreferenceDelegate("key_first_open_time", 0L)

    var secondOpenReported: Boolean by PreferenceDelegate("key_second_open_reported", false)

    // Read and written through getLastUpdateTime and setLastUpdateTime, so those functions and
    // this property share the key "key_start_flex_update_time".
    var startFlexUpdateTime: Long by PreferenceDelegate("key_start_flex_update_time", 0L)

    // 是否点击过邀请入口
    var clickedUserInvite: Boolean by PreferenceDelegate("key_clicked_user_invite", false)

    // 是否点击过房间列表的女神特权入口
    var hasClickRoomListLadyPrivilege: Boolean by PreferenceDelegate("key_has_clicked_room_list_lady_entry", false)

    // The names the callers use besides the ones above.
    val instance: AppPref get() = this

    var refreshToken: String by PreferenceDelegate("key_refresh_token", "")
    // Set on logout, so the next start knows the user left on purpose.
    var logoutFlag: Boolean by PreferenceDelegate("key_logout_flag", false)
    // Set once the first login succeeded; stays after a logout.
    var hasLoggedIn: Boolean by PreferenceDelegate("key_has_logged_in", false)
    var showedInvitePlayGame: Boolean by PreferenceDelegate("key_showed_invite_play_game", false)
    // Private, so outside code reaches this flag only through isNewUserGuideDone and
    // setNewUserGuideDone.
    private var newUserGuideFinished: Boolean by PreferenceDelegate("key_new_user_guide_done", false)
    // Set where the new-user reward dialog is shown, and where the notification permission is asked.
    var buyNewUserRewardShown: Boolean by PreferenceDelegate("key_buy_new_user_reward_shown", false)
    var askedNotificationPermission: Boolean by PreferenceDelegate("key_asked_notification_permission", false)

    // An alias over isLogin, so both names read and write the one key "key_is_login".
    var loggedIn: Boolean
        get() = isLogin
        set(value) {
            isLogin = value
        }
    // An alias over sid in the same way, stored under "key_sid".
    var shortId: Long
        get() = sid
        set(value) {
            sid = value
        }

    fun getUid2(): Long = uid
    // This function and the hasLoggedIn property can coexist because the property's JVM getter is
    // named getHasLoggedIn.
    fun hasLoggedIn(): Boolean = hasLoggedIn
    fun isRegistered(): Boolean = !needRegister
    // The sense is inverted: setIsRegisterNewUser(true) sets needRegister to true, which makes
    // isRegistered() return false.
    fun setIsRegisterNewUser(isNew: Boolean) {
        needRegister = isNew
    }
    fun isNewUserGuideDone(): Boolean = newUserGuideFinished
    fun setNewUserGuideDone(done: Boolean) {
        newUserGuideFinished = done
    }
    fun isBuyNewUserRewardShown(): Boolean = buyNewUserRewardShown
    fun hasAskedNotificationPermission(): Boolean = askedNotificationPermission
    fun isInviteRewardClicked(): Boolean = clickedUserInvite
    fun setInviteRewardClicked(clicked: Boolean) {
        clickedUserInvite = clicked
    }
    fun getUserInfoJson(): String = userInfo
    fun setUserInfoJson(json: String) {
        userInfo = json
    }
    fun getLastUpdateTime(): Long = startFlexUpdateTime
    fun setLastUpdateTime(time: Long) {
        startFlexUpdateTime = time
    }
    fun loadLanguage(): String = languageCode
    fun loadCountry(): String = languageCountry
    fun loadVariant(): String = languageVariant
    fun saveLanguage(language: String) {
        languageCode = language
    }
    fun saveCountry(country: String) {
        languageCountry = country
    }
    fun saveVariant(variant: String) {
        languageVariant = variant
    }
}
