/*
 * Plays an emotion as a WeAnimView animation and, when the notify carries a nonzero resultIndex,
 * follows it with a still result image. play() resets both child views and then takes one of two
 * paths. It either shows the result at once, or it configures the animation so that its end
 * reports the emotion and then completes or shows the result. showResultImage() either signals
 * onInfiniteLoop and leaves the image up, or schedules resultRunnable to restore the animation
 * view and complete. stop() undoes both paths and cancels that runnable.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import effectconfig.EffectConfig
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.lazyValue
import lifecycle.lifecycleScope

class WeAnimEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val weAnimView by lazyValue { WeAnimView(context) }

    private val resultImageView by lazyValue { AppCompatImageView(context) }

    /**
     * Holds the entity from the latest play() call, so that reportEmotionPlayed can read it from
     * inside the animation listener.
     */
    private var emotionEntity: WeAnimEmotionEffect? = null

    init {
        addView(weAnimView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        addView(resultImageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // The result image starts hidden, so only the animation is seen until a result is shown.
        resultImageView.visibility = GONE
    }

    override fun addToParent(parent: ViewGroup, layoutParams: ViewGroup.LayoutParams) {
        parent.addView(this, layoutParams)
    }

    override fun isVisibility(): Boolean = this.visibility == VISIBLE

    override fun setVisibility(value: Boolean) {
        this.visibility = if (value) VISIBLE else GONE
    }

    override fun pause() {
        weAnimView.pausePlay()
    }

    override fun play(effectInfo: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null or other-typed effect sets emotionEntity to null and reports onError(100) before
        // any view is touched.
        val emotionEffectEntity = effectInfo as? WeAnimEmotionEffect
        emotionEntity = emotionEffectEntity
        if (emotionEffectEntity == null) {
            callback?.onError(100)
            return
        }
        weAnimView.show()
        resultImageView.hide()
        // Stops any previous playback before the new file is configured and loaded.
        weAnimView.stopPlayback()
        // A resultIndex of 0 means there is no result. Any other value, for example 3, leads to
        // the result image.
        val hasResult = emotionEffectEntity.emotionNotify.resultIndex != 0
        // Repeated entries that have a result skip the animation and go straight to the result
        // image, so reportEmotionPlayed is not called on this path.
        if (hasResult && emotionEffectEntity.repeat) {
            lifecycleScope.launch {
                showResultImage(emotionEffectEntity, callback)
            }
            return
        }
        // When there is a result the animation runs once, because the result image follows it.
        // Otherwise it loops effectLevel() times.
        val config = EffectConfig(
            loopCount = if (hasResult) 1 else emotionEffectEntity.effectLevel(),
            keepLastFrame = true,
            autoRelease = true
        )
        weAnimView.setConfig(config)
        weAnimView.setListener(object : AnimListener {
            override fun onPlayStart() {
            }

            override fun onPlayEnd() {
                // The report runs before either completion or the result image, for both kinds of
                // effect.
                reportEmotionPlayed()
                if (!hasResult) {
                    callback?.onComplete()
                    return
                }
                lifecycleScope.launch {
                    showResultImage(emotionEffectEntity, callback)
                }
            }
        })
        // Setting the file starts playback with the config and listener installed above, so those
        // two calls must come first.
        weAnimView.setFile(emotionEffectEntity.path)
    }

    /**
     * If no title can be resolved from the notify, the effect completes at once and no image is
     * shown.
     */
    private suspend fun showResultImage(effectInfo: WeAnimEmotionEffect, callback: EffectCallback?) {
        val title = EmotionModule.getEmotionTitle(effectInfo.emotionNotify)
        if (title == null) {
            callback?.onComplete()
            return
        }
        // With repeatCount -1 the result image stays on screen. Only onInfiniteLoop is sent, and no timer
        // is scheduled.
        val isInfiniteRepeat = effectInfo.effectLevel() == -1
        weAnimView.hide()
        resultImageView.show()
        resultImageView.setImageURI(Uri.parse(title))
        if (isInfiniteRepeat) {
            callback?.onInfiniteLoop()
            return
        }
        // The duration comes from the notify's emotionInfo and is passed to runDelayed as a Long.
        val resultDuration = effectInfo.emotionNotify.emotionInfo.resultDuration
        // The runnable is kept in a field so that stop() can cancel it.
        resultRunnable = Runnable {
            onResultDurationEnd(callback)
        }
        resultRunnable?.runDelayed(resultDuration.toLong())
    }

    override fun setMute(isMute: Boolean) {
        super.setMute(isMute)
    }

    private var resultRunnable: Runnable? = null

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun stop() {
        weAnimView.stopPlayback()
        weAnimView.show()
        resultImageView.hide()
        // Cancelling keeps a pending result timer from hiding the image and calling onComplete
        // after the effect was stopped.
        resultRunnable?.cancelDelayed()
    }

    private fun reportEmotionPlayed() {
        // The emotion is passed to EmotionModule.addEmotionListener only when all three hold: the
        // notify was sent by the current user, RoomModule reports speaking, and the entity is
        // marked autoPlay.
        if (emotionEntity?.emotionNotify?.fromUid == ProfileModule.selfUserId && RoomModule.isSpeaking() && emotionEntity?.autoPlay == true) {
            emotionEntity?.emotionNotify?.let { notify ->
                EmotionModule.addEmotionListener(notify)
            }
        }
    }
    /**
     * Restores the default view state, with the animation view shown and the result hidden, before
     * completing.
     */
    private fun onResultDurationEnd(callback: EffectCallback?) {
        resultImageView.hide()
        weAnimView.show()
        callback?.onComplete()
    }
}
