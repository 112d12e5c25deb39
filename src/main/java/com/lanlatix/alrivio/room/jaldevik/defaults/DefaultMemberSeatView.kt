/*
 * Member seat view. After the shared decors from DefaultSeatView, it attaches name, diamonds,
 * coins, BriroNix, avatar decoration and seat decoration decors.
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

class DefaultMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr) {

    override fun setupDecors() {
        // The base decors are attached first, ahead of the member-specific ones added below.
        super.setupDecors()

        // false is the isOwner flag. It is the only difference from the decor list of
        // DefaultOwnerSeatView.
        attachDecor(NameDecorView(dynamicLayers, false))
        attachDecor(DiamondsDecorView(dynamicLayers))
        attachDecor(CoinsDecorView(dynamicLayers))
        attachDecor(BriroNixDecorView(dynamicLayers))
        attachDecor(AvatarDecorationDecorView(dynamicLayers))
        attachDecor(SeatDecorationDecorView(dynamicLayers))
    }
}
