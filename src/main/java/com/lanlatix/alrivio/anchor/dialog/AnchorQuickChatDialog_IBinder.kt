/*
 * Copies the "extra_user_info_list" parcelable list from the target's arguments into
 * AnchorQuickChatDialog.userInfoList, leaving it null when arguments are absent.
 */
package com.lanlatix.alrivio.anchor.dialog

import com.lanlatix.frame.router.RouterBinder

class AnchorQuickChatDialog_IBinder : RouterBinder {

    override fun bind(target: Any) {
        (target as AnchorQuickChatDialog).userInfoList = target.arguments?.getParcelableArrayList("extra_user_info_list")
    }
}
