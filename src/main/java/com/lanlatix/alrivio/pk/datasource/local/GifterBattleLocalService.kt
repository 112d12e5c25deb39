package com.lanlatix.alrivio.pk.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import preference.CachedPreferenceService

/**
 * The signed-in user's gifter battle choices, kept in pref_gifter_battle: whether the race's
 * background music plays (on until turned off) and the race mode chosen last (a RaceMode value,
 * 0 when none was chosen yet).
 */
object GifterBattleLocalService : CachedPreferenceService(
    { AppUtil.app.getSharedPreferences("pref_gifter_battle", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {
    private var backgroundMusicOn by PrefDelegate("key_gifter_battle_bg_music", true)
    private var lastRaceMode by PrefDelegate("key_gifter_battle_race_mode", 0)

    fun getCanPlayBackgroundMusic(): Boolean = backgroundMusicOn

    fun setCanPlayBackgroundMusic(canPlay: Boolean) {
        backgroundMusicOn = canPlay
    }

    fun getLastSelectedRaceMode(): Int = lastRaceMode

    fun setLastSelectedRaceMode(mode: Int) {
        lastRaceMode = mode
    }
}
