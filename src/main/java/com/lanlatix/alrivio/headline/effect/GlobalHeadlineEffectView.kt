/*
 * Plays one headline notification as a screen effect. play builds a card from the effect item's
 * notify, slides it in from one screen edge, holds it, slides it out past the opposite edge, then
 * removes it and reports completion. The companion functions form that chain. Each step starts
 * from the end action of the previous animation on the same view's animator, so the timing is 300
 * ms in, then the hold, then 300 ms out. currentView, set on each play, is what stop removes and
 * cancels.
 */
package com.lanlatix.alrivio.headline.effect

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import app.headline.HeadlineClickListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.headline.view.HeadlineViewBuilder
import com.lanlatix.alrivio.headline.view.BaseHeadlineView
import effectinfo.BaseEffectInfo
import effectcallback.EffectCallback
import headline.effect.HeadlineEffectItem

class GlobalHeadlineEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Read once at construction and used as the off-screen offset, so the card starts a full
     * screen width away from its resting place.
     */
    private val slideDistance = ScreenUtils.getScreenWidth()

    private var currentView: BaseHeadlineView? = null

    var headlineOpListener: HeadlineClickListener? = null

    override fun pause() {
    }

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    /**
     * Cancelling the animator keeps its queued end actions from running, so the hold, slide-out
     * and onComplete steps of the chain do not follow.
     */
    override fun stop() {
        currentView?.let { removeView(it) }
        currentView?.animate()?.cancel()
    }

    override fun play(
        effectInfo: BaseEffectInfo<out EffectView2>?,
        callback: EffectCallback?,
    ) {
        // Two failures end with the same error code and no view added: an item that is not a
        // HeadlineEffectItem or has no notify, and a null result from the builder.
        val notify = (effectInfo as? HeadlineEffectItem)?.headlineNotify ?: run {
            callback?.onError(100)
            return
        }

        val view = HeadlineViewBuilder()
            .setContext(context)
            .setNotify(notify)
            .setOpListener(this.headlineOpListener)
            .build() ?: run {
            callback?.onError(100)
            return
        }
        currentView = view

        // In LTR the card starts at +width (right edge), and slideOut exits at the negated value,
        // -width (left edge); in RTL both signs flip.
        val startTranslationX = if (ScreenUtils.isRtl()) -slideDistance.toFloat() else slideDistance.toFloat()
        view.translationX = startTranslationX
        addView(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        view.updateUI(notify)

        view.animate()
            .translationX(0f)
            .setDuration(300)
            .withEndAction {
                holdThenSlideOut(view, startTranslationX, this@GlobalHeadlineEffectView, callback)
            }
            .start()
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    companion object {
        /**
         * 这里的停留时间独立于整个动画时间，也就是说 item card 展示的时间会比这个时间长
         */
        private const val ONE_ITEM_STAY_DURATION = 5000.toLong()

        /**
         * Runs an animation that has a duration but changes no property, so it only waits
         * ONE_ITEM_STAY_DURATION before slideOut starts.
         */
        internal fun holdThenSlideOut(
            view: BaseHeadlineView,
            translationX: Float,
            group: GlobalHeadlineEffectView,
            callback: EffectCallback?,
        ) {
            view.animate()
                .setDuration(ONE_ITEM_STAY_DURATION)
                .withEndAction {
                    slideOut(view, translationX, group, callback)
                }
                .start()
        }

        internal fun slideOut(
            view: BaseHeadlineView,
            translationX: Float,
            group: GlobalHeadlineEffectView,
            callback: EffectCallback?,
        ) {
            view.animate()
                .setDuration(300)
                .translationX(-translationX)
                .withEndAction { removeAfterAnimation(group, view, callback) }
                .start()
        }

        /**
         * Last step of the chain: the card is detached from the group first, and only then is
         * onComplete called.
         */
        internal fun removeAfterAnimation(
            group: GlobalHeadlineEffectView,
            view: BaseHeadlineView,
            callback: EffectCallback?,
        ) {
            group.removeView(view)
            callback?.onComplete()
        }
    }
}
