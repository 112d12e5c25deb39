package effectinfo

import android.content.Context
import android.util.AttributeSet
import com.lanlatix.frame.effect.view.EffectView2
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
 */
abstract class BaseEffectInfo<V : EffectView2> {
    open val path: String = ""
    open val priority: String = BroadcastStyle.defaultPriority()
    open val repeatCount: Int = 0
    open val callback: EffectCallback? = null
    open val duration: Long = 0L
    open val timeoutMS: Long = 0L

    abstract fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): V

    fun createView(ctx: Context): V = createView(ctx, null, 0)
}
