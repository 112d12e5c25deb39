package com.lanlatix.alrivio.module.gift.data.localData

import android.content.Context
import com.lanlatix.alrivio.module.gift.data.RoomSelectBtnType
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.util.AppUtil
import preference.CachedPreferenceService
import preference.CachedPreferenceService.PrefFlagProperty

/**
 * The room's send-to choice of the signed-in user, kept between panels: which select button
 * (RoomSelectBtnType.type) was last picked; AllUser sends to everyone in the room. isSelectSendAllUserClicked: the
 * send-to choice was opened once (its new-feature dot, ClickSelectSendAllUserDot, stays hidden after that).
 */
object SendAllGiftLocalService : CachedPreferenceService(
    { AppUtil.getApplication().getSharedPreferences("pref_send_all_gift", Context.MODE_PRIVATE) },
    { ProfileModule.instance.getSelfUserId().toString() }
) {
    var selectBtnType by PrefFlagProperty("key_select_btn_type", RoomSelectBtnType.UnSelect.type)
    var isSelectSendAllUserClicked by PrefFlagProperty("key_select_send_all_user_clicked", false)
}
