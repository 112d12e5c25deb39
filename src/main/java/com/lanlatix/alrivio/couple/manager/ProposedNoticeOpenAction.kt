/*
 * Callback that, when invoked, navigates from the held activity to the /couple_invitation_card
 * route.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class ProposedNoticeOpenAction(private val activity: FragmentActivity): Function0<Unit> {
    override fun invoke() {
        Router.navigate(activity, "/couple_invitation_card").start()
    }
}
