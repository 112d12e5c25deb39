/*
 * Name decor for wedding seats. It is centered horizontally below the wedding identity label and
 * always clears its text when a seat index is set.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.wedding

import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.NameDecorView

class WeddingNameDecorView(
    dynamicLayers: DecorDynamicLayers,
    isOwner: Boolean
) : NameDecorView(dynamicLayers, isOwner) {

    private val enabled = true

    /**
     * A constant true, so the decor always reports ready.
     */
    override val isReady: Boolean get() = enabled

    override fun createLayoutParams(): ConstraintLayout.LayoutParams =
        ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            // Keeps the wrap-content name within the start and end constraints to the parent
            // instead of letting it overflow them.
            constrainedWidth = true
            topToBottom = R.id.id_mic_seat_wedding_identity_decor
        }

    /**
     * Ignores seatIndex, including null, and sets empty text on every call.
     */
    override fun setSeatIndex(seatIndex: Int?) {
        withView {
            it.text = ""
        }
    }
}
