/*
 * Plays an emotion's SVGA animation from a file and, for entities with a nonzero animType, follows
 * it with a result: a still image set on the SVGA view, or an overlaid SlotMachineResultView for
 * the two slot-machine types. play picks the fill mode, loop count and path, and the SVGA
 * callback's onComplete launches the result step on lifecycleScope. The result step either reports
 * onInfiniteLoop or schedules pendingCallback to clear the result and report completion after
 * resultDuration. stop undoes every stage: SVGA playback, the slot-machine job, the overlay and
 * any scheduled runnable.
 */
package com.lanlatix.alrivio.module.emotion.effect

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lanlatix.frame.effect.svga.SVGAEffectView
import com.lanlatix.frame.effect.svga.data.PathType
import com.lanlatix.frame.util.removeCallbacks as cancelDelayed
import com.lanlatix.frame.util.runDelayed
import com.lanlatix.alrivio.commonui.ext.detachFromParent
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.frame.effect.view.EffectView2
import com.opensource.svgaplayer.FillMode
import playrange.PlayRange
import effectinfo.BaseEffectInfo
import effectcallback.EffectCallback
import effectconfig.SvgaEffectConfig
import lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import com.lanlatix.frame.base.createLazy

class SVGAEmotionEffectView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), EffectView2 {

    /**
     * Lazy, but init reads it to add it as the full-size child, so it is created during
     * construction.
     */
    private val svgaEffectView: SVGAEffectView by createLazy {
        SVGAEffectView(context)
    }

    /**
     * Added only when a slot-machine result is shown, and detached again by resetSlotMachine.
     */
    private val slotMachineView: SlotMachineResultView by createLazy {
        SlotMachineResultView(context)
    }

    /**
     * Holds the last entity given to play; it becomes null when the info is not a
     * SvgaEmotionEntity.
     */
    var currentEntity: SvgaEmotionEntity? = null

    init {
        this.addView(svgaEffectView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
    }

    override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) {
        parent.addView(this, params)
    }

    override fun pause() {
        svgaEffectView.pause()
    }

    override fun play(
        info: BaseEffectInfo<out EffectView2>?,
        callback: EffectCallback?
    ) {
        // Info that is not a SvgaEmotionEntity produces no playback, only error code 100.
        val entity = info as? SvgaEmotionEntity
        currentEntity = entity
        if (entity == null) {
            callback?.onError(100)
            return
        }
        // Slot-machine types use Backward so a frame stays drawn beneath the result overlay
        // instead of being cleared.
        if (entity.emotionInfo.type == EmotionType.SLOT_MACHINE.value || entity.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
            svgaEffectView.fillMode = FillMode.Backward
        } else {
            svgaEffectView.fillMode = FillMode.Clear
        }

        // animType 0 means a plain animation with no result step, looped entity.order times. For
        // example, order 3 with animType 0 gives loopCount 3, and order 3 with animType 2 gives
        // loopCount 0. infiniteLoop depends only on order < 0.
        val isAnimType = entity.animType != 0
        svgaEffectView.isQuickRecycled = !isAnimType
        val loop = if (isAnimType) 0 else entity.order
        val infiniteLoop = (entity.order < 0)
        // For repeatable result entities, slot machines play only PlayRange(0, 1) before the
        // result. Other types skip the animation and show the result at once.
        if (isAnimType && entity.repeatable) {
            if (entity.emotionInfo.type == EmotionType.SLOT_MACHINE.value || entity.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
                svgaEffectView.play(
                    SvgaEffectConfig(
                        url = entity.path,
                        pathType = PathType.FILE,
                        loopCount = loop,
                        playRange = PlayRange(0, 1)
                    ),
                    object : EffectCallback {
                        override fun onPlayStart() {
                            super.onPlayStart()
                        }



                        override fun onError(code: Int) {
                            callback?.onError(code)
                        }

                        override fun onComplete() {
                            // Stored so stop can cancel a slot-machine result that is still being
                            // awaited.
                            resultJob = lifecycleScope.launch {
                                playSlotMachineResult(entity, callback, infiniteLoop)
                            }
                        }

                        override fun onFinish() {
                            super.onFinish()
                            callback?.onFinish()
                        }
                    }
                )
                return
            }
            // Shows the still result straight away without playing the SVGA file.
            lifecycleScope.launch {
                playNormalResult(entity, callback, infiniteLoop)
            }
            return
        }

        svgaEffectView.play(
            SvgaEffectConfig(
                url = entity.path,
                pathType = PathType.FILE,
                loopCount = loop
            ),
            object : EffectCallback {
                override fun onPlayStart() {
                    super.onPlayStart()
                }



                override fun onError(code: Int) {
                    callback?.onError(code)
                }

                // Plain animations end here. Result entities go on to the result step chosen by
                // emotion type.
                override fun onComplete() {
                    if (!isAnimType) {
                        stopAndComplete(callback)
                        return
                    }

                    if (entity.emotionInfo.type == EmotionType.SLOT_MACHINE.value || entity.emotionInfo.type == EmotionType.SLOT_MACHINE2.value) {
                        resultJob = lifecycleScope.launch {
                            playSlotMachineResult(entity, callback, infiniteLoop)
                        }
                    } else {
                        lifecycleScope.launch {
                            playNormalResult(entity, callback, infiniteLoop)
                        }
                    }
                }

                override fun onFinish() {
                    super.onFinish()
                    callback?.onFinish()
                }
            }
        )
    }

