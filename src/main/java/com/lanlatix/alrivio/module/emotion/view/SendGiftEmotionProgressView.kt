/*
 * Shows a user's progress toward unlocking an emotion by sending gifts. The view has an animated
 * background, the emotion's own animation, a tip line, a proportional progress bar and an action
 * button. Callers push state through updateProgress, which hides the view when there is no unlock
 * progress and otherwise refreshes the widgets from the data and the progress object. The only
 * state kept between calls is animPath, so the emotion animation restarts only when its path
 * changes. Depending on the UI type, the button opens either the gift-sending panel or the emotion
 * panel through the router.
 */
package com.lanlatix.alrivio.module.emotion.view

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenUtils as RtlUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectEntity
import databinding.ViewSendGiftEmotionProgressBinding
import effectconfig.EffectConfig
import app.emotion2.EmotionUnlockProgress
import app.view.ResourceUtils
import kotlin.math.max
import kotlin.math.min

class SendGiftEmotionProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewSendGiftEmotionProgressBinding
    /**
     * Holds the animation path last applied to emotionEffect, which may be null. It is compared on
     * each update so an unchanged path does not restart playback.
     */
    private var animPath: String? = null

    init {
        binding = ViewSendGiftEmotionProgressBinding.inflate(LayoutInflater.from(context), this)
        // Mirrors the background horizontally in right-to-left layouts.
        binding.animBg.scaleX = if (RtlUtil.isRtl()) -1f else 1f
        // FIT_XY stretches the background animation to the view's bounds whatever its aspect
        // ratio.
        binding.animBg.setConfig(EffectConfig(scaleType = ImageView.ScaleType.FIT_XY))
        binding.animBg.playAsset("emotion_send_gift_tips_bg.tcmp4")
    }

    private fun showEmotionPanel(emotionId: Int?) {
        // Prefers the activity hosting this view and falls back to the current activity. It
        // returns without showing anything if neither is a FragmentActivity.
        val fm = ((findActivity() ?: AppUtil.currentActivity()) as? FragmentActivity)?.supportFragmentManager ?: return
        val fragment = Router.getFragment("/emotion") as BottomDialogFragment? ?: return
        val bundle = Bundle().apply {
            putBoolean("extra_is_embed", false)
            putSerializable("extra_scene", SendEmotionScene.MIC)
            // A null emotion id is passed as 0.
            putInt("extra_select_emotion_id", emotionId ?: 0)
        }
        fragment.arguments = bundle
        fragment.show(fm)
    }

    private fun showSendGiftPanel(giftId: Long?) {
        val fm = ((findActivity() ?: AppUtil.currentActivity()) as? FragmentActivity)?.supportFragmentManager ?: return
        val fragment = Router.getFragment("/room/send_gift_panel") as BaseDialogFragment? ?: return
        val bundle = Bundle().apply {
            putInt(
                "extra_from_scene",
                FromScene.IN_ROOM.scene
            )
            // A null gift id is passed as 0.
            putLong("extra_default_gift_id", giftId ?: 0L)
        }
        fragment.arguments = bundle
        fragment.show(fm)
    }

    /**
     * EMOTION_TO_GIFT types label the button send and open the gift panel, while GIFT_TO_EMOTION
     * types label it check and open the emotion panel. The _HIDE_BTN variants keep that behaviour
     * but hide the button.
     */
    enum class UIType {
        EMOTION_TO_GIFT,
        EMOTION_TO_GIFT_HIDE_BTN,

        GIFT_TO_EMOTION,
        GIFT_TO_EMOTION_HIDE_BTN,
    }

    fun updateProgress(
        uiType: UIType,
        data: SendGiftEmotionProgressData,
        clickButton: (() -> Unit)?
    ) {
        with(data) {
            // Without progress data the view is hidden and nothing else is touched, so the
            // previous texts and animation stay in place.
            if (unlockProgress == null) {
                hide()
                return
            }
            show()
            unlockProgress.run {
                val unlockGivenCount = numberGiven
                val totalCount = unlockCondition
                val showExpireTime = rewardGrantedTime
                val isProgress = locked
                val isUnlocked = !locked
                // Resets and re-adds the animation only when the path differs from the last one. A
                // change to null clears it without adding a new one.
                if (animPath != emotionAnimPath) {
                    animPath = emotionAnimPath
                    binding.emotionEffect.reset()
                    if (emotionInfo != null && emotionAnimPath != null) {
                        binding.emotionEffect.addEffect(
                            EmotionEffectEntity(
                                emotionAnimPath,
                                emotionInfo = emotionInfo,
                                order = -1,
                                repeatable = false
                            )
                        )
                    }
                }

                binding.tvTip.text = ResourceUtils.getString(
                    R.string.emotion_unlock_progress_tip,
                    totalCount,
                    emotionInfo?.name.orEmpty(),
                    if (showExpireTime < 0) {
                        ResourceUtils.getString(R.string.common_expire_permanent)
                    } else {
                        showExpireTime
                    }
                )
                binding.vProgress.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    matchConstraintPercentWidth = if (isProgress) {
                        // Width fraction while still locked. For example, 3 given out of 10 gives
                        // 0.3. If unlockCondition is 0, the divisor becomes 1, so 3 given yields
                        // 3, clamped to 1. When unlocked, the bar is always full.
                        min(1f, unlockGivenCount / max(1, totalCount).toFloat())
                    } else 1f
                }
                binding.tvProgressCurrent.text = unlockGivenCount.toString()
                binding.tvProgressTotal.text = " / $totalCount"
                // The numeric counter shows only while locked, and the unlocked label shows only
                // once unlocked.
                binding.progressValGroup.setVisible(isProgress)
                binding.tvUnlock.setVisible(isUnlocked)
                binding.tvBtn.setVisible(uiType in listOf(UIType.EMOTION_TO_GIFT, UIType.GIFT_TO_EMOTION))
                binding.tvBtn.text =
                    ResourceUtils.getString(if (uiType in listOf(UIType.EMOTION_TO_GIFT, UIType.EMOTION_TO_GIFT_HIDE_BTN)) R.string.common_send else R.string.common_check)
                // Replaces any earlier listener on each update. The caller's callback runs before
                // the panel is shown.
                binding.tvBtn.setOnClickListener {
                    clickButton?.invoke()
                    if (uiType in listOf(UIType.EMOTION_TO_GIFT, UIType.EMOTION_TO_GIFT_HIDE_BTN)) {
                        showSendGiftPanel(giftId)
                    } else {
                        showEmotionPanel(emotionInfo?.id)
                    }
                }
            }
        }
    }

    companion object {
    }

    /**
     * An animation is added only when both emotionInfo and emotionAnimPath are non-null. A null
     * unlockProgress hides the whole view.
     */
    data class SendGiftEmotionProgressData(
        val emotionInfo: EmotionInfo?,
        val unlockProgress: EmotionUnlockProgress?,
        val emotionAnimPath: String?
    )
}
