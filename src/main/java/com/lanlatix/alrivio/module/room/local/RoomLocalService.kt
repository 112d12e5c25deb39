/*
 * Keeps room-screen flags and counters in the "pref_room" SharedPreferences file through
 * CachedPreferenceService. Most values are fixed-key properties backed by PrefDelegate. Per-game
 * "new" badges use keys built from a LuckyGameType name and are read and written directly with
 * getPreference() and fullKey().
 */
package com.lanlatix.alrivio.module.room.local

import android.content.Context
import androidx.core.content.edit
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * The base class receives lambdas rather than values: one opens the private preferences file, the
 * other turns getSelfUserId() into a string.
 */
object RoomLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_room", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {
    var myRoomInfo: String by PrefDelegate("key_my_room_info", "")
    var clickMicMode: Boolean by PrefDelegate("key_click_mic_mode", false)
    var clickSensitiveWordDot: Boolean by PrefDelegate("key_click_sensitive_word_dot", false)
    // A default of true means the badge shows until false is stored.
    var showSinglePKNew: Boolean by PrefDelegate("key_show_single_pk_new", true)
    // Counter that starts at 0 before anything is stored.
    var recordAudioPermissionTipCount: Int by PrefDelegate(
        "key_record_audio_permission_tip_count", 0
    )
    var bluetoothConnectPermissionTipCount: Int by PrefDelegate(
        "key_bluetooth_connect_permission_tip_count", 0
    )
    var buyNewClicked: Boolean by PrefDelegate("key_buy_new_click", false)
    var shownOverlayTip: Boolean by PrefDelegate("key_shown_overlay_tip", false)
    // Like the other show...New flags, it reads true until explicitly set false.
    var showGamePKNew: Boolean by PrefDelegate("key_show_game_pk_new", true)
    var showLuckyNumberNew: Boolean by PrefDelegate("key_show_lucky_number_new", true)
    var showDiceNew: Boolean by PrefDelegate("key_show_dice_new", true)
    var showFingerGuessNew: Boolean by PrefDelegate("key_show_finger_guess_new", true)
    // The stored key does not follow the property name. Renaming the key string would leave values
    // saved under the old key unread.
    var dismissGuideGaldeToTips: Boolean by PrefDelegate("key_dismiss_guide_room_pk_tips", true)

    // 是否点击过礼物箱婚礼menu
    var clickedRoomWeddingPrivilege by PrefValueDelegate("key_clicked_room_wedding_privilege", false)

    // 公共资源 左侧榜单pk入口 是否要显示new
    var showGifterBattleNew: Boolean by PrefDelegate("key_show_gifter_battle_new", true)

    // 是否点击抢麦按钮
    var hasClickEldeViaButton: Boolean by PrefDelegate("key_has_click_mic_grab_button", false)

    // 游戏列表一次性offer截止时间
    var gameListDeadline: String by PrefDelegate("key_game_list_deadline", "")

    // A missing key reads as true, so a game shows as new until false is stored. A null type
    // always gives false. Constant FOO maps to key_show_foo_new under the user's key prefix.
    fun isGameNewShown(type: LuckyGameType?): Boolean {
        return when (type) {
            // A null type reads no preference at all.
            null -> false
            else -> getPreference().getBoolean(fullKey("key_show_${type.name.lowercase()}_new"), true)
        }
    }

    fun setShowGameNew(luckGameType: LuckyGameType, show: Boolean) {
        // Builds the key exactly as isGameNewShown does, so a value written here is the one read
        // there. androidx edit { } applies the change without committing it synchronously.
        getPreference().edit { putBoolean(fullKey("key_show_${luckGameType.name.lowercase()}_new"), show) }
    }
}
