package com.lanlatix.alrivio.game.roulette.datasource.local

import android.content.Context
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService

/**
 * The roulette dialog's per-user flags, in the private "roulette" file: whether a bet goes out
 * without the confirm dialog (set once the first bet has asked) and whether the "click to bet"
 * hint has been shown.
 */
object RouletteLocalService : CachedPreferenceService({
    AppUtil.application.getSharedPreferences("roulette", Context.MODE_PRIVATE)
}, {
    ProfileModule.instance.getSelfUserId().toString()
}) {
    private var betEnabledPref by PrefDelegate<Boolean>("key_roulette_bet_enabled", false)
    private var betTipShownPref by PrefDelegate<Boolean>("key_roulette_bet_tip_shown", false)

    fun isBetEnabled(): Boolean = betEnabledPref

    fun setBetEnabled(enabled: Boolean) {
        betEnabledPref = enabled
    }

    fun isBetTipShown(): Boolean = betTipShownPref

    fun setBetTipShown(shown: Boolean) {
        betTipShownPref = shown
    }
}
