/*
 * Plays a WeAnim emotion and, when the emotion carries a count, follows it with a static result
 * image found through EmotionModule. The animation view and the image view both fill the frame,
 * and only one of them is shown at a time. play resets both views and then either shows the result
 * at once or starts the animation, whose end listener completes the effect or hands off to
 * showResultImage. stop cancels the delayed restore that showResultImage may schedule.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.removeCallbacks as cancelRunnable
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.module.emotion.EmotionModule
import effectinfo.BaseEffectInfo
import effectconfig.EffectConfig
import effectcallback.EffectCallback
import lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class WeAnimEmotionEffectView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    private val weAnimView by lazy {
        WeAnimView(context)
    }

    private val resultImageView by lazy {
        AppCompatImageView(context)
    }

    private var currentEntity: WeAnimEmotionEffect? = null
    private var hideRunnable : Runnable? = null

    /**
     * The image view is added second, so it stacks above the animation view. It starts hidden, and
     * -1 (match parent) sizes both views to the frame.
     */
    init {
        addView(weAnimView, -1, -1)
        addView(resultImageView, -1, -1)
        resultImageView.visibility = GONE
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(isVisibility: Boolean) {
        visibility = if (isVisibility) VISIBLE else GONE
    }

    override fun pause() {
        weAnimView.pausePlay()
    }

    override fun play(effectInfo: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        // A null or wrong effect type clears currentEntity and reports error 100 without touching
        // either view.
        val entity = effectInfo as? WeAnimEmotionEffect
        currentEntity = entity
        if (entity == null) {
            callback?.onError(100)
            return
        }

        // Resets to the animation state first, so a result image or playback left from the
        // previous effect does not carry over.
        weAnimView.show()
        resultImageView.hide()
        weAnimView.stopPlayback()

        // With count 0 the animation plays with order passed as its loop count and then completes.
        // With count 3 and loop false it plays once and then shows the result image. With count 3
        // and loop true the animation is skipped.
        val hasCount = entity.count != 0;

        //有次数且循环时，直接上屏结果图
        if (hasCount && entity.loop) {
            // showResultImage is a suspend function, so it runs in a coroutine and play returns
            // before it finishes.
            lifecycleScope.launch {
                showResultImage(entity, callback)
            }
            return
        }

        //重复播放 - 如果有 count 次数控制，1次播放
        weAnimView.setConfig(EffectConfig(
            loopCount =  if (hasCount) 1 else entity.order,
            keepLastFrame = hasCount
        ))

        weAnimView.setListener(object : AnimListener {
            override fun onPlayStart() {

            }

            override fun onPlayEnd() {
                if (!hasCount) {
                    callback?.onComplete()
                    return
                }
                lifecycleScope.launch {
                    showResultImage(entity, callback)
                }
            }
        })
        weAnimView.setFile(entity.path)
    }


    /**
     * A null result path completes at once. When order is -1, the result image stays on screen and
     * the effect is reported as endless (onInfiniteLoop). Otherwise the image shows for
     * resultDuration milliseconds, then the animation view is restored and onComplete fires.
     */
    private suspend fun showResultImage(entity: WeAnimEmotionEffect, callback: EffectCallback?) {
        //2、某些表情没有结果图，不用播放
        val resultImagePath = EmotionModule.getEmotionPath(entity.emotionInfo, entity.count)
        // An emotion with no result image for this count ends here, while the animation view is
        // still the one shown.
        if (resultImagePath == null) {
            callback?.onComplete()
            return
        }

        //3、order == -1 的情况永久渲染
        val runForever = entity.order == -1

        //4、后面是上屏结果图

        resultImageView.show()
        resultImageView.setImageURI(Uri.parse(resultImagePath))
        weAnimView.hide()

        //5、显示 resultDuration 毫秒，销毁
        if (runForever) {
            // No runnable is stored on this path, so the image stays until stop or the next play
            // hides it.
            callback?.onInfiniteLoop()
        } else {
            val runnable = Runnable {
                //5.1、show weAnimView
                resultImageView.hide()
                weAnimView.show()
                callback?.onComplete()
            }
            hideRunnable = runnable
            // resultDuration is converted to Long for runDelayed; for example, 2000 keeps the
            // image up for two seconds.
            runDelayed(runnable, entity.emotionInfo.resultDuration.toLong())
        }
    }


    /**
     * Returns to the animation state and passes the pending restore runnable to removeCallbacks,
     * so its onComplete should not follow a stop.
     */
    override fun stop() {
        weAnimView.stopPlayback()
        weAnimView.show()
        resultImageView.hide()
        hideRunnable?.let {
            cancelRunnable(it)
        }
    }
}
