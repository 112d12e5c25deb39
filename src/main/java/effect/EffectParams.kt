/*
 * Describes a car entry effect and the view that plays it. The EffectView gets the view from
 * createView and then hands these same params to play. When a banner is wanted, play places and
 * fills it first. After that it either keeps the banner alone up on a timer or starts the car file
 * on the WeAnimView, whose listener hides the banner and reports the outcome. The banner timer is
 * the only state kept between play and stop.
 */
package effect

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.entereffect.data.CarBannerType
import com.lanlatix.alrivio.module.entereffect.view.UserEnterBannerView
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.removeCallbacks
import com.lanlatix.frame.util.runDelayed
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import roomenter.DecorateItem

/**
 * A car entry effect for an EffectView: the car's effect file at [path] (none when [onlyBanner]) and, unless
 * [carBannerType] is NONE, the "entered the room" banner of [notify]'s user [bannerMarginTop] px from the top.
 */
data class EffectParams(
    override val path: String,
    val notify: DecorateItem? = null,
    val animType: EffectAnimType? = null,
    val effectUrl: String = "",
    val onlyBanner: Boolean = false,
    val bannerMarginTop: Int = 0,
    val micMuted: Boolean = false,
    val carBannerType: CarBannerType = CarBannerType.Normal,
    val carConfig: GoodsExtraConfig? = null,
    override val callback: EffectCallback? = null,
) : BaseEffectInfo<EffectParams.CarEnterEffectView>() {

    override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int): CarEnterEffectView =
        CarEnterEffectView(ctx, attrs, defStyleAttr)

    /** Plays an [EffectParams]: the car file filling the view, the banner over it; a banner alone stays 3 s. */
    class CarEnterEffectView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
    ) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {
        // The car animation is added first and fills the view, so the banner added after it is
        // drawn on top.
        private val animView = WeAnimView(context).also {
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
        // Pinned to the top start corner and hidden until play has a user to show; play sets its
        // top margin for each effect.
        private val bannerView = UserEnterBannerView(context).also {
            addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP or Gravity.START))
            it.visibility = View.GONE
        }
        // The banner-only timer of the last play, kept so stop can take it off the queue.
        private var bannerEnd: Runnable? = null

        // Reports to the callback argument, not to the params' own callback; info of any other
        // type fails at once with code 100.
        override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
            val params = info as? EffectParams ?: run {
                callback?.onError(100)
                return
            }
            val user = params.notify
            // The banner needs a user as well as a banner type other than NONE; without a user the
            // car plays alone.
            if (params.carBannerType != CarBannerType.NONE && user != null) {
                (bannerView.layoutParams as LayoutParams).topMargin = params.bannerMarginTop
                bannerView.bindUserBanner(user, ResourceUtils.getString(R.string.common_enter_room, user.userNick))
                bannerView.visibility = View.VISIBLE
            }
            // An empty path counts as onlyBanner: nothing reaches the animation view, and
            // onComplete fires when the banner's time is up, even if no banner was shown.
            if (params.onlyBanner || params.path.isEmpty()) {
                bannerEnd = Runnable {
                    bannerView.visibility = View.GONE
                    callback?.onComplete()
                }.also { runDelayed(it, 3000) }
                return
            }
            animView.setMute(params.micMuted)
            animView.setListener(object : AnimListener {
                override fun onPlayEnd() {
                    bannerView.visibility = View.GONE
                    callback?.onComplete()
                }

                override fun onPlayError(errorCode: String) {
                    bannerView.visibility = View.GONE
                    // A player error code that is not a number is reported as -1.
                    callback?.onError(errorCode.toIntOrNull() ?: -1)
                }
            })
            // Only an http or https prefix selects url playback; any other string goes to setFile
            // as a local path.
            if (params.path.startsWith("http://") || params.path.startsWith("https://")) {
                animView.setUrl(params.path, null)
            } else {
                animView.setFile(params.path, null)
            }
        }

        // Once its timer is cancelled, a banner-only effect never reaches onComplete; stopPlayback
        // runs whether or not a car was playing.
        override fun stop() {
            bannerEnd?.let { removeCallbacks(it) }
            animView.stopPlayback()
        }

        override fun pause() {
            animView.pausePlay()
        }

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
