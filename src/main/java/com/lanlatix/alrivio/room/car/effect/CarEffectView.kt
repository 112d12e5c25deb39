/*
 * Plays a car entrance effect made of two layers: a bottom-anchored SVGA animation and a user
 * banner on top of it. Each play binds the banner and then takes one of two paths. It either shows
 * the banner alone at the start edge for three seconds, or slides the banner in, plays the SVGA
 * from the notify resource URL, and slides the banner out. On the second path, PlayCallback starts
 * the slide-out once the SVGA completes. The runnable and animator fields hold the pending work
 * from the latest play so that stop can cancel it.
 */
package com.lanlatix.alrivio.room.car.effect

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.entereffect.view.UserEnterBannerView
import careffect.CarEnterEffect as CarEffectData
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo as EffectData
import effectconfig.SvgaEffectConfig as SvgaData
import com.lanlatix.frame.effect.view.EffectView2 as EffectView
import com.lanlatix.frame.base.fastLazy as unSafeLazy
import com.lanlatix.frame.util.dpToPx
import app.view.ResourceUtils.getString
import com.lanlatix.frame.util.isRtl

class CarEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), EffectView {

    /**
     * Both child views are created lazily but are used in init, so every instance builds them
     * during construction.
     */
    private val carSvgaEffectView by unSafeLazy { SVGAEffectView(context) }
    private val enterBannerView by unSafeLazy { UserEnterBannerView(context) }
    /**
     * Holds the pending three-second hide so stop can cancel it; only the banner-only path sets
     * it.
     */
    private var vipBannerDismissRunnable: Runnable? = null
    /**
     * The banner animator sets are kept only so stop can cancel them; only the animated path
     * assigns them.
     */
    private var bannerInAnimator: AnimatorSet? = null
    private var bannerOutAnimator: AnimatorSet? = null
    init {
        // -1 is MATCH_PARENT for the width; the height is a fixed 667dp.
        this.addView(carSvgaEffectView, -1, 667f.dpToPx())
        carSvgaEffectView.updateLayoutParams<LayoutParams> {
            gravity = Gravity.BOTTOM
        }

        // The banner starts fully transparent, so it stays invisible until one of the play paths
        // sets its alpha.
        enterBannerView.alpha = 0f
        this.addView(
            enterBannerView,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        enterBannerView.updateLayoutParams<LayoutParams> {
            gravity = Gravity.CENTER
        }
    }

    override fun isVisibility(): Boolean = visibility == View.VISIBLE

    override fun setVisibility(value: Boolean) {
            visibility = if (value) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }

    override fun pause() {
        carSvgaEffectView.pause()
    }

    override fun play(data: EffectData<out EffectView>?, callback: EffectCallback?) {
        val carEffectData = data as? CarEffectData
        if (carEffectData == null) {
            // Code 100 is reported both for null data and for data that is not a CarEffectData.
            callback?.onError(100)
            return
        }
        enterBannerView.bindUserBanner(carEffectData.notify, getString(R.string.common_enter_room))
        if (carEffectData.showBanner) {
            // Banner only: show it at the start side and hide it after a delay
            enterBannerView.visibility = View.VISIBLE
            enterBannerView.alpha = 1f
            // Clears any translation left over from an earlier animated play, so the banner sits
            // exactly at its margin.
            enterBannerView.translationX = 0f
            enterBannerView.updateLayoutParams<LayoutParams> {
                gravity = Gravity.START or Gravity.CENTER_VERTICAL
                // With gravity START, the banner is placed on the right edge in RTL, so the 8dp
                // inset has to go on the right margin there.
                if (isRtl()) {
                    rightMargin = 8f.dpToPx()
                } else {
                    leftMargin = 8f.dpToPx()
                }
            }
            // After 3000 ms this hides the banner and reports completion; the SVGA is not played
            // on this path.
            vipBannerDismissRunnable = Runnable {
                enterBannerView.visibility = View.GONE
                callback?.onComplete()
            }.apply {
                runDelayed(this, 3000)
            }
        } else {
            // Slide the banner in, play the car animation, then slide the banner out
            val bannerInAnim = AnimatorSet()
            val bannerOutAnim = AnimatorSet()
            bannerInAnimator = bannerInAnim
            bannerOutAnimator = bannerOutAnim
            // Resets any start-edge gravity and margins left by an earlier banner-only play, so
            // the slide distances below are measured from a centred banner.
            enterBannerView.updateLayoutParams<LayoutParams> {
                gravity = Gravity.CENTER
                leftMargin = 0
                rightMargin = 0
            }
            enterBannerView.visibility = View.VISIBLE
            enterBannerView.alpha = 0f
            // Posting the block delays the maths until after layout, so both width and
            // enterBannerView.width hold measured values.
            enterBannerView.post {
                // Distance from the centred position to 8dp from the left edge. Example with a
                // 1080px parent, a 400px banner and 8dp = 24px: (1080-400)/2 - 24 = 316, so
                // translationX -316 moves the left edge from 340 to 24.
                val enterStep1 = ((width - enterBannerView.width) / 2).toFloat() - 8f.dpToPx()
                // With the same numbers this gives 316 + 400 + 24 = 740, so translationX -740
                // moves the left edge to -400 and the banner sits fully off screen.
                val outStep2 = enterStep1 + (enterBannerView.width + 8f.dpToPx()).toFloat()
                var translationStep1 = enterStep1
                var translationStep2 = outStep2
                // Negating the offsets makes the banner slide right instead of left, toward the
                // start edge in RTL.
                if (isRtl()) {
                    translationStep1 = -translationStep1
                    translationStep2 = -translationStep2
                }
                val alphaInStep1 =
                    ObjectAnimator.ofFloat(enterBannerView, "translationX", 0f, -translationStep1)
                        .setDuration(200)
                val alphaInStep2 =
                    ObjectAnimator.ofFloat(enterBannerView, "alpha", 0f, 1f).setDuration(200)
                val outAnimStep1 = ObjectAnimator.ofFloat(
                    enterBannerView,
                    "translationX",
                    -translationStep1,
                    -translationStep2
                ).setDuration(200)
                val outAnimStep2 =
                    ObjectAnimator.ofFloat(enterBannerView, "alpha", 1f, 0f).setDuration(200)

                bannerInAnim.playTogether(alphaInStep1, alphaInStep2)
                // The out set is only assembled here; PlayCallback starts it after the SVGA
                // completes.
                bannerOutAnim.playTogether(outAnimStep1, outAnimStep2)
                bannerInAnim.start()
            }
            // This call runs before the posted block, so bannerOutAnim reaches PlayCallback while
            // it is still empty and gets its animators only once the post runs.
            carSvgaEffectView.play(SvgaData(carEffectData.notify.dynamicResourceUrl, PathType.URL), PlayCallback(bannerOutAnim, callback))
        }
    }

    override fun addToParent(viewGroup: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        viewGroup.addView(this, layoutParams)
    }

    override fun removeFromParent(viewGroup: ViewGroup) {
        viewGroup.removeView(this)
    }

    /**
     * Tears down both paths: it hides the banner, stops the SVGA, cancels both banner sets and
     * removes the pending hide runnable.
     */
    override fun stop() {
        enterBannerView.visibility = View.GONE
        carSvgaEffectView.stop()
        enterBannerView.clearAnimation()
        bannerInAnimator?.cancel()
        bannerOutAnimator?.cancel()
        vipBannerDismissRunnable?.let {
            cancelRunnable(it)
        }
    }
}
