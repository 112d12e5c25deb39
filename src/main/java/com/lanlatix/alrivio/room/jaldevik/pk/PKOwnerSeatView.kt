/*
 * Seat for the PK owner that keeps every PKSeatsView decor and appends a NameDecorView after them.
 */
package com.lanlatix.alrivio.room.jaldevik.pk

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView

class PKOwnerSeatView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : PKSeatsView(context, attrs, defStyleAttr) {
    override fun setupDecors() {
        super.setupDecors()
        // Passes true here, where the member seat passes false.
        attachDecor(NameDecorView(dynamicLayers, true))
    }
}
