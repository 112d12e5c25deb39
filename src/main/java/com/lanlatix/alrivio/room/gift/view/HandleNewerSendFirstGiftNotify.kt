/*
 * Suspending extension that handles a newcomer's first-gift notify by requesting that user's
 * profile by uid under the NEWER_SEND_GIFT scene.
 */
package com.lanlatix.alrivio.room.gift.view

import com.lanlatix.alrivio.module.gift.data.NewerSendFirstGiftNotify
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene

suspend fun RoomGiftComp.handleNewerSendFirstGiftNotify(notify: NewerSendFirstGiftNotify) {
  ProfileModule.instance.getUserInfoByUid(notify.uid, false, scene = GetProfileScene.NEWER_SEND_GIFT)
}
