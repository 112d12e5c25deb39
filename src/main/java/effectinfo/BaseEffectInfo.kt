package effectinfo

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.effect.view.EffectView2
import effect.EffectIdGenerator
import effectcallback.EffectCallback

/**
 * One effect for an EffectView to play: where its file is, the channel it is queued in, and the
 * view that plays it (made by [createView], then handed this info in EffectView2.play).
 *
 * @property path file, asset or url of the effect ("" when the view needs none)
 * @property priority channel of BroadcastStyle
 * @property repeatCount times the effect plays again after the first
 * @property callback told when the effect ends, fails or is cancelled
 * @property duration how long the view shows the effect, in ms (0: as long as the file plays)
 * @property timeoutMS the EffectView cancels the effect when it has not ended after this many ms (0: never)
 * @property key the effect's place in a waiting queue (keys play in text order; by default, in the order made)
 * @property forcePlay the effect takes a channel even when none is free
 *
 * The entities name some of these otherwise: [listener] and [playListener] are the callback (which
 * [callback] hands on unless it is overridden); [order] and [loopCount] the times the effect
 * plays (-1: forever), read by the views that loop it themselves.
 */
abstract class BaseEffectInfo<V : EffectView2> {
    open val path: String = ""
    open val priority: String = BroadcastStyle.defaultPriority()
    open val repeatCount: Int = 0
    open val callback: EffectCallback? get() = listener ?: playListener
    open val listener: EffectCallback? get() = null
    open val playListener: EffectCallback? get() = null
    open val duration: Long = 0L
    open val timeoutMS: Long = 0L
    open val key: String = EffectIdGenerator.generate()
    open val forcePlay: Boolean get() = false
    open val order: Int get() = 0
    open val loopCount: Int get() = 0

    abstract fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): V

    fun createView(ctx: Context): V = createView(ctx, null, 0)
}
