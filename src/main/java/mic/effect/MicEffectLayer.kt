/*
 * Places and plays animated effect views that link two mic seats inside a ConstraintLayout.
 * showEffect looks up both seat views through getMicViewBy and builds a tag for the pair that
 * ignores argument order. It then reuses the view already carrying that tag or creates one
 * anchored between the seats. removeEffectViews finds views by the same tag, stops them and
 * detaches them. The container and its context are held weakly, so creating and removing views
 * does nothing once they are gone.
 */
package mic.effect

import android.content.Context
import android.util.Size
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.room.jaldevik.BaseSeatView
import java.lang.ref.WeakReference

class MicEffectLayer(
    micContainer: ConstraintLayout,
    private val effectViewSize: Size,
    private val scaleFactor: Float?,
    private val getMicViewBy: (MicIndex) -> BaseSeatView?
) {
    /**
     * Held weakly so this layer does not keep the container or its context from being collected;
     * both start empty and are filled in init.
     */
    private var contextRef: WeakReference<Context> = WeakReference(null)
    private var containerRef: WeakReference<ConstraintLayout> = WeakReference(null)

    init {
        containerRef = WeakReference(micContainer)
        contextRef = WeakReference(micContainer.context)
    }

    /**
     * Puts the smaller index first, so either argument order gives the same tag; for example, (3,
     * 1) and (1, 3) both yield "1_3".
     */
    fun getEffectTag(mic1: MicIndex, mic2: MicIndex): String {
        return if (mic1.index > mic2.index) {
            "${mic2.index}_${mic1.index}"
        } else {
            "${mic1.index}_${mic2.index}"
        }
    }

    private fun getEffectView(tag: String): WeAnimView? {
        return getContainer()?.findViewWithTag(tag)
    }

    /**
     * Returns the view already tagged for this pair if the container has one, so repeated
     * showEffect calls reuse a single view. Returns null if the context or container has been
     * collected.
     */
    private fun createEffectView(startSeatView: BaseSeatView, endSeatView: BaseSeatView, effectTag: String): WeAnimView? {
        val existEffectView = getEffectView(effectTag)
        if (existEffectView != null) {
            return existEffectView
        }
        val context = getContext() ?: return null
        val container = getContainer() ?: return null
        return WeAnimView(context).apply {
            tag = effectTag
            val layoutParams = ConstraintLayout.LayoutParams(effectViewSize.width, effectViewSize.height)
            // The start constraint goes to the seat that comes first visually: in RTL that is the
            // seat with the larger left, otherwise the one with the smaller left. The end
            // constraint goes to the other seat, and the top always aligns with startSeatView.
            if (ScreenUtils.isRtl()){
                if (startSeatView.left > endSeatView.left) {
                    layoutParams.topToTop = startSeatView.id
                    layoutParams.startToStart = startSeatView.id
                    layoutParams.endToEnd = endSeatView.id
                } else {
                    layoutParams.topToTop = startSeatView.id
                    layoutParams.startToStart = endSeatView.id
                    layoutParams.endToEnd = startSeatView.id
                }
            } else {
                if (startSeatView.left < endSeatView.left) {
                    layoutParams.topToTop = startSeatView.id
                    layoutParams.startToStart = startSeatView.id
                    layoutParams.endToEnd = endSeatView.id
                } else {
                    layoutParams.topToTop = startSeatView.id
                    layoutParams.startToStart = endSeatView.id
                    layoutParams.endToEnd = startSeatView.id
                }
            }
            // Scaled seat size is baseSize times scaleFactor (1 when null) times the seat's own
            // scale.
            val seatSize = startSeatView.baseSize.toFloat() * (scaleFactor ?: 1f) * startSeatView.scale
            // For example, baseSize 100, null scaleFactor, scale 1.2 and effect height 160 give
            // 120 − (160 − 100) / 2 = 90. The halving is integer division, so odd differences
            // round toward zero.
            layoutParams.topMargin = seatSize.toInt() - (effectViewSize.height - startSeatView.baseSize) / 2
            container.addView(this, layoutParams)
        }
    }

    private fun getContext(): Context? {
        return contextRef.get()
    }

    private fun getContainer(): ConstraintLayout? {
        return containerRef.get()
    }

    /**
     * Null or empty input is ignored, and pairs with no tagged view in the container are skipped.
     */
    fun removeEffectViews(micPairs: List<Pair<MicIndex, MicIndex>>?) {
        if (micPairs.isNullOrEmpty()) return
        micPairs.forEach {
            val effectTag = getEffectTag(it.first, it.second)
            getEffectView(effectTag)?.also { effectView ->
                effectView.stopPlayback()
                effectView.clearAnimation()
                getContainer()?.removeView(effectView)
            }
        }
    }

    /**
     * 1.找到对应的坑位
     * 2.找到对应的特效动画
     * 3.设置特效大小，播放特效
     */
    fun showEffect(micIndex1: MicIndex, micIndex2: MicIndex, micCPUrl: String) {
        // Returns without doing anything if either seat view cannot be found.
        val startSeatView = getMicViewBy(micIndex1) ?: return
        val endSeatView = getMicViewBy(micIndex2) ?: return

        val effectTag = getEffectTag(micIndex1, micIndex2)
        createEffectView(startSeatView, endSeatView, effectTag)?.also {
            it.show()
            it.setUrl(micCPUrl)
        }
    }
}
