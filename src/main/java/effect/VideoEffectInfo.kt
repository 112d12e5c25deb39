package effect

import android.content.Context
import android.util.AttributeSet
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo

/**
 * A video effect (mp4 / VAP, a file path or a url) for an EffectView, played by [VideoEffectView].
 *
 * @property mute plays without sound
 * @property priority its place in the queue of a DynamicGiftEffectLayout (DynamicGiftEffectLayout.priorityKey),
 *   which is also its [key]; by default, in the order made
 * @property duration how long the queue leaves it on screen before it moves on (0: as long as the file plays)
 */
class VideoEffectInfo(
    override val path: String,
    val mute: Boolean = false,
    override val priority: String = EffectIdGenerator.generate(),
    override val callback: EffectCallback? = null,
    override val duration: Long = 0L,
) : BaseEffectInfo<VideoEffectView>() {
    override val key: String get() = priority

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): VideoEffectView =
        VideoEffectView(ctx, attrs, defStyleAttr)
}
