/*
 * Gives feedback for red packet taps. Each successful tap registers a hit with a combo counter,
 * updates the tier banner, vibrates and plays a button sound. onCreate runs setupComboSystem,
 * which sets both lateinit fields, so it must run before any tap or onDestroy. The counter's
 * callbacks show, pulse and hide the banner. showCombo changes the banner's text, background,
 * effect and sound only when a count starts a tier.
 */
package com.lanlatix.alrivio.room.game.redpacket.redpacketrain

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import animation.ComboCounter
import animation.ScaleBounceAnimator
import com.lanlatix.frame.effect.view.EffectViewHelper
import com.lanlatix.frame.effect.view.WeAnimView
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.text.WenextTextView
import com.lanlatix.alrivio.module.sound.data.RedPacketRainSound
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.game.redpacket.data.RedRocketCombo
import mvvm.LifecycleBoundComponent

class ClickRedPacketEffectComp(
    lifecycleOwner: LifecycleOwner,
    private val comboFlView: ConstraintLayout,
    private val sessionId: Long,
) :
    LifecycleBoundComponent(lifecycleOwner) {

    private lateinit var comboFlAnimator: ScaleBounceAnimator

    private lateinit var comboManager: ComboCounter

    /**
     * The cast is to a nullable type, so a missing service yields null and vibrate then does
     * nothing.
     */
    private val vibratorLazy = lazy {
        val vib = AppUtil.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?
        vib
    }

    private val vibrator get() = vibratorLazy.value

    fun onButtonTap(success: Boolean) {
        // Failed taps register no hit and play no sound.
        if (!success) return
        comboManager.registerHit()
        showCombo(comboManager.comboCount)
        vibrate()
        App.instance.soundPlayer.play(RedPacketRainSound.BTN.soundName)
    }

    fun showCombo(count: Int) {
        val combo = RedRocketCombo.Companion.findComboForCount(count)
        // Acts only on a tier's first count. Count 5 switches the banner to GREAT, while 6 and 7
        // leave it unchanged.
        if (combo != null && count == combo.range.first) {
            val comboFlTextView = comboFlView.findViewById<WenextTextView>(R.id.tv_combo)
            // GOOD and GREAT use the larger size, and the labels from EXCELLENT onward use 24.
            if (count in 3..7) {
                comboFlTextView.textSize = 30f
            } else {
                comboFlTextView.textSize = 24f
            }
            comboFlTextView.text = combo.content
            val comboFlBgView = comboFlView.findViewById<AppCompatImageView>(R.id.iv_bg)
            comboFlBgView.setImageResource(combo.bgDrawable)
            val comboFlAnimView = comboFlView.findViewById<View>(R.id.anim_combo)
            EffectViewHelper.play(comboFlAnimView as WeAnimView, combo.asset)
            App.instance.soundPlayer.play(combo.soundName)
        }
    }

    fun setupComboSystem() {
        comboFlAnimator = ScaleBounceAnimator(comboFlView)
        comboManager = ComboCounter(
            onComboStart = { comboFlAnimator.show() },
            onComboUpdate = {
                // 只在 3、5、8、10、15的combo更新时显示
                if (RedRocketCombo.Companion.getRangeStarts().contains(
                        comboManager.comboCount
                    ) && comboManager.comboCount != 3
                ) {
                    // At tier starts 5, 8, 10 and 15 the banner pops in again with the new tier's
                    // text (showCombo sets it); 3 is the combo's start, other counts pulse.
                    comboFlAnimator.show()
                    // Returning here skips the pulse, so a tier start shows the banner instead of
                    // pulsing it.
                    return@ComboCounter
                }
                comboFlAnimator.pulse()
            },
            onComboEnd = { comboFlAnimator.hide() }
        )
        comboManager.setComboWindow(sessionId)
    }

    fun vibrate() {
        // The lazy value is resolved once, so the later vibrator call sees the same instance.
        val vib = vibrator ?: return
        if (!vib.hasVibrator()) {
            return
        }
        // Any exception from the 50 ms vibration is swallowed, so a tap never fails because of it.
        try {
            vibrator?.vibrate(50L)
        } catch (e: Exception) {
        }
    }

    override fun onCreate() {
        super.onCreate()
        setupComboSystem()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stopping the counter before cancelling the animations keeps pending combo callbacks from
        // restarting banner animations.
        comboManager.stop()
        comboFlAnimator.cancelAll()
    }
}
