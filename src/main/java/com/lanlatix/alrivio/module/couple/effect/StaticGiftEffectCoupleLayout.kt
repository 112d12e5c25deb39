package com.lanlatix.alrivio.module.couple.effect

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.getLocation
import com.lanlatix.alrivio.module.gift.effect.NetworkImageViewPool

/**
 * Static gift effect of the profile and couple pages (no room seats): the gift icon pops up over the sender's view,
 * flies to the receiver's view, shrinks there and fades out. Several gifts may fly at once.
 */
class StaticGiftEffectCoupleLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val networkImageViewPool = NetworkImageViewPool(10)

    fun play(entity: StaticGiftEffectEntity) {
        val origin = getLocation()
        val halfSize = entity.size / 2
        val start = centreOf(entity.fromView, origin, halfSize)
        val end = centreOf(entity.toView, origin, halfSize)

        val giftView = networkImageViewPool.obtain(this)
        giftView.setImageUrl(entity.iconUrl)
        addView(giftView, LayoutParams(entity.size, entity.size))
        giftView.x = start[0].toFloat()
        giftView.y = start[1].toFloat()
        giftView.scaleX = 0f
        giftView.scaleY = 0f
        giftView.alpha = 0f

        // Pop up over the sender, then fly to the receiver, then fade out there.
        giftView.animate().scaleX(1.2f).scaleY(1.2f).alpha(1f).setDuration(400)
            .withEndAction {
                giftView.animate().x(end[0].toFloat()).y(end[1].toFloat()).scaleX(0.6f).scaleY(0.6f)
                    .setDuration(600)
                    .withEndAction {
                        giftView.animate().alpha(0f).setDuration(300)
                            .withEndAction { post { recycle(giftView) } }
                            .start()
                    }
                    .start()
            }
            .start()
    }

    /** Stops and removes every gift in flight. */
    fun reset() {
        for (index in childCount - 1 downTo 0) {
            (getChildAt(index) as? NetworkImageView)?.let { recycle(it) }
        }
    }

    /** Top-left point, in this layout, that centres a gift of twice [halfSize] on [view]. */
    private fun centreOf(view: View, origin: IntArray, halfSize: Int): IntArray {
        val location = view.getLocation()
        return intArrayOf(
            location[0] - origin[0] + view.width / 2 - halfSize,
            location[1] - origin[1] + view.height / 2 - halfSize,
        )
    }

    private fun recycle(view: NetworkImageView) {
        networkImageViewPool.recycle(view)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }
}
