package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.util.ScreenUtils
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo

/**
 * Plays a headline banner ([headlineView]) in the headline bar as the floating headlines do over
 * other pages: the banner slides in from the trailing edge (300 ms), stays 5 s, slides out to the
 * other side (300 ms), then the effect is complete.
 */
abstract class SlideHeadlineEffectView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val headlineView: View
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    init {
        addView(headlineView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /** Shows [info]'s data on the banner; false when [info] is not this view's effect. */
    protected abstract fun bind(info: BaseEffectInfo<out EffectView2>?): Boolean

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        if (!bind(info)) {
            callback?.onError(100)
            return
        }
        val startX = ScreenUtils.getScreenWidth().toFloat() * if (ScreenUtils.isRtl()) -1 else 1
        headlineView.translationX = startX
        headlineView.animate().translationX(0f).setDuration(300).withEndAction {
            headlineView.animate().setDuration(5000).withEndAction {
                headlineView.animate().translationX(-startX).setDuration(300).withEndAction {
                    callback?.onComplete()
                }.start()
            }.start()
        }.start()
    }

    override fun pause() {
    }

    /** A cancelled animation skips its end actions: a stopped headline is not told complete. */
    override fun stop() {
        headlineView.animate().cancel()
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }
}
