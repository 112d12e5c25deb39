/*
 * Shows a wedding-start dialog with the couple's avatars and names over the current activity. Its
 * button opens the room named in the notify.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import app.backpack.CoupleWeddingStartNotify
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.couple.dialog.CpCommonDialog
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.data.EnterRoomInfo
import com.lanlatix.alrivio.module.room.data.JoinRoomFrom

/**
 * Desc 婚礼开始提醒弹窗
 */
internal fun showCoupleWeddingStartDialog(cpList: List<UserInfo>?, notify: CoupleWeddingStartNotify) {
    // With no current FragmentActivity there is nowhere to host the dialog, so nothing is shown.
    val activity = AppUtil.getCurrentActivity() as? FragmentActivity ?: return
    // A null list shows nothing. Otherwise the list needs at least two users or indexing throws. A
    // missing name becomes an empty string.
    cpList?.let {
        // Only indices 0 and 1 are read, so any users after the second are ignored.
        val cpUserInfo1 = CPUserInfo(cpList[0].name ?: "", cpList[0].uid, cpList[0].url)
        val cpUserInfo2 = CPUserInfo(cpList[1].name ?: "", cpList[1].uid, cpList[1].url)
        CpCommonDialog.Builder()
            .setUserList(listOf(cpUserInfo1, cpUserInfo2))
            .setTitle(ResourceUtils.getString(R.string.couple_wedding_begin))
            .setContent(ResourceUtils.getString(R.string.couple_wedding_to_see))
            .setButtonText(ResourceUtils.getString(R.string.couple_go_to_see))
            .setOnButtonClick {
                // The room entry carries notify.roomId and marks the join source as LOVE_HOUSE.
                Router.build(activity, "/room").withExtra("extra_enter_room_info",
                    EnterRoomInfo(notify.roomId, JoinRoomFrom.LOVE_HOUSE.from)).start()
            }
            .show(activity.supportFragmentManager)
    }
}
