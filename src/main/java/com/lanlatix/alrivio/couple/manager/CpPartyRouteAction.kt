/*
 * When invoked, opens the "/couple_invitation_card_cp_party" route with the given activity as the
 * navigation context.
 */
package com.lanlatix.alrivio.couple.manager

import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router

internal class CpPartyRouteAction(private val activity: FragmentActivity) : Function0<Unit> {

    override fun invoke() {
        Router.build(activity, "/couple_invitation_card_cp_party").start()
    }

}
