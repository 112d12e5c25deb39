/*
 * Plays a WEBP emotion in a Fresco NetworkImageView and turns the animated drawable's frame
 * callbacks into completion. play() checks the effect info and its type, then installs a
 * controller whose listener attaches a frame listener once the final image is set. That frame
 * listener finds the end of each loop by watching the frame number drop. Finite effects stop after
 * the first full loop and clear the image. Infinite effects signal onInfiniteLoop on every loop
 * and keep animating. pause() does nothing.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener
import com.facebook.fresco.animation.drawable.AnimatedDrawable2
import com.facebook.fresco.animation.drawable.BaseAnimationListener
import com.facebook.imagepipeline.image.ImageInfo
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import com.lanlatix.frame.base.lazyValue

class WebpEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val networkImageView by lazyValue {
        NetworkImageView(context)
    }

    init {
        addView(networkImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun isVisibility(): Boolean = this.visibility == VISIBLE

    override fun setVisibility(visible: Boolean) {
        this.visibility = if (visible) VISIBLE else GONE
    }

    override fun pause() {
    }

    override fun play(effectInfo: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null or other-typed effect reports onError(100).
        val emotionEffectEntity = effectInfo as? WebpEmotionEffect ?: run {
            callback?.onError(100)
            return
        }
        // The notify's type must equal EmotionType.WEBP.value; a mismatch also reports
        // onError(100).
        if (emotionEffectEntity.emotionNotify.emotionInfo.type != EmotionType.WEBP.value) {
            callback?.onError(100)
            return
        }
        // -1认为是无限循环
        val isInfinite = emotionEffectEntity.repeatCount < 0
        val listener = object : BaseControllerListener<ImageInfo>() {
            override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
                super.onFinalImageSet(id, imageInfo, animatable)
                // A static or missing animatable cannot report loops, so the image is cleared and
                // the effect completes at once.
                if (animatable == null || animatable !is AnimatedDrawable2) {
                    clearImageAndComplete(callback)
                    return
                }
                val frameCount = animatable.frameCount
                animatable.setAnimationListener(object : BaseAnimationListener() {

                    // A value of -1 means no frame has been seen since the animation started.
                    private var lastNumber = -1

                    override fun onAnimationStart(drawable: Drawable) {
                        super.onAnimationStart(drawable)
                        lastNumber = -1
                    }

                    override fun onAnimationFrame(drawable: Drawable, frameNumber: Int) {
                        // Example with 5 frames: frames 0 to 4 raise lastNumber to 4, and the next
                        // frame 0 gives 4 > 0, which ends a loop. With one frame, the first frame
                        // 0 stores 0, and the next callback matches the lastNumber == 0 case.
                        super.onAnimationFrame(drawable, frameNumber)
                        // A wrap-around of the frame number means one loop has finished
                        if ((lastNumber == 0 && frameCount <= 1) || lastNumber > frameNumber) {
                            // An infinite effect reports each loop but keeps animating; the
                            // EffectView passes it on to the entity's own callback.
                            if (isInfinite) {
                                // Storing the frame that wrapped lets the next loop be detected
                                // the same way.
                                lastNumber = frameNumber
                                callback?.onInfiniteLoop()
                                return
                            }
                            // The animation stops before the image is cleared, so no further frame
                            // callbacks can complete the effect a second time.
                            animatable.stop()
                            clearImageAndComplete(callback)
                        } else {
                            lastNumber = frameNumber
                        }
                    }
                })
            }
        }
        // The previous controller is passed for reuse, and auto-play starts the animation as soon
        // as it loads, which drives the frame listener.
        val controller = Fresco.newDraweeControllerBuilder()
            .setUri(BitmapUtil.parseUri(emotionEffectEntity.path))
            .setOldController(networkImageView.controller)
            .setControllerListener(listener)
            .setAutoPlayAnimations(true)
            .build()
        networkImageView.controller = controller
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun stop() {
        // Detaching the controller clears the image without calling any callback.
        networkImageView.controller = null
    }

    // 清理完成
    private fun clearImageAndComplete(callback: EffectCallback?) {
        networkImageView.controller = null
        callback?.onComplete()
    }
}
