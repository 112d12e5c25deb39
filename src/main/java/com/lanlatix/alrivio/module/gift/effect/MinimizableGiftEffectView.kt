/*
 * Hosts a gift effect player (bgEffectView) in a frame that can shrink to a draggable corner tile,
 * grow back to full screen, and toggle its sound. play() casts the incoming info to
 * DynamicGiftEffectParams and calls restore() to reset to full size. It then shows the root and
 * hands path, loop, mute, scale type, tags and timeout to the player with a wrapped callback. That
 * wrapper restores and hides the root before passing completion or an error to the caller. The
 * muted flag is shared by the mute button, play() and the player.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.EffectViewParams
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.util.DragViewUtil
import app.ui.binding.GiftEffectBinding
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import statusbar.StatusBarUtil
import unitconvert.floatToFloat
import unitconvert.scaleIntToInt

/**
 * 支持最小化 / 恢复 / 静音的礼物特效视图。
 *
 * 实现 [EffectView2] 接口。
 * 最小化后视图缩小到屏幕底部一角并可拖动。
 * 恢复后恢复全屏模式。
 */
class MinimizableGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * frame during construction.
     */
    private val binding = GiftEffectBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Computed on first use; minimize() also uses these sizes to work out the corner position.
     */
    private val minimizedWidth by lazy { 118.scaleIntToInt() }
    private val minimizedHeight by lazy { 195.scaleIntToInt() }
    /**
     * The mute button flips this, and play() resets it to false only when params.isUnmuted is set;
     * setMute() leaves it unchanged.
     */
    var muted = false

    init {
        binding.minimizeButton.setOnClickListener { minimize() }
        binding.restoreButton.setOnClickListener { restore() }

        // 顶部留出状态栏高度
        val lp = binding.normalTopCl.layoutParams as ConstraintLayout.LayoutParams
        // 95 scaled units plus the status bar height, so the normal top bar sits below the status
        // bar.
        lp.topMargin =
            95.scaleIntToInt() + StatusBarUtil.getStatusBarHeight(AppUtil.getContext())
        binding.normalTopCl.layoutParams = lp

        // Each tap flips the flag, swaps the icon to match and pushes the new state to the player.
        binding.muteButton.setOnClickListener {
            muted = !muted
            binding.muteButton.setImageResource(
                if (muted) R.drawable.commonui_voice_mute_ic
                else R.drawable.commonui_voice_un_mute_ic
            )
            binding.bgEffectView.setMute(muted)
        }
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun isVisibility() = this.visibility == VISIBLE
    /**
     * Swaps the top bars, resizes the root to the tile size and animates it over 100 ms to a
     * bottom corner.
     */
    fun minimize() {
        binding.normalTopCl.hide()
        binding.minimizedTopCl.show()

        // 改小尺寸并移到屏幕底部一角
        binding.root.apply {
            val lp = layoutParams as LayoutParams
            lp.width = minimizedWidth
            lp.height = minimizedHeight
            layoutParams = lp

            // In RTL the tile goes 8 scaled units from the left edge; otherwise it goes to the
            // right edge, e.g. 1080-px screen − 354-px tile − 24-px margin = 702.
            val targetX = if (ScreenUtils.isRtl()) {
                8f.floatToFloat()
            } else {
                (ScreenUtils.getScreenWidth() - minimizedWidth - 8.scaleIntToInt()).toFloat()
            }
            // Leaves 80 scaled units between the tile's bottom and the screen bottom.
            val targetY = (ScreenUtils.getScreenHeight() - minimizedHeight - 80.scaleIntToInt()).toFloat()
            animate().x(targetX).y(targetY).setDuration(100).start()

            // Runs on every minimize call, not once per view.
            DragViewUtil.makeDraggable(this)
        }
    }

    /**
     * Undoes minimize(): full-size layout params, animation back to (0, 0) at the default
     * duration, and the normal top bar shown again.
     */
    fun restore() {
        binding.minimizedTopCl.hide()

        binding.root.apply {
            val lp = layoutParams as LayoutParams
            lp.width = LayoutParams.MATCH_PARENT
            lp.height = LayoutParams.MATCH_PARENT
            layoutParams = lp
            animate().x(0f).y(0f).start()
        }

        binding.normalTopCl.show()
        // The full-screen root stops consuming clicks itself.
        binding.root.isClickable = false
    }

    override fun pause() {
        binding.bgEffectView.pause()
    }

    override fun play(params: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val params = params as? DynamicGiftEffectParams
        if (params == null) {
            // 外部调用需传入 DynamicGiftEffectParams
            callback?.onError(100)
            return
        }
        // Clears any minimized size or position left over from a previous effect before the new
        // one shows.
        restore()
        binding.root.visibility = VISIBLE
        // Only unmuted effects show the top bar, and they reset the mute flag and icon; the
        // player's own mute still comes from params.mute.
        if (params.isUnmuted) {
            binding.normalTopCl.show()
            muted = false
            binding.muteButton.setImageResource(R.drawable.commonui_voice_un_mute_ic)
        } else {
            binding.normalTopCl.hide()
        }
        val path = params.path
        // Hides the effect and returns to full size before the caller hears about the end, so
        // every finished effect leaves the same state.
        val wrappedCallback = object : EffectCallback {
            override fun onError(code: Int) {
                restore()
                binding.root.visibility = GONE
                callback?.onError(code)
            }

            override fun onComplete() {
                restore()
                binding.root.visibility = GONE
                callback?.onComplete()
            }
        }
        binding.bgEffectView.playEffect(
            EffectViewParams(
                path = path,
                loop = params.loop,
                mute = params.mute,
                scaleType = params.scaleType,
                replaceTags = params.provider,
                callback = wrappedCallback,
                timeout = params.timeoutMs
            )
        )
        // The listener is replaced on each play; a tap stops playback and reports completion
        // straight to the caller.
        binding.clickArea.setOnClickListener {
            stop()
            callback?.onComplete()
        }
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    /**
     * Forwards to the player only; the muted flag and the button icon are not updated.
     */
    override fun setMute(mute: Boolean) {
        binding.bgEffectView.setMute(mute)
    }

    /**
     * Toggles this whole view, whereas stop() and the callbacks toggle only binding.root.
     */
    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }

    override fun stop() {
        binding.root.visibility = GONE
        binding.bgEffectView.stop()
    }
}
