/*
 * Seat for PK members that keeps every PKSeatsView decor and appends a NameDecorView after them.
 */
package com.lanlatix.alrivio.room.jaldevik.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView

class PKMemberSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PKSeatsView(context, attrs, defStyleAttr) {
    override fun setupDecors() {
        super.setupDecors()
        // Passes false here, where the owner seat passes true.
        attachDecor(NameDecorView(dynamicLayers, false))
    }
}
