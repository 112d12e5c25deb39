/*
 * Shows a full-screen red-packet rain preview dialog. RedPacketRainInfo, set through Router.inject
 * in onCreate, supplies the sender's avatar, nickname and grab start time. A lifecycle-bound
 * coroutine counts down whole seconds and closes the dialog once no more than five seconds remain.
 * The view pops in with an overshoot scale animation over a transparent, full-size window.
 */
package com.lanlatix.alrivio.room.game.redpacket

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ViewClickUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.room.R
import effectconfig.EffectConfig
import databinding.DialogRedPacketPreviewBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class RedPacketPreviewFragment : BaseDialogFragment(R.layout.dialog_red_packet_preview) {
    private val binding: DialogRedPacketPreviewBinding by ViewBindingDelegates.viewBinding(this, DialogRedPacketPreviewBinding::bind)

    var redPacketRainInfo: RedPacketRainInfo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)

    }

    override fun initViews() {
        binding.animBg.also {
            it.setConfig(
                EffectConfig(
                    loopCount = 1,
                    scaleType = ImageView.ScaleType.CENTER_CROP,
                )
            )
            // With loopCount 1 the background video plays once and is not repeated.
            it.playAsset("preview_bg_anim.mp4")
        }

        // The background still plays without info, but the avatar, name, countdown and confirm
        // click are all skipped.
        val packetInfo = redPacketRainInfo ?: return
        binding.avatar.setImageUrl(packetInfo.avatarUrl)
        binding.tvName.text = packetInfo.senderNick
        // Milliseconds left until grabbing opens; this is negative if the start time has already
        // passed.
        var countDown = packetInfo.grabStartTime - System.currentTimeMillis()
        lifecycleScope.launch {
            // For 8,300 ms this shows 8s, 7s, 6s and 5s, then stops at 4,300 and dismisses after
            // about four seconds. At 5,000 ms or less it dismisses at once.
            while (countDown > 5000L) {
                binding.tvCountDown.text = "${countDown / 1000}s"
                delay(1000L)
                countDown -= 1000L
            }
            dismiss()
        }
        ViewClickUtil.setOnIntervalClickListener(binding.tvConfirm) {
            dismiss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.scaleX = 0f
        view.scaleY = 0f
        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(250)
            .setInterpolator(OvershootInterpolator(1.5f))
            .start()
    }

    override fun resetWindowAttributes(window: Window) {
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Lets the window draw behind the system bars.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

}
