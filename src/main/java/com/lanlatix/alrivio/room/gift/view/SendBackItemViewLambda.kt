/*
 * Resolves a uid to the view a gift animation targets, falling back to the comp's default view
 * when the lookup gives null.
 */
package com.lanlatix.alrivio.room.gift.view

import android.view.View

class SendBackItemViewLambda(private val comp: RoomGiftComp) : Function1<Long, View> {
    override fun invoke(uid: Long): View {
        return comp.getGiftTargetView.invoke(uid) ?: comp.defaultGiftTargetView
    }
}
