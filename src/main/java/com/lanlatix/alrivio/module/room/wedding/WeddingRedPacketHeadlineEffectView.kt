/*
 * Effect view that slides a wedding red-packet headline across the screen. play binds the notice
 * to one inner WeddingRedPacketHeadlineView, slides it in, holds it, slides it out and then
 * reports completion; stop cancels the chain and hides the view. The listener set on this view is
 * forwarded to the inner view, both when it is created and on every later assignment.
 */
package com.lanlatix.alrivio.module.room.wedding

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.Keep
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.frame.base.lazyFactory
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo

@Keep
class WeddingRedPacketHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0,
) : FrameLayout(context, attributeSet, defStyle), EffectView2 {

    companion object {
        /**
         * Evaluates to 110000 ms.
         */
        const val EFFECT_VIEW_TIME_OUT = (60 + 10 + 40) * 1000L
    }
    private val screenWidth by lazyFactory {
        ScreenUtils.getScreenWidth()
    }


    /**
     * The init block below reads this property, so the inner view is created during construction
     * and copies the listener value held at that moment.
     */
    private val curHeadlineView by lazyFactory {
        WeddingRedPacketHeadlineView(context).apply {
            headlineOpListener = this@WeddingRedPacketHeadlineEffectView.headlineOpListener
        }
    }

    /**
     * Forwarding here covers a listener assigned after the inner view already exists.
     */
    var headlineOpListener: WeddingHeadlineOpListener? = null
        set(value) {
            field = value
            curHeadlineView.headlineOpListener = value
        }

    init {
        addView(curHeadlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * A null info, another info type or a null notify reports onError(100) and never starts the
     * animation.
     */
    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val notify = (info as? WeddingRedPacketEffectInfo)?.notify
        if (notify == null) {
            callback?.onError(100)
            return
        }
        // The view starts one screen width off to the side, mirrored for RTL layouts, and leaves
        // by the opposite side at -startX.
        val startX = if (ScreenUtils.isRtl()) -screenWidth.toFloat() else screenWidth.toFloat()
        curHeadlineView.show()
        curHeadlineView.translationX = startX
        curHeadlineView.bindNotify(notify)
        // The chain is 300 ms in, a 10,000 ms step with no property change that only acts as a
        // hold, then 300 ms out; onComplete fires only after the last step.
        curHeadlineView.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                curHeadlineView.animate()
                    .setDuration(10_000)
                    .withEndAction {
                        curHeadlineView.animate()
                            .translationX(-startX)
                            .setDuration(300)
                            .withEndAction {
                                callback?.onComplete()
                            }
                            .start()
                    }.start()
            }.start()
    }


    override fun setMute(mute: Boolean) = super.setMute(mute)

    override fun pause() {
    }

    override fun stop() {
        curHeadlineView.stop()
        // Cancelling the animator means pending withEndAction blocks do not run, so a stopped play
        // never reaches onComplete.
        curHeadlineView.animate().cancel()
        curHeadlineView.hide()
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
