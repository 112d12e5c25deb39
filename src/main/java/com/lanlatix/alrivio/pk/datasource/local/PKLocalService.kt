package com.lanlatix.alrivio.pk.datasource.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import preference.CachedPreferenceService

/**
 * The signed-in user's single PK state, kept in pref_pk: when this user last began matching (sent a
 * single PK invite), 0 before the first invite; and whether the team PK's rules tip is no longer
 * to be shown ("don't remind").
 */
object PKLocalService : CachedPreferenceService(
    { AppUtil.app.getSharedPreferences("pref_pk", Context.MODE_PRIVATE) },
    { AccountModule.getUid().toString() }
) {
    private var startMatchingTime by PrefDelegate("key_single_pk_start_matching_time", 0L)

    var roomPkRulesTipOff by PrefDelegate("key_room_pk_rules_tip_off", false)

    fun getSinglePKStartMatchingTime2(): Long = startMatchingTime

    fun setSinglePKStartMatchingTime(time: Long) {
        startMatchingTime = time
    }
}
