package com.lanlatix.alrivio.eldevia.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import app.lyric.databinding.SingerSeatBinding
import effectconfig.EffectConfig
import app.eldevia.data.EldeViaAssets

class SingerSeatView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SingerSeatBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Hides the static frame before playing the animated one so only one frame is shown;
     * showStaticAvatarFrame switches back.
     */
    fun showAvatarFrame() {
        binding.ivAvatarFrame.gone()
        binding.svgaAvatarFrame.visible()
        binding.svgaAvatarFrame.config = EffectConfig(
            loopCount = -1
        )
        binding.svgaAvatarFrame.play(EldeViaAssets.avatarFrameUrl)
    }

    fun showSoundRipple() {
        binding.svgaSoundRipple.visible()
    }

    fun showStaticAvatarFrame() {
        binding.ivAvatarFrame.visible()
        binding.svgaAvatarFrame.gone()
    }

    fun hideSoundRipple() {
        binding.svgaSoundRipple.gone()
    }

    /**
     * The evaluate-out overlay is shown when show is true and set to gone otherwise.
     */
    fun setEvaluateOut(show: Boolean) {
        if (show) {
            binding.vEvaluateOut.visible()
        } else {
            binding.vEvaluateOut.gone()
        }
    }

    fun setSinger(singer: String?) {
        // A null singer is passed straight to setImageUrl.
        binding.ivAvatar.setImageUrl(singer)
    }
}
