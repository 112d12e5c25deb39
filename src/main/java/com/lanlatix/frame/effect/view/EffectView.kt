package com.lanlatix.frame.effect.view

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.SvgaEffectInfo
import effectcallback.EffectCallback
import effectconfig.SvgaEffectConfig
import effectinfo.BaseEffectInfo

/**
 * Plays queued effects one after another: each BaseEffectInfo makes its view (EffectView2), which
 * is added over this layout, played, and removed when it ends, fails, is stopped or times out.
 * Then the next effect plays.
 */
open class EffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val queue = ArrayDeque<BaseEffectInfo<out EffectView2>>()

    private var current: EffectView2? = null
    private var currentInfo: BaseEffectInfo<out EffectView2>? = null
    private var timeout: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())
    private var mute = false
    private var listener: EffectCallback? = null

    /** Effects waiting and playing. */
    val size: Int get() = queue.size + if (current != null) 1 else 0

    /** Told of every effect this view plays, after the effect's own callback. */
    fun setListener(listener: EffectCallback?) {
        this.listener = listener
    }

    /** Queues [info]; it plays at once when nothing is playing. */
    fun addEffect(info: BaseEffectInfo<out EffectView2>) {
        queue.addLast(info)
        if (current == null) playNext()
    }

    fun play(info: BaseEffectInfo<out EffectView2>) = addEffect(info)

    fun playEffect(info: BaseEffectInfo<out EffectView2>) = addEffect(info)

    /** Queues one SVGA effect (asset, file or url), played in an SVGAEffectView. */
    fun play(config: SvgaEffectConfig) = addEffect(SvgaEffectInfo(config))

    fun setMute(mute: Boolean) {
        this.mute = mute
        current?.setMute(mute)
    }

    fun pause() {
        current?.pause()
    }

    /** Stops the effect playing and drops the waiting ones; each is told onCancel. */
    fun stop() {
        val dropped = queue.toList()
        queue.clear()
        finish { it?.onCancel() }
        dropped.forEach { it.callback?.onCancel() }
    }

    fun reset() = stop()

    private fun playNext() {
        val info = queue.removeFirstOrNull() ?: return
        val view = info.createView(context)
        current = view
        currentInfo = info
        view.setMute(mute)
        view.addToParent(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        view.setVisibility(true)
        if (info.timeoutMS > 0) {
            timeout = Runnable { if (currentInfo === info) finish { it?.onCancel() } }.also {
                handler.postDelayed(it, info.timeoutMS)
            }
        }
        info.callback?.onPlayStart()
        listener?.onPlayStart()
        view.play(info, object : EffectCallback {
            override fun onComplete() = endOf(info) { it?.onComplete() }

            override fun onError(code: Int) = endOf(info) { it?.onError(code) }

            override fun onCancel() = endOf(info) { it?.onCancel() }

            override fun onInfiniteLoop() {
                info.callback?.onInfiniteLoop()
                listener?.onInfiniteLoop()
            }
        })
    }

    private fun endOf(info: BaseEffectInfo<out EffectView2>, tell: (EffectCallback?) -> Unit) {
        // A late answer of an effect that was already stopped or timed out is not told twice.
        if (currentInfo === info) finish(tell)
    }

    private fun finish(tell: (EffectCallback?) -> Unit) {
        val view = current ?: return
        val info = currentInfo
        timeout?.let { handler.removeCallbacks(it) }
        timeout = null
        current = null
        currentInfo = null
        view.stop()
        view.removeFromParent(this)
        tell(info?.callback)
        tell(listener)
        playNext()
    }
}
