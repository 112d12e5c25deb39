/*
 * Persists bet amounts in the private pref_brainstorm SharedPreferences, giving the base class
 * that file's provider and a lambda yielding the current account uid. Keys embed the type code
 * and, for mode values, the mode code.
 */
package com.lanlatix.alrivio.brainstorm.datasource.local

import android.content.Context
import androidx.core.content.edit
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameMode
import com.lanlatix.alrivio.brainstorm.data.BrainStormGameType
import com.lanlatix.alrivio.module.account.AccountModule
import preference.CachedPreferenceService

object BrainStormLocalService : CachedPreferenceService(
    { AppUtil.app.getSharedPreferences("pref_brainstorm", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {

    // Defaults to 0 when unsaved; type 1 with mode 0 reads key_game_type_1_mode_0_bet_coins.
    fun getModeBetCoins(gameType: BrainStormGameType, gameMode: BrainStormGameMode): Int {
        return getPreferenceProvider().invoke().getInt(
            "key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins",
            0
        )
    }

    // Writes a String under a type-only key that the mode-level Int keys never match.
    fun saveTypeBetCoins(gameType: BrainStormGameType, betCoins: String) {
        getPreferenceProvider().invoke().edit {
            putString("key_game_type_${gameType.type}_bet_coins", betCoins)
        }
    }

    fun saveModeBetCoins(
        gameType: BrainStormGameType,
        gameMode: BrainStormGameMode,
        betCoins: Int
    ) {
        getPreferenceProvider().invoke().edit {
            putInt("key_game_type_${gameType.type}_mode_${gameMode.mode}_bet_coins", betCoins)
        }
    }
}
