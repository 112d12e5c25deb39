/*
 * Builds a mic seat's avatar layer: a square of baseSize centred across the top of the parent.
 * Image and seat-status callbacks are forwarded to the EldeViaAvatarView through withView. The
 * rank and lucky-game decors constrain themselves to this view's id,
 * R.id.id_mic_seat_avatar_decor.
 */
package com.lanlatix.alrivio.room.jaldevik.decor.eldevia

import android.content.Context
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import com.lanlatix.alrivio.room.jaldevik.decor.BaseDecorView
import com.lanlatix.alrivio.room.jaldevik.decor.DecorImageCallback
import com.lanlatix.alrivio.room.jaldevik.decor.eldevia.view.EldeViaAvatarView

class AvatarDecorView(dynamicLayers: DecorDynamicLayers) :
    BaseDecorView<EldeViaAvatarView>(R.id.id_mic_seat_avatar_decor, dynamicLayers), DecorImageCallback, EldeViaStatusDecor {

    private val enabled = true

    /**
     * Always true, because enabled is a constant.
     */
    override val isReady: Boolean get() = enabled

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        return ConstraintLayout.LayoutParams(baseSize, baseSize).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            // Pushes the avatar down by a quarter of baseSize scaled by ratio, truncated: baseSize
            // 200 and ratio 1 give 50 px.
            topMargin = (baseSize * 0.25f * ratio).toInt()
        }
    }

    override fun createView(context: Context): EldeViaAvatarView {
        return EldeViaAvatarView(context)
    }

    override fun setImageUrl(url: String) {
        withView {
            it.setAvatarUrl(url)
        }
    }

    override fun clearImage() {
        withView {
            // Clearing does not blank the avatar; it switches the view to its unlock icon.
            it.showUnlockIcon()
        }
    }

    override fun changeStatus(status: EldeViaSeatStatus) {
        withView {
            it.setStatus(status)
        }
    }

}
