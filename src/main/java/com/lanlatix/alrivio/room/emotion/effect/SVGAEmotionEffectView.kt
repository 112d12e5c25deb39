/*
 * Plays an emotion as an SVGA clip inside this frame layout and, when the notify carries a result,
 * follows the clip with a result display. play() picks the fill mode and loop count and starts the
 * intro clip. When the notify's result index is nonzero, the intro's completion launches a
 * coroutine that shows either a slot machine result view or a title image drawn on the SVGA view.
 * A finite result is ended by a delayed task kept in pendingHideTask, which stop() cancels; an
 * infinite one reports onInfiniteLoop and stays up. After each intro completes, onEmotionCompleted
 * may register the notify with EmotionModule again.
 */
package com.lanlatix.alrivio.room.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.effect.view.EffectView2
import com.lanlatix.frame.util.runOnUiThreadDelayed as postTaskDelayed
import com.lanlatix.frame.util.removeCallbacks as removeTask
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.alrivio.module.emotion.effect.SlotMachineResultView
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.opensource.svgaplayer.FillMode
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import app.emotion2.SendEmotionNotify
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.fastLazy
import effectconfig.SvgaEffectConfig
import lifecycle.lifecycleScope as viewScope
import playrange.PlayRange

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Delayed Runnable that ends a finite result; it is kept so that stop() can remove it before
     * it fires.
     */
    private var pendingHideTask: Runnable? = null

    /**
     * Overwritten on every play call, even with null when the cast fails; onEmotionCompleted reads
     * this field rather than the emotion captured by the callback.
     */
    private var currentEmotion: SvgaEmotionEffect? = null

    private val svgaEffectView by fastLazy { SVGAEffectView(context) }

    /**
     * Created on first use and attached only by playSlotMachineResult, so emotions that are not
     * slot machines never add it to the layout.
     */
    private val slotMachineView by fastLazy { SlotMachineResultView(context) }

    init {
        // The SVGA view is added first, so a slot machine view attached later is drawn above it.
        addView(svgaEffectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    override fun setVisibility(isVisible: Boolean) {
        visibility = if (isVisible) VISIBLE else GONE
    }

    override fun pause() {
        svgaEffectView.pause()
    }

    override fun play(effect: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
        val emotion = effect as? SvgaEmotionEffect

        currentEmotion = emotion

        if (null == emotion) {
            // A null effect or one that is not an SvgaEmotionEffect reports error 100 and plays
            // nothing, after currentEmotion has already been cleared.
            callback?.onError(100)
            return
        }

        if (emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE.value || emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
            // Both slot machine types use Backward fill so a frame stays displayed when the clip
            // stops, under the result view; all other types clear the view.
            svgaEffectView.setFillMode(FillMode.Backward)
        } else {
            svgaEffectView.setFillMode(FillMode.Clear)
        }

        // True for any nonzero result index, for example resultIndex 3 gives true and resultIndex
        // 0 gives false.
        val resultIndex = emotion.emotionNotify.resultIndex != 0

        // Quick recycling is enabled only when no result will follow the clip.
        svgaEffectView.isQuickRecycled = !resultIndex

        // When a result follows, the intro runs with loop count 0 instead of emotion.effectLevel().
        val loopCount = if (resultIndex) {
            0
        } else {
            emotion.effectLevel()
        }
        // infinite is taken from effectLevel even when loopCount was forced to 0, for example
        // effectLevel -1 with resultIndex 2 gives loopCount 0 and infinite true, so the result
        // stays on screen.
        val infinite = emotion.effectLevel() < 0

        // With autoPlay and a result, emotions that are not slot machines skip the intro clip and
        // go straight to the title result.
        if (resultIndex && emotion.autoPlay) {
            val slotMachineType = emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE.value || emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE2.value

            if (!slotMachineType) {
                viewScope.launch {
                    playNormalResult(emotion, callback, infinite)
                }
                return
            }
            // The slot machine intro is limited to PlayRange(0, 1) of the clip before the result
            // is shown.
            svgaEffectView.play(
                SvgaEffectConfig(
                    emotion.path,
                    PathType.FILE,
                    loopCount,
                    playRange = PlayRange(0, 1)
                ),
                object : EffectCallback {
                    override fun onError(code: Int) {
                        callback?.onError(code)
                    }

                    override fun onInfiniteLoop() {
                        super.onInfiniteLoop()
                        callback?.onInfiniteLoop()
                    }

                    override fun onComplete() {
                        // Runs before the result coroutine starts, so the listener check happens
                        // as soon as the intro ends.
                        onEmotionCompleted()
                        viewScope.launch {
                            playSlotMachineResult(emotion, callback, infinite)
                        }
                    }
                }
            )
        } else {
            svgaEffectView.play(
                SvgaEffectConfig(
                    emotion.path,
                    PathType.FILE,
                    loopCount
                ),
                object : EffectCallback {
                    override fun onError(code: Int) {
                        callback?.onError(code)
                    }

                    override fun onInfiniteLoop() {
                        super.onInfiniteLoop()
                        callback?.onInfiniteLoop()
                    }

                    override fun onComplete() {
                        onEmotionCompleted()

                        // Without a result, completion of the clip ends the whole effect.
                        if (!resultIndex) {
                            stopAndComplete(callback)
                            return
                        }

                        if (emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE.value || emotion.emotionNotify.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
                            viewScope.launch {
                                playSlotMachineResult(emotion, callback, infinite)
                            }
                        } else {
                            viewScope.launch {
                                playNormalResult(emotion, callback, infinite)
                            }
                        }
                    }
                }
            )
        }
    }

    /**
     * Clears the title image, hides the slot view and cancels any pending hide, so a result that
     * is cut short never reports completion.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        hideSlotMachineView()
        pendingHideTask?.let { removeTask(it) }
    }

    /**
     * Shared ending for every finite path: it stops the SVGA view and then reports onComplete
     * once.
     */
    private fun stopAndComplete(callback: EffectCallback?) {
        svgaEffectView.stop()
        callback?.onComplete()
    }

    private fun hideSlotMachineView() {
        slotMachineView.gone()
    }

    private suspend fun playNormalResult(
        emotion: SvgaEmotionEffect,
        callback: EffectCallback?,
        infinite: Boolean
    ) {
        val titleUrl = EmotionModule.getEmotionTitle(emotion.emotionNotify)

        // A missing title ends the effect at once instead of leaving the intro's last state on
        // screen.
        if (titleUrl == null) {
            stopAndComplete(callback)
            return
        }

        // The title image replaces the SVGA content in the same view.
        svgaEffectView.setImageURI(Uri.parse(titleUrl))

        if (infinite) {
            callback?.onInfiniteLoop()
        } else {
            pendingHideTask = Runnable {
                svgaEffectView.setImageURI(null)
                stopAndComplete(callback)
            }

            // The result stays visible for emotionInfo.resultDuration, converted to Long, before
            // the task clears it and completes.
            postTaskDelayed(pendingHideTask!!, emotion.emotionNotify.emotionInfo.resultDuration.toLong())
        }
    }

    private suspend fun playSlotMachineResult(
        emotion: SvgaEmotionEffect,
        callback: EffectCallback?,
        infinite: Boolean
    ) {
        // The view is attached only once; later slot machine results reuse it.
        if (slotMachineView.parent == null) {
            addView(slotMachineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }

        // Suspends until showResult returns, and a false result hides the view and completes
        // without waiting for resultDuration.
        val success = awaitSlotMachineResult(emotion.emotionNotify)

        if (!success) {
            hideSlotMachineView()
            stopAndComplete(callback)
            return
        }

        if (infinite) {
            callback?.onInfiniteLoop()
        } else {
            pendingHideTask = Runnable {
                hideSlotMachineView()
                stopAndComplete(callback)
            }

            postTaskDelayed(pendingHideTask!!, emotion.emotionNotify.emotionInfo.resultDuration.toLong())
        }
    }

    private suspend fun awaitSlotMachineResult(notify: SendEmotionNotify): Boolean {
        return slotMachineView.showResult(notify.emotionInfo, notify.resultIndex)
    }

    private fun onEmotionCompleted() {

        // The notify is registered only when currentEmotion is non-null and all three conditions
        // hold; repeat must be exactly true, so a null repeat counts as false.
        currentEmotion?.let { emotion ->
            emotion.emotionNotify.takeIf { notify ->
                // 判断是自己发送的
                notify.fromUid == ProfileModule.getSelfUserId()
                    // 判断在麦上
                    && RoomModule.isSpeaking()
                    && emotion.repeat == true

            }?.apply {
                EmotionModule.addEmotionListener(this@apply)
            }
        }
    }
}
