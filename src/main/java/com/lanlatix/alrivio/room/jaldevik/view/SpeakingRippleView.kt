/*
 * Shows a speaking indicator in one of two forms: a drawn CircleRippleImageView when rippleUrl is
 * null or empty, or a WenextSvgaView fed that url otherwise. Only one child exists at a time,
 * because each ensure method looks up its own id and, when it is missing, removes every child
 * before adding its own view. Size, ratios and config are read only when a view is created, so
 * their setters must run before setRippleUrl or the first start or stop call. startRipple and
 * stopRipple pick the form from the current rippleUrl.
 */
package com.lanlatix.alrivio.room.jaldevik.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.frame.commonui.imageview.CircleRippleImageView
import com.lanlatix.alrivio.room.R
import com.opensource.svgaplayer.WenextSvgaView
import speaking.SpeakingRippleConfig

class SpeakingRippleView(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private var rippleRatio = 1.0F
    private var svipRippleRatio = 1.0F
    private var config: SpeakingRippleConfig = SpeakingRippleConfig()
    /**
     * Stays 0 until setBaseSize is called, and a view created at 0 gets a 0 by 0 size.
     */
    private var baseSize = 0
    private var rippleUrl: String? = null

    fun ensureRippleView(): CircleRippleImageView {
        var view = findViewById<CircleRippleImageView>(R.id.id_mic_seat_speaking_normal_ripple_view)
        if (view == null) {
            // Clears the SVGA view, if present, so switching to the plain ripple discards it.
            removeAllViews()
            view = CircleRippleImageView(context).apply {
                id = R.id.id_mic_seat_speaking_normal_ripple_view
                setRippleWidth(config.rippleWidth)
                setRippleSpace(config.rippleSpace)
                setRippleSpeed(config.rippleSpeed)
                innerBorderWidth = config.innerBorderWidth
                // Half the extra width the ripple gets beyond baseSize, plus 2 before halving. For
                // example, baseSize 100 and rippleRatio 1.2 give a 120 px view and (120 - 100 + 2)
                // / 2 = 11.
                outerBorderWidth = ((baseSize * rippleRatio).toInt() - baseSize + 2) / 2
                setRippleEndAlphaDuration(config.rippleEndAlphaDuration)
                setRippleStartAlphaDuration(config.rippleStartAlphaDuration)
            }
            val params = LayoutParams((baseSize * rippleRatio).toInt(), (baseSize * rippleRatio).toInt()).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(view, params)
        }
        return view
    }

    fun ensureSvipRippleView(): WenextSvgaView {
        var svipView = findViewById<WenextSvgaView>(R.id.id_mic_seat_speaking_svip_ripple_view)
        if (svipView == null) {
            // Clears the plain ripple view, if present, so only the SVGA child remains.
            removeAllViews()
            svipView = WenextSvgaView(context).apply {
                id = R.id.id_mic_seat_speaking_svip_ripple_view
                setAutoPlay(true)
            }
            val params = LayoutParams((baseSize * svipRippleRatio).toInt(), (baseSize * svipRippleRatio).toInt()).apply {
                startToStart = LayoutParams.PARENT_ID
                endToEnd = LayoutParams.PARENT_ID
                topToTop = LayoutParams.PARENT_ID
                bottomToBottom = LayoutParams.PARENT_ID
            }
            addView(svipView, params)
        }
        return svipView
    }

    /**
     * Creates the matching view if it is missing, so calling this before setRippleUrl shows the
     * plain ripple.
     */
    fun startRipple() {
        if (rippleUrl.isNullOrEmpty()) {
            ensureRippleView().apply {
                this.visible()
                this.startRipple2()
            }
        } else {
            ensureSvipRippleView().apply {
                this.visible()
                startAnimation()
            }
        }
    }

    fun stopRipple() {
        if (rippleUrl.isNullOrEmpty()) {
            ensureRippleView().apply {
                this.stopRipple2()
                this.gone()
            }
        } else {
            ensureSvipRippleView().apply {
                stopAnimation()
                this.gone()
            }
        }
    }

    fun setBaseSize(size: Int) {
        baseSize = size
    }

    fun setConfig(config: SpeakingRippleConfig) {
        this.config = config
    }

    fun setRippleRatio(ratio: Float) {
        this.rippleRatio = ratio
    }

    /**
     * An empty url only creates the plain ripple and does not start it. A non-empty url reuses or
     * creates the SVGA view and hands it the url.
     */
    fun setRippleUrl(url: String?) {
        this.rippleUrl = url
        if (url.isNullOrEmpty()) {
            ensureRippleView()
        } else {
            ensureSvipRippleView().apply {
                setUrl(url)
            }
        }
    }

    fun setSVIPRippleRatio(ratio: Float) {
        this.svipRippleRatio = ratio
    }

}
