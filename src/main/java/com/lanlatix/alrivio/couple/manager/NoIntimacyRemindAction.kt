/*
 * When invoked, asks the manager to show the invite-type choice dialog for the stored inviter.
 */
package com.lanlatix.alrivio.couple.manager

import com.lanlatix.alrivio.profile.data.UserInfo

internal class NoIntimacyRemindAction(private val manager: CoupleManager,
                                      private val inviterUserInfo: UserInfo) : Function0<Unit> {
    override fun invoke() {
        manager.invokeShowChooseInviteTypeDialog(inviterUserInfo)
    }
}
