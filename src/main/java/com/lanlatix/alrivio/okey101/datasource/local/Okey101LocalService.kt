/*
 * Saves Okey 101 lobby choices in the private "pref_okey101" SharedPreferences file, which the
 * base service opens through the first lambda. The second lambda gives the base the signed-in
 * account uid as a string. Each getter and setter calls getPreferenceProvider() again and builds
 * its key from the enum's numeric field, so each game type or mode has its own key. Getters return
 * that raw Int rather than an enum. Writes go through edit {}, which applies asynchronously, but
 * later reads in the same process already see the new value.
 */
package com.lanlatix.alrivio.okey101.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.okey101.data.Okey101GameMode
import com.lanlatix.alrivio.module.okey101.data.Okey101GameType
import com.lanlatix.alrivio.module.okey101.data.Okey101MagicMode
import com.lanlatix.alrivio.module.okey101.data.Okey101PlayerCount
import preference.CachedPreferenceService as BasePreferenceService
import preference.CachedPreferenceService.PrefDelegate

object Okey101LocalService : BasePreferenceService({ AppUtil.getContext().getSharedPreferences("pref_okey101", Context.MODE_PRIVATE) }, {
    AccountModule.getUid().toString()
}) {
    // Reads true until false is stored under key_first_play.
    var firstPlay: Boolean by PrefDelegate("key_first_play", true)

    // A mode that was never marked reads false, and nothing in this object clears the flag once
    // markPlayed sets it.
    fun isPlayed(gameMode: Okey101GameMode): Boolean {
        val sp = getPreferenceProvider()()
        return sp.getBoolean("key_game_mode_${gameMode.mode}_played", false)
    }

    fun markPlayed(gameMode: Okey101GameMode) {
        getPreferenceProvider()().edit {
            putBoolean("key_game_mode_${gameMode.mode}_played", true)
        }
    }

    // This is stored as a String under a key without a mode segment, so it never collides with the
    // Int that setBetCoinsForMode writes.
    fun setBetCoins(gameType: Okey101GameType, betCoins: String) {
        getPreferenceProvider()().edit {
            putString("key_game_type_${gameType.type}_bet_coins", betCoins)
        }
    }

    // Falls back to PLAYER_4.count when this game type has no saved count.
    fun getLastPlayerCount(gameType: Okey101GameType): Int {
        val sp = getPreferenceProvider()()
        return sp.getInt(
            "key_game_type_${gameType.type}_last_player_count",
            Okey101PlayerCount.PLAYER_4.count
        )
    }

    fun setLastPlayerCount(gameType: Okey101GameType, playerCount: Okey101PlayerCount) {
        getPreferenceProvider()().edit {
            putInt("key_game_type_${gameType.type}_last_player_count", playerCount.count)
        }
    }

    // Falls back to CLASSIC.mode, and getLastMagicMode below falls back to CLOSE.mode, when
    // nothing has been saved for the game type.
    fun getLastGameMode(gameType: Okey101GameType): Int {
        val sp = getPreferenceProvider()()
        return sp.getInt(
            "key_game_type_${gameType.type}_last_game_mode",
            Okey101GameMode.CLASSIC.mode
        )
    }

    fun setLastGameMode(gameType: Okey101GameType, gameMode: Okey101GameMode) {
        getPreferenceProvider()().edit {
            putInt("key_game_type_${gameType.type}_last_game_mode", gameMode.mode)
        }
    }

    fun getLastMagicMode(gameType: Okey101GameType): Int {
        val sp = getPreferenceProvider()()
        return sp.getInt(
            "key_game_type_${gameType.type}_last_magic_mode",
            Okey101MagicMode.CLOSE.mode
        )
    }

    fun setLastMagicMode(gameType: Okey101GameType, magicMode: Okey101MagicMode) {
        getPreferenceProvider()().edit {
            putInt("key_game_type_${gameType.type}_last_magic_mode", magicMode.mode)
        }
    }

    // For example, a type of 1 and a mode of 2 read key_game_type_1_mode_2_bet_coins, and a pair
    // that was never set returns 0.
    fun getBetCoinsForMode(gameType: Okey101GameType, gameMode: Okey101GameMode): Int {
        val sp = getPreferenceProvider()()
        return sp.getInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", 0)
    }

    fun setBetCoinsForMode(gameType: Okey101GameType, gameMode: Okey101GameMode, betCoins: Int) {
        getPreferenceProvider()().edit {
            putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins)
        }
    }

}
