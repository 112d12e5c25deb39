/*
 * Trick gift decor that plays an SVGA effect over the mic-seat avatar decor. playTrickGift pulls
 * the effect file and animation type from the gift info. When both fit, it has the SVGAEffectView
 * play the effect center-cropped, passed with the FILE path type.
 */
package com.lanlatix.alrivio.room.jaldevik.decor

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.DecorDynamicLayers
import effectconfig.SvgaEffectConfig

class TrickGiftDecorView(
    dynamicLayers: DecorDynamicLayers
) : BaseDecorView<SVGAEffectView>(R.id.id_mic_seat_trick_gift, dynamicLayers), GiftListener {

    override fun createLayoutParams(): ConstraintLayout.LayoutParams {
        // A square 1.6 times baseSize centered on the avatar decor; baseSize 100 gives 160x160 px.
        val size = (baseSize * 1.6f).toInt()
        val lp = ConstraintLayout.LayoutParams(size, size)
        lp.startToStart = R.id.id_mic_seat_avatar_decor
        lp.endToEnd = R.id.id_mic_seat_avatar_decor
        lp.topToTop = R.id.id_mic_seat_avatar_decor
        lp.bottomToBottom = R.id.id_mic_seat_avatar_decor
        return lp
    }

    override fun createView(context: Context): SVGAEffectView {
        return SVGAEffectView(context)
    }

    override fun playTrickGift(info: GiftInfo?) {
        val url = info?.effectSaveResource?.effectFile?.use()
        val type = info?.effectSaveResource?.animType
        // Returns with nothing played when info is null, the URL is null or empty, or the
        // animation type is not the SVGA type.
        if (url.isNullOrEmpty() || type != EffectAnimType.SVGA.type) {
            return
        }
        withView {
            it.play(
                SvgaEffectConfig(
                    url = url,
                    pathType = PathType.FILE,
                    scaleType = ImageView.ScaleType.CENTER_CROP
                )
            )
        }
    }
}
