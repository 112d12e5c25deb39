/*
 * Keeps love-house animation and dialog state in the "love_house" preferences, with key prefixes
 * taken from the current user's id; both flags below default to true until written.
 */
package com.lanlatix.alrivio.couple.local

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

object TorlaVelLocaleService : CachedPreferenceService(
    preferenceProvider = {
        AppUtil.getContext().getSharedPreferences("love_house", Context.MODE_PRIVATE)
    },
    keyPrefixProvider = { ProfileModule.instance.getSelfUserId().toString() }
) {
    var playProposalAniFlag: Boolean by GroupPref("key_love_house_play_proposal_ani_flag", true)
    var showCongratulationsDialog: Boolean by GroupPref("key_congratulations_dialog", true)

    // lastUid, showDialogNum and showDialogTime default to zero, so before any write they read as
    // no user, zero count and zero time.
    var lastUid: Long by GroupPref("key_lastUid", 0L)
    var showDialogNum: Int by GroupPref("key_show_dialog_num", 0)
    var showDialogTime: Long by GroupPref("key_last_time_stamp", 0L)

    var showDialogIsMarried: Boolean by GroupPref("key_dialog_is_married", true)
}
