package com.lanlatix.frame.effect.svga

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import effectcallback.EffectCallback
import effectconfig.SvgaEffectConfig
import effectinfo.BaseEffectInfo

/** One SVGA effect ([config]) for an effect queue (EffectView.play): it plays in an SVGAEffectView filling the queue. */
class SvgaEffectInfo(val config: SvgaEffectConfig) : BaseEffectInfo<SvgaEffectInfo.SvgaPlayView>() {
    override val path: String get() = config.url
    override val loopCount: Int get() = config.loopCount

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): SvgaPlayView =
        SvgaPlayView(ctx, attrs, defStyleAttr)

    class SvgaPlayView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
        private val svgaView = SVGAEffectView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }

        override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
            val effect = info as? SvgaEffectInfo ?: run {
                callback?.onError(SVGAEffectView.ERROR_LOAD)
                return
            }
            svgaView.play(effect.config, callback)
        }

        override fun stop() = svgaView.stop()

        override fun pause() = svgaView.pause()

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
