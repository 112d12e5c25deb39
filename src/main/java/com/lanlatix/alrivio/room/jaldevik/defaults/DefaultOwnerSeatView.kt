/*
 * Owner seat view. It attaches the same decor types in the same order as DefaultMemberSeatView,
 * after the base decors from DefaultSeatView.
 */
package com.lanlatix.alrivio.room.jaldevik.defaults

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorationDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.SeatDecorationDecorView

class DefaultOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr) {

    override fun setupDecors() {
        // The base method is marked CallSuper; calling it here keeps the shared decors attached
        // before these.
        super.setupDecors()

        // true marks this name decor as the owner's. Every other decor matches the member seat
        // list.
        attachDecor(NameDecorView(dynamicLayers, true))
        attachDecor(DiamondsDecorView(dynamicLayers))
        attachDecor(CoinsDecorView(dynamicLayers))
        attachDecor(BriroNixDecorView(dynamicLayers))
        attachDecor(AvatarDecorationDecorView(dynamicLayers))
        attachDecor(SeatDecorationDecorView(dynamicLayers))
    }
}
