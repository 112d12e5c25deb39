/*
 * Reads and writes Oblanex game choices in the "pref_oblanex" SharedPreferences file obtained
 * through CachedPreferenceService's getPreference(). Each getter and setter pair builds the same
 * key from the enum's number (type, mode or count), so any change to a key format must be made in
 * both. Values come back as raw ints or strings, not enums, and missing keys fall back to fixed
 * defaults. Writes use the edit extension without commit, so they are applied asynchronously.
 */
package com.lanlatix.alrivio.oblanex.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexGameType
import com.lanlatix.alrivio.module.oblanex.data.OblanexMagicMode
import com.lanlatix.alrivio.module.oblanex.data.OblanexPlayerCount
import preference.CachedPreferenceService

/**
 * The first lambda opens the private "pref_oblanex" file; the second passes the current account
 * uid, as a string, to CachedPreferenceService.
 */
object OblanexLocalService : CachedPreferenceService(
    { AppUtil.getAppContext().getSharedPreferences("pref_oblanex", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {

    // Delegates to PrefFlagProperty with the key "key_first_open_oblanex" and true as its second
    // argument.
    var firstOpenOblanex: Boolean by PrefFlagProperty("key_first_open_oblanex", true)

    // Returns a mode number, not an enum, or CLASSIC's mode when nothing is saved; for example,
    // type 2 reads "key_game_type_2_last_game_mode".
    fun getLastGameMode(gameType: OblanexGameType): Int {
        return getPreference().getInt("key_game_type_${gameType.type}_last_game_mode", OblanexGameMode.CLASSIC.mode)
    }

    fun setLastGameMode(gameType: OblanexGameType, gameMode: OblanexGameMode) {
        getPreference().edit { putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode) }
    }

    fun getLastMagicMode(gameType: OblanexGameType): Int {
        return getPreference().getInt("key_game_type_${gameType.type}_last_magic_mode", OblanexMagicMode.CLOSE.mode)
    }

    fun setLastMagicMode(gameType: OblanexGameType, magicMode: OblanexMagicMode) {
        getPreference().edit { putInt("key_game_type_${gameType.type}_last_magic_mode", magicMode.mode) }
    }

    fun setLastPlayerCount(gameType: OblanexGameType, playerCount: OblanexPlayerCount) {
        getPreference().edit { putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count) }
    }

    // A missing key, or a null from getString, both yield an empty string.
    fun getBetCoins(gameType: OblanexGameType): String {
        return getPreference().getString("key_game_type_${gameType.type}_bet_coins", "") ?: ""
    }

    fun setBetCoins(gameType: OblanexGameType, betCoins: String) {
        getPreference().edit { putString("key_game_type_${gameType.type}_bet_coins", betCoins) }
    }

    // This key joins type and mode, so type 1 with mode 3 reads
    // "key_game_type_1_mode_3_bet_coins". It is separate from getBetCoins' string value and
    // defaults to 0.
    fun getBetCoinsByMode(gameType: OblanexGameType, gameMode: OblanexGameMode): Int {
        return getPreference().getInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", 0)
    }

    fun setBetCoinsByMode(gameType: OblanexGameType, gameMode: OblanexGameMode, betCoins: Int) {
        getPreference().edit { putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins) }
    }

    // The key holds only the mode number, so a mode marked played counts for every game type.
    fun isModePlayed(gameMode: OblanexGameMode): Boolean {
        return getPreference().getBoolean("key_game_mode_${gameMode.mode}_played", false)
    }

    fun markModePlayed(gameMode: OblanexGameMode) {
        getPreference().edit { putBoolean("key_game_mode_${gameMode.mode}_played", true) }
    }
}