    /**
     * Stops the SVGA view before forwarding onComplete, so the caller sees the playback already
     * halted.
     */
    private fun stopAndComplete(
        callback: EffectCallback?
    ) {
        svgaEffectView.stop()
        callback?.onComplete()
    }

    private fun resetSlotMachine() {
        slotMachineView.detachFromParent()
    }

    /**
     * Resolves the result image for this animType and shows it on the SVGA view. If no path
     * exists, playback ends immediately. After resultDuration milliseconds, the image is cleared
     * and completion is reported.
     */
    private suspend fun playNormalResult(
        entity: SvgaEmotionEntity,
        callback: EffectCallback?,
        isInfiniteLoop: Boolean
    ) {
        val resultPath = EmotionModule.getEmotionPath(entity.emotionInfo, entity.animType) ?: run {
            stopAndComplete(callback)
            return
        }
        svgaEffectView.setImageURI(Uri.parse(resultPath))
        val resultDuration = entity.emotionInfo.resultDuration
        // An infinitely looping emotion keeps its result on screen and only reports it as endless
        if (isInfiniteLoop) {
            callback?.onInfiniteLoop()
            return
        }
        // Kept in pendingCallback so stop can cancel it through cancelDelayed before it reports a
        // late completion.
        pendingCallback = Runnable {
            svgaEffectView.setImageURI(null)
            stopAndComplete(callback)
        }.also { runDelayed(it, resultDuration.toLong()) }
    }

    override fun isVisibility(): Boolean = visibility == VISIBLE

    /**
     * The parent check keeps repeated calls from adding the overlay twice. The call suspends until
     * showResult answers. On false, the overlay is detached and playback completes. On true, the
     * result either stays up (infinite loop) or is removed after resultDuration.
     */
    suspend fun playSlotMachineResult(
        entity: SvgaEmotionEntity,
        callback: EffectCallback?,
        isInfiniteLoop: Boolean
    ) {
        if (slotMachineView.parent == null) {
            addView(slotMachineView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        if (!awaitSlotMachineResult(entity.emotionInfo, entity.animType)) {
            resetSlotMachine()
            stopAndComplete(callback)
            return
        }
        if (isInfiniteLoop) {
            callback?.onInfiniteLoop()
            return
        }
        val resultDuration = entity.emotionInfo.resultDuration
        pendingCallback = Runnable {
            resetSlotMachine()
            stopAndComplete(callback)
        }.also { runDelayed(it, resultDuration.toLong()) }
    }

    var pendingCallback: Runnable? = null

    private var resultJob: Job? = null

    /**
     * The entity's animType is passed as the result index.
     */
    private suspend fun awaitSlotMachineResult(info: EmotionInfo, index: Int): Boolean {
        return slotMachineView.showResult(info, index)
    }

    override fun removeFromParent(parent: ViewGroup) {
        parent.removeView(this)
    }

    override fun setMute(mute: Boolean) {
        super.setMute(mute)
    }

    override fun setVisibility(isV: Boolean) {
        visibility = if (isV) VISIBLE else GONE
    }

    /**
     * Halts playback, clears any still result, cancels the slot-machine job, detaches the overlay
     * and cancels the delayed completion, so no callback fires after stop.
     */
    override fun stop() {
        svgaEffectView.stop()
        svgaEffectView.setImageURI(null)
        resultJob?.cancel()
        resetSlotMachine()
        pendingCallback?.let { cancelDelayed(it) }
    }
}
