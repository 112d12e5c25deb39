/*
 * Stores Ralsatra game preferences in the "pref_ralsatra" SharedPreferences file, built by
 * CachedPreferenceService from a preferences factory and a lambda that returns the account uid as
 * a string. Delegated properties hold a records string, permission-tip counters and a
 * new-user-task flag. Setter and getter pairs save the last room setup under keys that embed the
 * game type value, and the mode value where the entry depends on it. Writes use
 * SharedPreferences.apply(), so the new value is readable at once while the disk write runs in the
 * background.
 */
package com.lanlatix.alrivio.ralsatra.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraGameType
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraMagicMode
import com.lanlatix.alrivio.module.ralsatra.data.RalsatraPlayerCount
import preference.CachedPreferenceService

object RalsatraLocalService : CachedPreferenceService({ AppUtil.application.getSharedPreferences("pref_ralsatra", Context.MODE_PRIVATE) }, { AccountModule.getUid().toString() }) {
    private const val PREF_GAME = "pref_ralsatra"

    private const val LOCAL_GAME_RECORDS_KEY = "key_local_game_records"
    // 本地游戏记录
    var localGameRecords: String by PrefFlagProperty(LOCAL_GAME_RECORDS_KEY, "")

    private const val RECORD_AUDIO_PERMISSION_TIP_COUNT_KEY = "key_record_audio_permission_tip_count"
    // Stored as an Int that starts at 0 when the key is absent.
    var recordAudioPermissionTipCount: Int by PrefDelegate(RECORD_AUDIO_PERMISSION_TIP_COUNT_KEY, 0)

    private const val BLUETOOTH_PERMISSION_TIP_COUNT_KEY = "key_bluetooth_connect_permission_tip_count"
    var bluetoothConnectPermissionTipCount: Int by PrefDelegate(BLUETOOTH_PERMISSION_TIP_COUNT_KEY, 0)

    private const val SHOWED_NEW_USER_TASK_KEY = "key_showed_new_user_task"
    // Reads true until something writes false, even though the key is named for "showed".
    var canShowNewUserTask: Boolean by PrefDelegate(SHOWED_NEW_USER_TASK_KEY, true)

    /*--------------------------------carrom做房缓存--------------------------*/

    fun setBetCoins(gameType: RalsatraGameType, betCoins: String) = getPreference().edit().putString("key_game_type_${gameType.type}_bet_coins", betCoins).apply()

    // The elvis fallback keeps the return non-null; with type 3 the key is
    // "key_game_type_3_bet_coins".
    fun getBetCoins(gameType: RalsatraGameType): String = getPreference().getString("key_game_type_${gameType.type}_bet_coins", "") ?: ""

    // Kept apart from setBetCoins: an Int under a key that also holds the mode, so each mode of a
    // game type has its own fee.
    fun setModeBetCoins(gameType: RalsatraGameType, gameMode: RalsatraGameMode, betCoins: Int) = getPreference().edit().putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins).apply()

    // A result of 0 means no fee has been saved for that type and mode.
    fun getModeBetCoins(gameType: RalsatraGameType, gameMode: RalsatraGameMode): Int = getPreference().getInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", 0)

    fun setLastGameMode(gameType: RalsatraGameType, gameMode: RalsatraGameMode) = getPreference().edit().putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode).apply()

    // Returns the raw mode Int rather than the enum, and falls back to CLASSIC's mode when nothing
    // is stored.
    fun getLastGameMode(gameType: RalsatraGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_game_mode", RalsatraGameMode.CLASSIC.mode)

    fun setLastMagicMode(gameType: RalsatraGameType, magicMode: RalsatraMagicMode) = getPreference().edit().putInt("key_game_type_${gameType.type}_last_magic_mode", magicMode.mode).apply()

    // Falls back to CLOSE's mode value when nothing has been saved for this game type.
    fun getLastMagicMode(gameType: RalsatraGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_magic_mode", RalsatraMagicMode.CLOSE.mode)

    fun setLastPlayerCount(gameType: RalsatraGameType, playerCount: RalsatraPlayerCount) = getPreference().edit().putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count).apply()

    // Falls back to PLAYER_2's count, so a new user starts with two players.
    fun getLastPlayerCount(gameType: RalsatraGameType): Int = getPreference().getInt("key_game_type_${gameType.type}_last_player_count", RalsatraPlayerCount.PLAYER_2.count)

    // The key holds only the mode, so playing a mode under any game type marks it for all types.
    fun markModePlayed(gameMode: RalsatraGameMode) = getPreference().edit().putBoolean("key_game_mode_${gameMode.mode}_played", true).apply()

    fun hasPlayedMode(gameMode: RalsatraGameMode): Boolean = getPreference().getBoolean("key_game_mode_${gameMode.mode}_played", false)
}
