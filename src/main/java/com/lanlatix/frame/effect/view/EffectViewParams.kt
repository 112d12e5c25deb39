/*
 * Describes one effect for an EffectView queue and makes the view that plays it. EffectView calls
 * createView, then play with these params. ParamsEffectView turns loop, mute and scaleType into an
 * EffectConfig for its WeAnimView. It also wires that view's AnimListener to the queue's
 * EffectCallback and picks setUrl or setFile by the path's scheme. The queue reads timeoutMS to
 * schedule its cancel.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import effectcallback.EffectCallback
import effectconfig.DynamicProvider
import effectconfig.EffectConfig
import effectinfo.BaseEffectInfo

/**
 * One effect file (SVGA, VAP or MP4; a local path or a url) for an [EffectView] to play: [loop] times (-1: on and
 * on), [mute]d or not, fitted by [scaleType], its dynamic keys filled by [replaceTags]; the view cancels it after
 * [timeout] ms (0: never).
 */
data class EffectViewParams(
    override val path: String,
    val loop: Int = 1,
    val mute: Boolean = false,
    val scaleType: ImageView.ScaleType = ImageView.ScaleType.FIT_CENTER,
    val replaceTags: DynamicProvider? = null,
    override val callback: EffectCallback? = null,
    val timeout: Long = 0L,
) : BaseEffectInfo<EffectViewParams.ParamsEffectView>() {
    /**
     * EffectView posts a cancel only when this is above 0; for example, 8000 ends a still-running
     * effect after 8 s.
     */
    override val timeoutMS: Long get() = timeout

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): ParamsEffectView =
        ParamsEffectView(ctx, attrs, defStyleAttr)

    /** Plays one [EffectViewParams] in a WeAnimView filling it. */
    class ParamsEffectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
        private val animView = WeAnimView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        // Anything but EffectViewParams, such as an EffectInfo, ends at once with error 100 and
        // leaves the WeAnimView untouched.
        override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
            val params = info as? EffectViewParams ?: run {
                callback?.onError(100)
                return
            }
            // The config is rebuilt from the params on each play, before the source is set.
            animView.setConfig(EffectConfig(loopCount = params.loop, mute = params.mute, scaleType = params.scaleType))
            animView.setListener(object : AnimListener {
                override fun onPlayEnd() {
                    callback?.onComplete()
                }

                // Codes arrive as strings: numeric ones pass through ("-1" gives -1), and others
                // such as "timeout" become -1.
                override fun onPlayError(errorCode: String) {
                    callback?.onError(errorCode.toIntOrNull() ?: -1)
                }
            })
            // Only http and https are downloaded; any other path, asset names included, goes to
            // setFile.
            if (params.path.startsWith("http://") || params.path.startsWith("https://")) {
                animView.setUrl(params.path, params.replaceTags)
            } else {
                animView.setFile(params.path, params.replaceTags)
            }
        }

        override fun stop() {
            animView.stopPlayback()
        }

        override fun pause() {
            animView.pausePlay()
        }

        // This changes the sound while playing, regardless of the params' mute.
        override fun setMute(mute: Boolean) {
            animView.setMute(mute)
        }

        override fun setVisibility(visible: Boolean) {
            visibility = if (visible) VISIBLE else GONE
        }

        override fun isVisibility(): Boolean = visibility == VISIBLE

        override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
            parent.addView(this, params)
        }

        override fun removeFromParent(parent: ViewGroup) {
            parent.removeView(this)
        }
    }
}
