/*
 * Stores one Boolean per room-admin permission in the pref_room_admin_permission
 * SharedPreferences, each read and written through a PrefDelegate property. Every flag defaults to
 * false except roomType and voiceEffect, which default to true.
 */
package com.lanlatix.alrivio.room.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

/**
 * A Kotlin object, so all callers share one instance and the same flags. The base class receives
 * lambdas rather than values, so the application context and the self user id are fetched only
 * when it invokes them.
 */
object RoomAdminPermissionSetting : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_room_admin_permission", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUserId().toString() }
) {

    /** 禁麦 */
    var bannedWheat by PrefDelegate("banned_wheat", false)

    /** 邀请用户上麦 */
    var inviteUsersToTheMic by PrefDelegate("invite_users_to_the_mic", false)

    /** 踢用户下麦 */
    var kickTheUserOffTheMic by PrefDelegate("kick_the_user_off_the_mic", false)

    /** 踢用户出房间 */
    var kickTheUserOutOfTheRoom by PrefDelegate("kick_the_user_out_of_the_room", false)

    /** 播放音乐 */
    var playMusic by PrefDelegate("play_Music", false)

    /** 公屏消息设置 */
    var publicScreenSettings by PrefDelegate("public_screen_settings", false)

    /** 上麦模式设置 */
    var micPattern by PrefDelegate("mic_pattern", false)

    /** 清屏 */
    var clearScreen by PrefDelegate("clear_screen", false)

    /** 房间设置 */
    var roomType by PrefDelegate("room_type", true)

    /** 上麦模式设置   有开麦和邀请上麦  */
    var feedingMode by PrefDelegate("feeding_mode", false)

    /** 发起1v1pk */
    var initiate1v1Pk by PrefDelegate("initiate_1v1_pk", false)

    /** 发起麦位PK  */
    var micPK by PrefDelegate("mic_pk", false)

    /** 发起团体PK  */
    var groupPK by PrefDelegate("group_pk", false)

    /** 发起送礼PK  */
    var gifterBattle by PrefDelegate("gifter_battle", false)

    /** 发起游戏PK  */
    var gamePK by PrefDelegate("game_pk", false)

    /** 发起幸运数字 */
    var luckyNumber by PrefDelegate("lucky_number", false)

    /** 语音变声设置 */
    var voiceEffect by PrefDelegate("voice_effect", true)

}
