/*
 * Keeps Ludo settings and counters in the private shared preferences file pref_ludo, opened
 * through a lambda handed to the base class along with one that gives the current account uid as a
 * string. Simple values are delegated properties backed by the base class's preference helpers.
 * Values that vary by game type or mode use keys built from those codes. Each call fetches the
 * preferences through getPreferenceProvider(), reads with a fallback default, and writes with
 * apply(), which updates memory at once and saves to disk in the background.
 */
package com.lanlatix.alrivio.newludo.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.newludo.data.LudoGameMode
import com.lanlatix.alrivio.module.newludo.data.LudoGameType
import com.lanlatix.alrivio.module.newludo.data.LudoMagicMode
import com.lanlatix.alrivio.module.newludo.data.LudoPlayerCount
import preference.CachedPreferenceService

object LudoLocalService : CachedPreferenceService(
    { AppUtil.appContext.getSharedPreferences(
        "pref_ludo", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {
    private val playedLudoPref = PrefDelegate("key_played_ludo", 0)
    private val localGameRecordsPref = PrefFlagProperty("key_local_game_records", "")

    private val recordAudioPermissionTipCountPref = PrefDelegate("key_record_audio_permission_tip_count", 0)
    private val bluetoothConnectPermissionTipCountPref = PrefDelegate("key_bluetooth_connect_permission_tip_count", 0)

    // Defaults to true, so this reads true until something writes false.
    private val canShowNewUserTaskPref = PrefDelegate("key_showed_new_user_task", true)

    var playedLudo by playedLudoPref
    var localGameRecords by localGameRecordsPref

    var recordAudioPermissionTipCount by recordAudioPermissionTipCountPref
    var bluetoothConnectPermissionTipCount by bluetoothConnectPermissionTipCountPref

    var canShowNewUserTask by canShowNewUserTaskPref

    // A value saved as null would come back as null, so the elvis operator turns that, like a
    // missing key, into an empty string. For type code 3 the key is key_game_type_3_bet_coins.
    fun getBetCoins(ludoGameType: LudoGameType): String {
        return getPreferenceProvider().invoke().getString("key_game_type_${ludoGameType.type}_bet_coins", "") ?: ""
    }

    // This Int is kept apart from the String in getBetCoins because its key also holds the mode
    // code. It returns 0 until a value is set.
    fun getModeBetCoins(ludoGameType: LudoGameType, gameMode: LudoGameMode): Int {
        return getPreferenceProvider().invoke().getInt("key_game_type_${ludoGameType.type}_mode_${gameMode.mode}_bet_coins", 0)
    }

    // Returns a mode code, not the enum, and gives QUICK's code when nothing is saved yet.
    fun getLastGameMode(ludoGameType: LudoGameType): Int {
        return getPreferenceProvider().invoke().getInt("key_game_type_${ludoGameType.type}_last_game_mode", LudoGameMode.QUICK.mode)
    }

    fun getLastMagicMode(ludoGameType: LudoGameType): Int {
        return getPreferenceProvider().invoke().getInt("key_game_type_${ludoGameType.type}_last_magic_mode", LudoMagicMode.POWER.mode)
    }

    fun getLastPlayerCount(ludoGameType: LudoGameType): Int {
        return getPreferenceProvider().invoke().getInt("key_game_type_${ludoGameType.type}_last_player_count", LudoPlayerCount.PLAYER_2.count)
    }

    // This flag is keyed by mode alone, so it is shared by every game type.
    fun isModePlayed(gameMode: LudoGameMode): Boolean {
        return getPreferenceProvider().invoke().getBoolean("key_game_mode_${gameMode.mode}_played", false)
    }

    fun markModePlayed(gameMode: LudoGameMode) {
        getPreferenceProvider().invoke()
            .edit()
            .putBoolean("key_game_mode_${gameMode.mode}_played", true)
            .apply()
    }

    fun setBetCoins(ludoGameType: LudoGameType, betCoins: String) {
        getPreferenceProvider().invoke()
            .edit()
            .putString("key_game_type_${ludoGameType.type}_bet_coins", betCoins)
            .apply()
    }

    fun setModeBetCoins(ludoGameType: LudoGameType, gameMode: LudoGameMode, coins: Int) {
        getPreferenceProvider().invoke()
            .edit()
            .putInt("key_game_type_${ludoGameType.type}_mode_${gameMode.mode}_bet_coins", coins)
            .apply()
    }

    // The key must stay the same as in getLastGameMode, or the saved mode will never be read back.
    fun setLastGameMode(ludoGameType: LudoGameType, gameMode: LudoGameMode) {
        getPreferenceProvider().invoke()
            .edit()
            .putInt("key_game_type_${ludoGameType.type}_last_game_mode", gameMode.mode)
            .apply()
    }

    fun setLastMagicMode(ludoGameType: LudoGameType, magicMode: LudoMagicMode) {
        getPreferenceProvider().invoke()
            .edit()
            .putInt("key_game_type_${ludoGameType.type}_last_magic_mode", magicMode.mode)
            .apply()
    }

    fun setLastPlayerCount(ludoGameType: LudoGameType, playerCount: LudoPlayerCount) {
        getPreferenceProvider().invoke()
            .edit()
            .putInt("key_game_type_${ludoGameType.type}_last_player_count", playerCount.count)
            .apply()
    }
}
