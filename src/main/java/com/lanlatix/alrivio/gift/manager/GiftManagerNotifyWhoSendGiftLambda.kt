/*
 * View callback for dispatch that shows the captured sender's user profile on the given view.
 */
package com.lanlatix.alrivio.gift.manager

import com.lanlatix.alrivio.profile.data.UserInfo
import gift.listener.GiftView

internal class GiftManagerNotifyWhoSendGiftLambda(private val fromUserInfo: UserInfo) : (GiftView) -> Unit {
    override fun invoke(it: GiftView) {
        it.showUserProfile(fromUserInfo)
    }
}
