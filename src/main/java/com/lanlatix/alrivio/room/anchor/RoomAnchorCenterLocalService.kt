/*
 * Stores a quick chat dialog show time, defaulting to 0L, in the private pref_room_anchor_center
 * preferences, with a key lambda built from the self user id.
 */
package com.lanlatix.alrivio.room.anchor

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.profile.ProfileModule
import preference.CachedPreferenceService

internal object RoomAnchorCenterLocalService : CachedPreferenceService({ AppUtil.context.getSharedPreferences("pref_room_anchor_center", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }) {

    private val quickChatDialogShowTimePref = PrefDelegate("key_quick_chat_dialog_show_tiem", 0L)
    var quickChatDialogShowTime by quickChatDialogShowTimePref
}
