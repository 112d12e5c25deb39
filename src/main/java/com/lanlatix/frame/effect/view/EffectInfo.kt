package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import effectcallback.EffectCallback
import effectconfig.DynamicProvider
import effectinfo.BaseEffectInfo
import effectinfo.BroadcastStyle

/**
 * A downloaded effect file (SVGA, MP4 or TC) for an effect queue to play: [file] is the local file, [resourceUrl]
 * the url it came from, [dynamicProvider] fills its dynamic keys, [broadcastStyle] is its channel and the queue
 * cancels it when it has not ended after [delayMs].
 */
data class EffectInfo(
    val file: String,
    val resourceUrl: String? = null,
    val dynamicProvider: DynamicProvider? = null,
    val broadcastStyle: String = BroadcastStyle.defaultPriority(),
    val delayMs: Long = 0L,
) : BaseEffectInfo<EffectInfo.FileEffectView>() {
    override val path: String get() = file
    override val priority: String get() = broadcastStyle
    override val timeoutMS: Long get() = delayMs

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): FileEffectView =
        FileEffectView(ctx, attrs, defStyleAttr)

    /** Plays one [EffectInfo] in a WeAnimView filling it. */
    class FileEffectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
        private val animView = WeAnimView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
            val effect = info as? EffectInfo ?: run {
                callback?.onError(100)
                return
            }
            animView.setListener(object : AnimListener {
                override fun onPlayEnd() {
                    callback?.onComplete()
                }

                override fun onPlayError(errorCode: String) {
                    callback?.onError(errorCode.toIntOrNull() ?: -1)
                }
            })
            animView.setFile(effect.file, effect.dynamicProvider, effect.resourceUrl)
        }

        override fun stop() {
            animView.stopPlayback()
        }

        override fun pause() {
            animView.pausePlay()
        }

        override fun setVisibility(visible: Boolean) {
            visibility = if (visible) VISIBLE else GONE
        }

        override fun isVisibility(): Boolean = visibility == VISIBLE

        override fun setMute(mute: Boolean) {
            animView.setMute(mute)
        }

        override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
            parent.addView(this, params)
        }

        override fun removeFromParent(parent: ViewGroup) {
            parent.removeView(this)
        }
    }
}
