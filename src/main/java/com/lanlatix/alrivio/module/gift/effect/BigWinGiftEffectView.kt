/*
 * Plays a big-win gift animation inside a frame layout. play accepts only a
 * BigWinGiftEffectEntity, stores it and the callback, and creates one full-size animation view
 * when none exists. It then sets loop count, mute and fit-center scaling before giving that view
 * the animation path and a provider that fills the animation's named slots. Those slots are the
 * gift icon and avatar bitmaps at 150 pixels, a multiplication-sign image, up to four digit
 * bitmaps for the lottery ratio, and the user name as text. stop, also run on detach, hides the
 * layout, stops and removes the animation view and clears the stored state, so the next play
 * builds a new view.
 */
package com.lanlatix.alrivio.module.gift.effect

import android.content.Context
import android.util.AttributeSet
import android.util.Size
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import app.log.Logger
import app.view.ResourceUtils
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2 as EffectView
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.image.imageService
import com.lanlatix.alrivio.R
import effectinfo.BaseEffectInfo
import effectconfig.DynamicProvider
import effectconfig.EffectConfig
import effectconfig.DynamicImage as ImageProvider
import effectconfig.DynamicText as TextProvider
import effectcallback.EffectCallback

class BigWinGiftEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView {

    private var animView: WeAnimView? = null
    private var effectEntity: BigWinGiftEffectEntity? = null
    private var effectCallback: EffectCallback? = null

    companion object {
        private const val TAG = "BigWinGiftEffectView"
        private const val GIFT_ICON_SIZE = 150
    }

    override fun play(effect: BaseEffectInfo<out EffectView>?, callback: EffectCallback?) {
        // Any effect that is not a BigWinGiftEffectEntity, including null, reports error code 100
        // to the callback and plays nothing.
        val entity = effect as? BigWinGiftEffectEntity ?: run {
            callback?.onError(100)
            return
        }
        
        effectEntity = entity
        effectCallback = callback

        // The existing animation view is reused between plays; a new one is created and added,
        // filling this layout, only after stop has cleared it.
        val view = animView ?: WeAnimView(context).apply {
            this@BigWinGiftEffectView.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }.also { animView = it }
        
        view.setConfig(EffectConfig(
            loopCount = entity.loop,
            mute = entity.mute,
            scaleType = ImageView.ScaleType.FIT_CENTER,
            autoPlay = true
        ))
        
        // The listener wraps the callback passed to this call, so completion and errors go to the
        // most recent caller.
        view.setListener(PlayCallback(callback))
        view.setMute(entity.mute)
        view.setUrl(entity.path, createDynamicProvider(entity))
        setVisibility(true)
    }

    private fun createDynamicProvider(entity: BigWinGiftEffectEntity): DynamicProvider {
        return object : DynamicProvider {
            override fun provideImages(callback: (Map<String, ImageProvider>) -> Unit) {
                callback(HashMap<String, ImageProvider>().apply {
                    // 礼物图标
                    put(
                        "gift",
                        ImageProvider {
                            // The bitmap is looked up with a cache key built for the 150 by 150
                            // size; unlike the avatar, no fallback image is given.
                            imageService().getBitmapSync(
                                imageService().getCacheKey(entity.giftIconUrl, GIFT_ICON_SIZE, GIFT_ICON_SIZE),
                                Size(GIFT_ICON_SIZE, GIFT_ICON_SIZE)
                            )
                        }
                    )
                    
                    // 用户头像
                    put(
                        "head",
                        ImageProvider {
                            // If this lookup yields null, the default avatar drawable is converted
                            // to a bitmap instead.
                            imageService().getBitmapSync(
                                imageService().getCacheKey(entity.avatarUrl, GIFT_ICON_SIZE, GIFT_ICON_SIZE),
                                Size(GIFT_ICON_SIZE, GIFT_ICON_SIZE),
                                true
                            ) ?: ResourceUtils.getDrawable(R.drawable.commonui_default_avatar_ic)?.toBitmap()
                        }
                    )
                    
                    // 乘号
                    put(
                        "text1",
                        ImageProvider {
                            ResourceUtils.getDrawable(R.drawable.lucky_gift_bigwin_x)?.toBitmap()
                        }
                    )
                    
                    // 数字
                    val digitBitmaps = BigWinNumberBitmaps.getDigitBitmaps(entity.lotteryRatio)
                    
                    // Slots text2 to text5 take digit bitmaps 0 to 3; getOrNull leaves a slot null
                    // when there are fewer digits, so two bitmaps fill text2 and text3 only.
                    for (i in 2..5) {
                        put("text$i", ImageProvider { digitBitmaps.getOrNull(i - 2) })
                    }
                })
            }

            override fun provideTexts(callback: (Map<String, TextProvider>) -> Unit) {
                callback(HashMap<String, TextProvider>().apply {
                    // text0 is a text slot rather than an image: the user name in bold at size 24
                    // in the color resource.
                    put(
                        "text0",
                        TextProvider(
                            text = entity.userName,
                            textColor = ResourceUtils.getColor(R.color.color_ffea74),
                            textSize = 24,
                            bold = true
                        )
                    )
                })
            }
        }
    }

    /**
     * Playback is stopped before the view is removed and dropped, so a later play starts with a
     * fresh view.
     */
    override fun stop() {
        setVisibility(false)
        animView?.stopPlayback()
        animView?.let { removeView(it) }
        animView = null
        effectEntity = null
        effectCallback = null
    }

    /**
     * Pausing has no effect here; playback keeps running.
     */
    override fun pause() = Unit

    override fun setVisibility(visible: Boolean) {
        visibility = if (visible) VISIBLE else GONE
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    /**
     * In this class, the animation view's own mute is set only inside play.
     */
    override fun setMute(mute: Boolean) = super.setMute(mute)

    /**
     * Detaching releases the animation so it does not outlive the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        stop()
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    class PlayCallback(private val callback: EffectCallback?) : AnimListener {
        override fun onPlayStart() = Unit

        override fun onPlayEnd() {
            callback?.onComplete()
        }

        /**
         * A non-numeric code becomes -1; for example "12" is passed on as 12 and "abc" as -1.
         */
        override fun onPlayError(errorCode: String) {
            Logger.e(TAG, "onPlayError: errorCode=$errorCode")
            callback?.onError(errorCode.toIntOrNull() ?: -1)
        }
    }
}
