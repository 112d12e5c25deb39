/*
 * Queues gift effects and plays them in a grid of channels, each holding up to layoutSize stacked
 * slots. addEntity puts requests into a key-sorted TreeMap, and playNext takes the lowest key once
 * a channel and slot can take it. addToPlayingBeans then creates its view, records it in
 * playingBeans and adds it to the inner container. Completion, error, timeout and the close button
 * each remove a bean and call playNext again, so the queue drains as a chain. comboCounts tracks
 * how many waiting requests share each comboFlag, and playStatus gates the whole flow: PAUSE holds
 * the queue, and STOP clears it and drops new requests until play() is called.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout
import androidx.annotation.MainThread
import androidx.appcompat.widget.AppCompatImageView
import effectcallback.EffectCallback
import com.lanlatix.frame.sound.data.PlayStatus
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.removeCallbacks as cancelTask
import com.lanlatix.frame.util.runOnUiThreadDelayed as postDelayedTask
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.setViewShown
import com.lanlatix.frame.util.ScreenUtils as DisplayUtils
import effectinfo.BaseEffectInfo
import effect.EffectIdGenerator
import java.util.LinkedList
import java.util.TreeMap
import java.util.function.Predicate
import kotlin.math.max
import kotlin.math.min
import app.log.Logger
import app.view.ResourceUtils

/**
 * Implements EffectView2 so it can be driven like a single effect view. play ignores its arguments
 * and only restarts the queue, and addToParent and removeFromParent do nothing.
 */
class DynamicGiftEffectLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * A queued request. Set expected ids pin a channel or slot, otherwise the first free one is
     * used. showClose shows the close button while this effect is first. canSuperimposed lets a
     * combo slot be taken over after BROADCAST_MIN_DURATION. canMuteControl lets the layout mute
     * it when it isn't first, and comboFlag groups effects for counting and closing.
     */
    data class EffectEntity(
        val entity: BaseEffectInfo<out EffectView2>,
        val expectedChannelID: Int? = null,
        val expectedLayoutID: Int? = null,
        val showClose: Boolean = false,
        val canSuperimposed: Boolean = false,
        val canMuteControl: Boolean = false,
        val comboFlag: String? = null,
    )

    /**
     * A playing effect. timeoutRunnable exists only for effects whose loopCount isn't -1. animator
     * is set once the effect starts fading after being pushed back, and playTime is its start in
     * milliseconds, read by canPlayAt and by the fade.
     */
    private data class EffectBean(
        val view: EffectView2,
        val entity: EffectEntity,
        var timeoutRunnable: TimeoutRunnable? = null,
        var animator: Animator? = null,
        var playTime: Long = 0L,
    ) {
        /**
         * Cancels the timer and fade first so neither fires on a detached view. It doesn't touch
         * playingBeans, so callers must take the bean out of its channel themselves.
         */
        fun release() {
            timeoutRunnable?.let {
                cancelTask(it)
                timeoutRunnable = null
            }
            animator?.let {
                it.cancel()
                animator = null
            }
            stopAndRemove(view)
        }

        private fun stopAndRemove(effectView: EffectView2) {
            effectView.stop()
            val v = asView
            (v.parent as? ViewGroup)?.removeView(v) ?: Logger.e(TAG, "stopAndRemove, parent is null or not ViewGroup")
        }

        /**
         * playNext builds a bean only after checking that the effect view is a View, so this cast
         * holds.
         */
        val asView: View
            get() = view as View
    }

    private class NoOpAnimatorListener : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}
        override fun onAnimationEnd(animation: Animator) {}
        override fun onAnimationCancel(animation: Animator) {}
        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Keys that drop to zero are removed, so getCount gives 0 for absent keys and counts never go
     * negative; decrementing an absent key does nothing.
     */
    private inner class CountingMap<K> {
        private val counts: MutableMap<K, Int> = mutableMapOf()
        fun increment(o: K) { counts[o] = (counts[o] ?: 0) + 1 }
        fun getCount(o: K): Int = counts[o] ?: 0
        fun decrement(o: K) {
            val v = counts[o] ?: return
            if (v <= 1) counts.remove(o) else counts[o] = v - 1
        }
    }

    /**
     * Posted for the effect's duration, it ends the effect as completed even if the view never
     * reports completion, then lets the queue move on.
     */
    private inner class TimeoutRunnable(private val bean: EffectBean) : Runnable {
        override fun run() {
            removeBean(bean)
            bean.entity.entity.callback?.onComplete()
            playNext()
        }
    }

    private var channelSize: Int = 1
    private var layoutSize: Int = DEFAULT_LAYOUT_SIZE
    private var muted: Boolean = false
    private val comboCounts = CountingMap<String>()
    private var pendingRunnable: Runnable? = null
    private var playStatus: PlayStatus = PlayStatus.PLAY
    /**
     * Outer list holds one list per channel, and the inner list index is the slot (layout id). It
     * starts with one channel since channelSize is 1 here. addToPlayingBeans appends more channels
     * as needed, and trimToLimits removes extra ones.
     */
    private val playingBeans: LinkedList<LinkedList<EffectBean>> = LinkedList<LinkedList<EffectBean>>().apply {
        repeat(channelSize) { add(LinkedList()) }
    }
    /**
     * A request whose key is already queued replaces the earlier one; firstEntry is always the
     * next to play.
     */
    private val waitingEntities: TreeMap<String, EffectEntity> = TreeMap()
    /**
     * Added before the close button, so the button draws above every effect view.
     */
    private val container: FrameLayout = FrameLayout(context).also { addView(it, LayoutParams(LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))) }
    private val closeButton: AppCompatImageView = AppCompatImageView(context).apply {
        setImageDrawable(ResourceUtils.getDrawable(R.drawable.commonui_effect_minimize_close_ic))
        setOnClickListener {
            // Acts on slot 0 of the first non-empty channel, the same bean updateUIAndSound shows
            // the button for.
            val firstPlayingBean = getFirstPlayingBean() ?: return@setOnClickListener
            if (firstPlayingBean.entity.comboFlag == null) removeBean(firstPlayingBean)
            else {
                // Closing a combo also drops every playing and waiting effect of the same combo.
                removeFromPlayingBeansIf { bean -> bean.entity.comboFlag == firstPlayingBean.entity.comboFlag }
                removeFromWaitingEntityIf { entity -> entity.comboFlag == firstPlayingBean.entity.comboFlag }
            }
            playNext()
        }
        visibility = View.GONE // shown while the first playing effect offers a close (setViewShown below)
    }.also {
        addView(it, LayoutParams(CLOSE_SIZE, CLOSE_SIZE).apply {
            gravity = Gravity.END or Gravity.TOP
            topMargin = CLOSE_TOP_MARGIN
            marginEnd = CLOSE_END_MARGIN
        })
    }

    override fun isVisibility(): Boolean = visibility == View.VISIBLE
    override fun setVisibility(visible: Boolean) { setVisibility(if (visible) View.VISIBLE else View.GONE) }
    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {}
    override fun removeFromParent(parent: ViewGroup) {}

    /**
     * Values below 1 become 1. Shrinking removes surplus channels and their effects at once, while
     * growing only takes effect the next time playNext runs.
     */
    @MainThread fun setChannelSize(channelSize: Int) {
        this.channelSize = channelSize.coerceAtLeast(1)
        trimToLimits()
    }

    @MainThread fun setLayoutSize(layoutSize: Int) {
        this.layoutSize = layoutSize.coerceAtLeast(1)
        trimToLimits()
    }

    /**
     * muted is kept so updateUIAndSound can reapply it. Every bean gets the new state here, and
     * beans with canMuteControl that aren't first are muted again on the next refresh.
     */
    @MainThread override fun setMute(mute: Boolean) {
        super.setMute(mute)
        muted = mute
        forEachBean { _, _, bean -> bean.view.setMute(mute) }
    }

    /**
     * Also restarts the queue after stop, since it sets PLAY unconditionally.
     */
    @MainThread override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        playStatus = PlayStatus.PLAY
        playNext()
    }

    /**
     * Dropped while stopped. When a key is replaced, the old entry's combo count is lowered so
     * comboCounts keeps matching the queued requests.
     */
    @MainThread fun addEntity(entity: EffectEntity) {
        if (playStatus == PlayStatus.STOP) return
        val replaced = waitingEntities.put(entity.entity.key, entity)
        replaced?.comboFlag?.let { comboCounts.decrement(it) }
        entity.comboFlag?.let { comboCounts.increment(it) }
        playNext()
    }

    /**
     * Leaving the window releases every view and empties the queue.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    /**
     * Only a playing layout pauses; playNext then returns early, so queued requests wait.
     */
    @MainThread override fun pause() {
        if (playStatus != PlayStatus.PLAY) return
        playStatus = PlayStatus.PAUSE
        forEachBean { _, _, bean -> bean.view.pause() }
    }

    /**
     * Clears views, any scheduled retry and the queue, in that order.
     */
    @MainThread override fun stop() {
        if (playStatus == PlayStatus.STOP) return
        playStatus = PlayStatus.STOP
        clearPlayingBeans()
        clearPending()
    }

    private fun getFirstPlayingBean(): EffectBean? = playingBeans.firstOrNull { it.isNotEmpty() }?.getOrNull(0)

    /**
     * Example with channelSize 1, layoutSize 2 and one bean in channel 0: findFreeChannel gives 0
     * and findFreeLayout gives 1. Both clamps keep 0 and 1, the empty slot 1 passes canPlayAt, and
     * the request is polled and played in slot 1.
     */
    private fun playNext() {
        if (playStatus != PlayStatus.PLAY) return
        val nextEntry = waitingEntities.firstEntry() ?: return
        val next = nextEntry.value
        // With every channel full and no forcePlay there is nothing to do; the request stays
        // queued until a removal calls playNext.
        val expectedChannel = next.expectedChannelID ?: findFreeChannel(next.entity.forcePlay) ?: return
        val expectedLayout = next.expectedLayoutID ?: findFreeLayout(expectedChannel, next.entity.forcePlay) ?: return
        // Clamping to the current channel count means a new channel is appended, never left with
        // gaps. Likewise a slot past the channel's size becomes its end, so expectedLayoutID 5 in
        // a channel of one bean with layoutSize 2 gives min(1, 1) = 1.
        val channelId = expectedChannel.coerceIn(0, min(channelSize - 1, playingBeans.size))
        val layoutId = expectedLayout.coerceIn(0, min(layoutSize - 1, playingBeans.getOrNull(channelId)?.size ?: 0))
        // The bean in the target slot must be replaceable, and when the channel is full the last
        // bean, which addToPlayingBeans will evict, must be too.
        if (!canPlayAt(channelId, layoutId, next)) return
        if ((playingBeans.getOrNull(channelId)?.size ?: 0) >= layoutSize && !canPlayAt(channelId, layoutSize - 1, next)) return
        // Polled only after the checks, so a refused request keeps its place at the head of the
        // queue.
        waitingEntities.pollFirstEntry()
        next.comboFlag?.let { comboCounts.decrement(it) }
        val view = next.entity.createView(context)
        if (view !is View) {
            Logger.e(TAG, "playNext, effectView:$view is not View")
            return
        }
        val bean = EffectBean(view, next)
        // With loopCount -1 there is no timer; the effect ends only through its own callback or a
        // removal.
        if (next.entity.loopCount != -1) bean.timeoutRunnable = TimeoutRunnable(bean)
        addToPlayingBeans(bean, channelId, layoutId)
        // Recurses to fill further free slots and stops once the queue is empty or nothing fits.
        playNext()
    }

    private fun addToPlayingBeans(bean: EffectBean, channelId: Int, layoutId: Int) {
        // Example with layoutSize 2, channel [A, B] and layoutId 0: B is evicted, leaving [A]. The
        // slot clamps to 0, the channel becomes [new, A], and A starts to fade.
        val candidateChannelId = channelId.coerceIn(0, min(channelSize - 1, playingBeans.size))
        val channel = playingBeans.getOrNull(candidateChannelId) ?: LinkedList<EffectBean>().also { playingBeans.add(candidateChannelId, it) }
        if (channel.size >= layoutSize) channel.lastOrNull()?.let { removeBean(it) }
        val finalLayoutId = layoutId.coerceIn(0, min(layoutSize - 1, channel.size))
        // Computed before the bean joins the channel, so the offset counts only beans already
        // present.
        val index = computeInsertIndex(candidateChannelId, finalLayoutId)
        channel.add(finalLayoutId, bean)
        container.addView(bean.asView, index, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        bean.timeoutRunnable?.let { postDelayedTask(it, bean.entity.entity.duration) }
        // The bean pushed back by the new one fades out over its remaining play time.
        channel.getOrNull(finalLayoutId + 1)?.takeIf { it.animator == null }?.run {
            val aView = asView
            val fadeAnimator = ObjectAnimator.ofFloat(aView, View.ALPHA, aView.alpha, 0f)
            // Example: a 5000 ms effect that has played for 2000 ms fades over 3000 ms, reaching
            // transparency when its timer ends; an overrun gives 0.
            fadeAnimator.duration = max(0L, entity.entity.duration - (System.currentTimeMillis() - playTime))
            fadeAnimator.interpolator = AccelerateDecelerateInterpolator()
            fadeAnimator.addListener(NoOpAnimatorListener())
            fadeAnimator.start()
            animator = fadeAnimator
        }
        // Set after the fade above, which reads the older beans' playTime, not this one's.
        bean.playTime = System.currentTimeMillis()
        bean.entity.entity.callback?.onPlayStart()
        bean.view.play(bean.entity.entity, object : EffectCallback {
            override fun onError(errorCode: Int) {
                Logger.e(TAG, "addToPlayingBeans, play error, error:$errorCode, bean:$bean")
                removeBean(bean)
                bean.entity.entity.callback?.onError(errorCode)
                playNext()
            }
            // Cancelling only stops the timer; the bean keeps its slot until it is removed some
            // other way.
            override fun onCancel() {
                bean.timeoutRunnable?.let { cancelTask(it); bean.timeoutRunnable = null }
                bean.entity.entity.callback?.onCancel()
            }
            override fun onComplete() {
                removeBean(bean)
                bean.entity.entity.callback?.onComplete()
                playNext()
            }
        })
        updateUIAndSound()
    }

    // Child index in the container for a bean at the given channel and layout position.
    private fun computeInsertIndex(channelId: Int, layoutId: Int): Int {
        // Channels follow each other in the container and later children draw on top. Within a
        // channel a lower slot sits higher: with sizes [2, 1], channel 1 slot 0 gives 2 + (1 - 0)
        // = 3, the topmost. A channel not yet in the list puts the view at the bottom.
        if (channelId >= playingBeans.size) return 0
        var start = 0
        playingBeans.forEachIndexed { ci, channel ->
            if (ci == channelId) {
                start += (channel.size - layoutId).coerceAtLeast(0)
                return start
            }
            start += channel.size
        }
        return start
    }

    private fun trimToLimits() {
        while (playingBeans.size > channelSize) {
            val removedChannel = playingBeans.lastOrNull() ?: break
            // Iterates a copy because removeBean edits the channel during the loop.
            removedChannel.toList().forEach { removeBean(it) }
            playingBeans.remove(removedChannel)
        }
        playingBeans.toList().forEach { channel ->
            while (channel.size > layoutSize) channel.lastOrNull()?.let { removeBean(it) } ?: break
        }
    }

    // A slot taken by a combo effect is freed only after it has played for a minimum time;
    // until then a retry is scheduled.
    private fun canPlayAt(channelId: Int, layoutId: Int, nextEntity: EffectEntity): Boolean {
        // Every call cancels the earlier retry, so at most one retry is ever scheduled.
        pendingRunnable?.let { cancelTask(it); pendingRunnable = null }
        if (nextEntity.entity.forcePlay) return true
        // An empty slot can always be taken.
        val bean = playingBeans.getOrNull(channelId)?.getOrNull(layoutId) ?: return true
        val duration = System.currentTimeMillis() - bean.playTime
        // A non-combo occupant, or a combo with no more requests waiting, keeps its slot until it
        // is removed.
        if ((bean.entity.comboFlag?.let { comboCounts.getCount(it) } ?: 0) <= 0) return false
        if (bean.entity.canSuperimposed && duration >= BROADCAST_MIN_DURATION) return true
        // Example: a combo bean that has played 1200 ms gets a retry in 3000 - 1200 = 1800 ms.
        pendingRunnable = Runnable { playNext() }.also { postDelayedTask(it, max(0L, BROADCAST_MIN_DURATION - duration)) }
        return false
    }

    /**
     * forcePlay requests fall back to channel 0 when every channel is full.
     */
    private fun findFreeChannel(superimposed: Boolean): Int? {
        for (i in 0 until channelSize) {
            if ((playingBeans.getOrNull(i)?.size ?: 0) < layoutSize) return i
        }
        return if (superimposed) 0 else null
    }

    private fun findFreeLayout(channelId: Int, superimposed: Boolean): Int? {
        val count = playingBeans.getOrNull(channelId)?.size ?: 0
        // The free slot is the channel's end, since slots hold no gaps.
        return if (count < layoutSize) count else if (superimposed) 0 else null
    }

    private fun updateUIAndSound() {
        val firstPlayingBean = getFirstPlayingBean()
        // Example: channelSize 3 gives 0.25, so channels 0, 1 and 2 get alpha 1, 0.75 and 0.5;
        // channelSize 1 or 2 gives 0.5.
        val interval = 0.5f / max(1, channelSize - 1)
        forEachBean { channelId, _, bean ->
            if (bean.entity.canMuteControl) bean.view.setMute(muted || bean != firstPlayingBean)
            // A fading bean keeps the alpha its animator drives.
            if (bean.animator != null) return@forEachBean
            bean.asView.alpha = 1f - channelId.coerceIn(0, playingBeans.size) * interval
        }
        setViewShown(closeButton, firstPlayingBean?.entity?.showClose == true)
    }

    /**
     * Only a bean still found in a channel is released, so a second removal of the same bean does
     * nothing.
     */
    private fun removeBean(bean: EffectBean) {
        var removed = false
        for (list in playingBeans) {
            if (list.remove(bean)) {
                removed = true
                break
            }
        }
        if (!removed) return
        bean.release()
        updateUIAndSound()
    }

    /**
     * Matches are released after iteration, with one UI refresh. It doesn't call playNext, so
     * callers do.
     */
    private fun removeFromPlayingBeansIf(filter: Predicate<EffectBean>) {
        val removeList = mutableListOf<EffectBean>()
        playingBeans.forEach { channel ->
            channel.removeIf { bean ->
                val matched = filter.test(bean)
                if (matched) removeList.add(bean)
                matched
            }
        }
        if (removeList.isEmpty()) return
        removeList.forEach { it.release() }
        updateUIAndSound()
    }

    private fun clearPlayingBeans() {
        removeFromPlayingBeansIf { true }
    }

    private fun clearPending() {
        pendingRunnable?.let { cancelTask(it); pendingRunnable = null }
        // Lowers combo counts for every dropped request so comboCounts stays in step with the
        // queue.
        waitingEntities.values.forEach { entity -> entity.comboFlag?.let { comboCounts.decrement(it) } }
        waitingEntities.clear()
    }

    private fun removeFromWaitingEntityIf(filter: Predicate<EffectEntity>) {
        waitingEntities.entries.removeIf { entry ->
            val matched = filter.test(entry.value)
            if (matched) entry.value.comboFlag?.let { comboCounts.decrement(it) }
            matched
        }
    }

    private fun forEachBean(action: (channelId: Int, layoutId: Int, bean: EffectBean) -> Unit) {
        playingBeans.forEachIndexed { ci, channel ->
            channel.forEachIndexed { li, bean -> action(ci, li, bean) }
        }
    }

    companion object {
        private const val TAG = "DynamicGiftEffectLayout"
        private const val DEFAULT_LAYOUT_SIZE = 2
        /**
         * Milliseconds a combo effect plays before another effect may take its slot.
         */
        private const val BROADCAST_MIN_DURATION = 3_000L
        private val CLOSE_SIZE = DisplayUtils.dp2px(30)
        private val CLOSE_TOP_MARGIN = DisplayUtils.dp2px(150)
        private val CLOSE_END_MARGIN = DisplayUtils.dp2px(16)

        // Lowers the string lexicographically the given number of times, or returns null if it cannot.
        fun decrementString(str: String, count: Int): String? {
            // Example: ("zzzzzzzzzz", 1) gives "zzzzzzzzzy", so buildKey with priority 1 sorts
            // ahead of priority 0.
            if (str.isEmpty() || count < 0) return null
            val chars = str.toCharArray()
            var done = 0
            for (index in chars.lastIndex downTo 0) {
                if (done == count) return String(chars)
                if (chars[index] > '\u0000') {
                    chars[index]--
                    for (next in index + 1..chars.lastIndex) chars[next] = '\uffff'
                    done++
                }
            }
            // Steps left after the walk come off the first char; if its code is smaller than that,
            // the result is null and buildKey uses the unchanged string.
            val rest = count - done
            if (chars[0].code >= rest) {
                chars[0] = chars[0] - rest
                return String(chars)
            }
            return null
        }

        // Waiting entities are sorted by key, so a higher priority gives a key that plays earlier.
        fun buildKey(priority: Int): String =
            (decrementString("zzzzzzzzzz", priority) ?: "zzzzzzzzzz") + EffectIdGenerator.generate()

        /** The queue key of an effect of [priority] (a GiftEffectPriority value): the name the effect callers use. */
        fun priorityKey(priority: Int): String = buildKey(priority)
    }

}
