/*
 * Shows the seat's circular avatar and picks its placeholder drawable from four flags: locked, URL
 * image shown, special seat, and room decoration present. Each listener callback updates its flag,
 * then calls updateMicState, which chooses the drawable by fixed priority. While a URL image is
 * shown, resource updates are skipped until setActive or clearImage resets drawUrlImage.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.module.theme.data.RoomDecorateInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.facebook.drawee.generic.RoundingParams

open class AvatarDecorView(
    dynamicLayers: DecorDynamicLayers,
    private val marginRatio: Float = .25f
): BaseDecorView<AvatarView>(R.id.id_mic_seat_avatar_decor , dynamicLayers), DecorImageCallback,
    ActiveListener, DecorateInfoUpdateListener, SeatStateListener {

    override val isReady = true

    private var unlockResId = R.drawable.room_jaldevik_seat_unlock_ic

    private var lockResId = R.drawable.room_jaldevik_seat_lock_ic

    /**
     * Resets state only and does not touch the view. The defaults take effect on the next
     * updateMicState call.
     */
    override fun clearImage() {
        unlockResId = R.drawable.room_jaldevik_seat_unlock_ic
        lockResId = R.drawable.room_jaldevik_seat_lock_ic
        locked = false
        drawUrlImage = false
        isSpecialSeat = false
        hasRoomDecor = false
    }

    private var locked: Boolean = false
    private var drawUrlImage: Boolean = false
    private var isSpecialSeat: Boolean = false
    private var hasRoomDecor: Boolean = false

    /**
     * Here "active" means locked. It also leaves URL mode, so a placeholder is drawn again.
     */
    override fun setActive(active: Boolean) {
        locked = active
        drawUrlImage = false
        updateMicState()
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // Square of baseSize, centred horizontally and pushed down by marginRatio. Example:
        // baseSize 100 with the default .25 gives a topMargin of 25.
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = (baseSize * marginRatio).toInt()
        }
    }

    override fun createView(context: Context): AvatarView {
        return AvatarView(context).apply {
            // Uses whatever unlockResId holds at creation time.
            setDefaultImageResId(unlockResId)
            setFailureImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            hierarchy.setRoundingParams(RoundingParams.asCircle())
        }
    }

    fun resolveMicResId(resId: Int): Int {
        // Room decoration forces the unlock drawable for any resId. A special seat shows the lock
        // drawable only when asked for lockResId.
        return when {
            hasRoomDecor -> R.drawable.room_jaldevik_seat_unlock_ic
            isSpecialSeat && resId == lockResId -> R.drawable.room_jaldevik_seat_lock_ic
            else -> resId
        }
    }

    open fun setAvatarResId(resId: Int) {
        unlockResId = resId
        updateMicState()
    }

    fun updateMicState() {
        // Priority runs top to bottom. Example: not locked, special seat, no room decor gives
        // room_mic_deluxe_fg. Locked with room decor always gives the lock icon.
        val res = when {
            drawUrlImage -> null
            locked && hasRoomDecor -> R.drawable.room_jaldevik_seat_lock_ic
            locked -> resolveMicResId(lockResId)
            isSpecialSeat && !hasRoomDecor -> R.drawable.room_mic_deluxe_fg
            else -> resolveMicResId(unlockResId)
        }
        // A null result leaves the current image, such as a loaded URL, untouched.
        res?.let { withView { v -> v.setActualImageResource(it) } }
    }

    override fun setImageUrl(url: String) {
        drawUrlImage = true
        locked = false
        withView {
            // An empty URL shows the default avatar instead of starting a load.
            if (url.isNotEmpty()) {
                it.setProgressBarImage(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
                it.setImageUrl(url)
            } else {
                it.setActualImageResource(com.lanlatix.alrivio.R.drawable.common_default_avatar_ic)
            }
        }
    }

    override fun setSeatState(index: Int, isSpecial: Boolean) {
        // Only the owner and super mic indices update isSpecialSeat. Other indices leave it and
        // the image unchanged.
        if (listOf(MicIndex.OWNER.index, MicIndex.SUPER_MIC.index).contains(index)) {
            isSpecialSeat = isSpecial
            updateMicState()
        }
    }

    override fun onDecorateInfoUpdated(index: Int, info: RoomDecorateInfo?, flag: Int) {
        // Any non-null info counts as decoration, whatever the index or flag.
        hasRoomDecor = info != null
        updateMicState()
    }
}
