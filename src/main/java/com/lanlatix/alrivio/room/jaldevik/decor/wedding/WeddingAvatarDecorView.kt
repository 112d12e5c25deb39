/*
 * Sizes the wedding avatar decor as a baseSize square, centered horizontally and anchored to the
 * top edge of the parent.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.wedding

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.AvatarDecorView

class WeddingAvatarDecorView(
    dynamicLayers: DecorDynamicLayers
) : AvatarDecorView(dynamicLayers) {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // The margin is a quarter of baseSize, scaled by ratio and truncated by toInt. For
            // example, baseSize 100 with ratio 1.2 gives a margin of 30.
            topMargin = (baseSize * 0.25f * ratio).toInt()
        }
    }
}
