/*
 * Plays WEBP emotions through a Fresco drawee controller set on a NetworkImageView that fills this
 * frame. play checks the effect, then builds a controller whose listener waits for the final
 * image. That listener attaches a frame listener to the animated drawable and acts when the last
 * frame index is drawn. A finite effect stops there and completes, while a negative order reports
 * an endless loop instead. Both completion and stop drop the controller, and pause does nothing.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.facebook.imagepipeline.image.ImageInfo
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import effectinfo.BaseEffectInfo
import effectcallback.EffectCallback
import com.facebook.fresco.animation.drawable.AnimatedDrawable2 as AnimatedDrawable
import com.facebook.fresco.animation.drawable.BaseAnimationListener as FrameListenerAdapter
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.controller.BaseControllerListener

/**
 * WEBP 表情
 */
class WebpEmotionEffectView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), EffectView2 {

  private val networkImageView by lazy {
    NetworkImageView(context)
  }

  init {
    addView(networkImageView, -1, -1)
  }

  override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
    parent.addView(this, params)
  }

  override fun removeFromParent(parent: ViewGroup) {
    parent.removeView(this)
  }

  override fun isVisibility(): Boolean {
    return visibility == View.VISIBLE
  }

  override fun setVisibility(isVisibility: Boolean) {
    visibility = if (isVisibility) View.VISIBLE else View.GONE
  }

  override fun pause() {

  }

  override fun stop() {
    networkImageView.controller = null
  }

  override fun play(effectInfo: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
    val entity = effectInfo as? WebpEmotionEffect
    // Rejects a wrong effect class and also an emotion whose type is not WEBP; both cases report
    // error 100.
    if (entity == null || entity.emotionInfo.type != EmotionType.WEBP.value) {
      callback?.onError(100)
      return
    }

    // A negative order keeps looping, and onInfiniteLoop fires each time the last frame is drawn.
    val loopForever = entity.order < 0

    var controllerListener = object: BaseControllerListener<ImageInfo> () {
      override fun onFinalImageSet(id: String?, imageInfo: ImageInfo?, animatable: Animatable?) {
        super.onFinalImageSet(id, imageInfo, animatable)
        // When the loaded image is not an AnimatedDrawable, for example a static frame or a null
        // animatable, the effect reports onComplete rather than onError.
        if (animatable != null && animatable is AnimatedDrawable) {
          // The frame count is read once, when the image is set; with 24 frames, index 23 triggers
          // the end handling on every pass.
          val frameCount = animatable!!.frameCount
          animatable!!.setAnimationListener(object : FrameListenerAdapter() {
            override fun onAnimationFrame(drawable: Drawable, i: Int) {
              super.onAnimationFrame(drawable, i)
              if (i == frameCount - 1) {
                //播放到最后一帧
                if (loopForever) {
                  callback?.onInfiniteLoop()
                } else {
                  // Stopping the drawable before the controller is cleared means no further frames
                  // are drawn for this effect.
                  animatable.stop()
                  clearAndComplete(callback)
                }
              }
            }
          })
        } else {
          //失败
          clearAndComplete(callback)
        }
      }
    }

    // setOldController lets Fresco reuse the current controller. With auto-play on, the animation
    // starts as soon as it loads, so the listener only has to watch frames.
    val controller = Fresco.newDraweeControllerBuilder()
      .setUri(BitmapUtil.parseUri(entity.path))
      .setOldController(networkImageView.controller)
      .setControllerListener(controllerListener)
      .setAutoPlayAnimations(true)
      .build()
    networkImageView.controller = controller

  }

  /**
   * Detaches the image before reporting completion, so the view is empty when the callback runs.
   */
  private fun clearAndComplete(callback: EffectCallback?) {
    networkImageView.controller = null
    callback?.onComplete()
  }
}
