/*
 * Stores the gender picked for chat matching as an Int in the private "pref_chat_match"
 * preferences, passing the current user's id string to CachedPreferenceService alongside them.
 */
package com.lanlatix.alrivio.message.match.datasource

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.Gender
import preference.CachedPreferenceService

class ChatMatchLocalService : CachedPreferenceService(
    { AppUtil.getContext().getSharedPreferences("pref_chat_match", Context.MODE_PRIVATE) },
    { ProfileModule.getSelfUserId().toString() }
) {
    var selectGender: Int by CachedPreferenceService.Preference(key = "key_select_gender", defaultValue = Gender.NO_INIT.gender)
}
