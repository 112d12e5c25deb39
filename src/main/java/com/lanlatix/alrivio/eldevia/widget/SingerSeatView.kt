/*
 * Shows a singer's seat: an avatar image with either a static frame or an animated frame, a sound
 * ripple and an evaluateOut mark, each switched by visibility. showAvatarFrame and
 * showStaticAvatarFrame swap between the two frames.
 */
package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import app.lyric.databinding.SingerSeatBinding
import effectconfig.EffectConfig
import app.eldevia.data.avatarFrameUrl

class SingerSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SingerSeatBinding.inflate(LayoutInflater.from(context), this)

    fun showAvatarFrame() {
        binding.avatarFrame.gone()
        binding.frameAnim.visible()
        // The config is set before playUrl is called with avatarFrameUrl.
        binding.frameAnim.setConfig(EffectConfig(
            loopCount = -1
        ))
        binding.frameAnim.playUrl(avatarFrameUrl)
    }

    fun showSoundRipple() {
        binding.ripple.visible()
    }

    /**
     * frameAnim is only hidden here, not stopped.
     */
    fun showStaticAvatarFrame() {
        binding.avatarFrame.visible()
        binding.frameAnim.gone()
    }

    fun hideSoundRipple() {
        binding.ripple.gone()
    }

    fun setEvaluateOut(show: Boolean) {
        if (show) {
            binding.evaluateOut.visible()
        } else {
            binding.evaluateOut.gone()
        }
    }

    /**
     * singer is passed to setImageUrl as the avatar image URL and may be null.
     */
    fun setSinger(singer: String?) {
        binding.avatar.setImageUrl(singer)
    }
}
