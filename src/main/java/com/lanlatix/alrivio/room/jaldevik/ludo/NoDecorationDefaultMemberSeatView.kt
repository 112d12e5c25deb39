/*
 * Builds the ludo member seat's decors: setupDecors keeps the base DefaultSeatView decors by
 * calling super first, then attaches the name, diamonds, coins and BriroNixDecorView decors on the
 * same dynamicLayers.
 */
package com.lanlatix.alrivio.room.jaldevik.ludo

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.decor.BriroNixDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.CoinsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DiamondsDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatView

/**
 * The ludo room's member seat: DefaultMemberSeatView without the avatar and seat decorations.
 */
class NoDecorationDefaultMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DefaultSeatView(context, attrs, defStyleAttr) {

    override fun setupDecors() {
        super.setupDecors()
        // The owner seat passes true here; this flag is the only difference between the two seat
        // views.
        attachDecor(NameDecorView(dynamicLayers, false))
        attachDecor(DiamondsDecorView(dynamicLayers))
        attachDecor(CoinsDecorView(dynamicLayers))
        attachDecor(BriroNixDecorView(dynamicLayers))
    }
}
