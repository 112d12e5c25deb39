/*
 * Shows a guess-game seat's avatar as a circular image with a white border, centred at the top of
 * its parent. Two paths set the picture: setImageUrl loads a user's image with the default avatar
 * standing in while it loads, and setActive swaps in a lock or unlock icon instead. Both reach the
 * view made by createView through withView.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.guessgame

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import app.view.ResourceUtils
import com.facebook.drawee.generic.RoundingParams
import com.lanlatix.frame.commonui.fresco.AvatarView
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.ActiveListener
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DecorImageCallback
import unitconvert.UnitConverter

class GuessAvatarDecorView(dynamicLayers: DecorDynamicLayers) : BaseDecorView<AvatarView>(
    R.id.id_guess_mic_seat_avatar_decor,
    dynamicLayers
), DecorImageCallback, ActiveListener {

    override fun clearImage() {
        // The qualifier picks the DecorImageCallback default rather than any other inherited
        // clearImage.
        super<DecorImageCallback>.clearImage()
    }

    override fun setActive(lock: Boolean) {
        withView {
            // Drops any loading placeholder that setImageUrl set, so only the lock or unlock icon
            // remains.
            it.setProgressBarImage(null)
            it.setActualImageResource(if (lock) R.drawable.room_jaldevik_seat_lock_ic else R.drawable.room_jaldevik_seat_unlock_ic)
        }
    }

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A square of 51 scaled units, held to the parent's top and both sides so it sits centred
        // horizontally, 17.5 units below the top.
        return ConstraintLayout.LayoutParams(
            UnitConverter.scaleIntToInt(51), UnitConverter.scaleIntToInt(51)
        ).apply {
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topMargin = UnitConverter.floatToInt(17.5f)
        }
    }

    override fun createView(context: Context): AvatarView {
        return AvatarView(context).apply {
            setDefaultImageResId(R.drawable.room_jaldevik_seat_unlock_ic)
            setFailureImage(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            // Keeps any rounding already on the hierarchy, otherwise starts from a circle, then
            // adds a white 1.5-unit border.
            hierarchy.roundingParams = (hierarchy.roundingParams ?: RoundingParams.asCircle()).setBorder(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white), UnitConverter.floatToFloat(1.5f))
        }
    }

    override fun setImageUrl(url: String) {
        // An empty url shows the default avatar at once without starting a load.
        if (url.isEmpty()) {
            withView {
                it.setActualImageResource(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
            }
        } else {
            withView {
                it.setProgressBarImage(com.lanlatix.alrivio.R.drawable.commonui_default_avatar_ic)
                it.setImageUrl(url)
            }
        }
    }
}
