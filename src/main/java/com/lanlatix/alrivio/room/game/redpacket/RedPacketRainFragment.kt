/*
 * Runs a full-screen, transparent red packet rain dialog. The rain and tap-effect components are
 * built from argument-backed fields, and an optional intro animation chain runs before the rain
 * starts. A coroutine shows the last five seconds of the countdown. Taps reported by the rain
 * component ask the controller for a notice. The controller's result stream updates the reward
 * counter. Rain start loops background music, and rain end stops it and dismisses. onDestroy
 * disables the rain on the controller and stops the music again.
 */
package com.lanlatix.alrivio.room.game.redpacket

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.ext.isViewAvailable
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.sound.data.SoundPriority
import com.lanlatix.frame.sound.data.SoundType
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.sound.data.RedPacketRainSound
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.game.redpacket.redpacketrain.ClickRedPacketEffectComp
import com.lanlatix.alrivio.room.game.redpacket.redpacketrain.RedPacketRainComp
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import databinding.FragmentRedPacketRainBinding
import effectconfig.EffectConfig
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import game.viewmodel.RedPacketRainController

class RedPacketRainFragment : BaseDialogFragment(R.layout.fragment_red_packet_rain),
    RedPacketRainComp.RedPacketListener {

    /**
     * Filled from arguments during onCreate. initViews reads it for the sender header and
     * countdown image, and onRedPacketClick needs its id.
     */
    var redPacketInfo: RedPacketRainInfo? = null
    var remainTime = 0L // 剩余时间(ms)
    var showCountDown = false // 是否显示倒计时

    private val binding by viewBinding(FragmentRedPacketRainBinding::bind)
    /**
     * Nullable, and every use is null-safe, so without a controller taps send nothing and no
     * reward is ever shown.
     */
    private val redPacketViewModel: RedPacketRainController? by fastLazy {
        GameModule.createPanelController(
            requireActivity()
        )
    }

    private var redPacketRainComp: RedPacketRainComp? = null
    private var clickComp: ClickRedPacketEffectComp? = null

    /**
     * Zero means no paying result has arrived yet. The first result supplies the absolute total
     * and later ones only add increments.
     */
    private var myTotalCoin: Long = 0

    override fun resetWindowAttributes(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }

    override fun initComponents() {
        // Passing this as the listener routes start, end and tap events back to onRedPacketStart,
        // onRedPacketEnd and onRedPacketClick.
        redPacketRainComp = RedPacketRainComp(this, binding.textureView, binding.flBoomContainer, this).apply {
            attach()
        }
        clickComp = ClickRedPacketEffectComp(this, binding.flCombo, remainTime).apply {
            attach()
        }
        // The rain is always prepared with the duration, but it only runs here without a
        // countdown. Otherwise runRain waits for the end of the intro animation chain.
        redPacketRainComp?.startRain(remainTime)
        if (!showCountDown) {
            redPacketRainComp?.runRain()
        }
    }

    override fun initViews() {
        redPacketInfo?.also {
            binding.avatar.setImageUrl(it.avatarUrl)
            binding.tvName.text = it.senderNick
            binding.tvTotalCoin.text = it.totalCoinValue.toString()
            if (!it.effectConfig?.countdownImageUrl.isNullOrEmpty()) {
                binding.ivRedPacket.setImageUrl(it.effectConfig?.countdownImageUrl)
            } else {
                binding.ivRedPacket.setImageResource(R.drawable.red_packet_rain_ic)
            }
        }
        if (showCountDown) {
            binding.animView.setConfig(EffectConfig(scaleType = ImageView.ScaleType.CENTER_CROP))
            binding.animView.playAsset("red_packet_rain_bg.mp4")
            binding.animCountDown.setConfig(EffectConfig(1))
            binding.animCountDown.playAsset("red_packet_count_down.mp4")
            binding.animCountDown.setListener(object : AnimListener {
                override fun onPlayEnd() {
                    // Each step of the chain rechecks the view, because the dialog can be
                    // dismissed while an animation is still playing.
                    if (!isViewAvailable) {
                        return
                    }
                    App.instance.soundPlayer.play(RedPacketRainSound.START.soundName)
                    // The content fades out over 500 ms, the top bar fades in over 300 ms, and
                    // only then does the rain start.
                    binding.clContent.animate().alpha(0f).setDuration(500L).withEndAction {
                        showTopContent()
                    }.start()
                }

                private fun showTopContent() {
                    if (!isViewAvailable) {
                        return
                    }
                    binding.clContent.gone()
                    binding.llTopContainer.alpha = 0f
                    binding.llTopContainer.visible()
                    binding.llTopContainer.animate().alpha(1f).setDuration(300L).withEndAction {
                        finishCountDown()
                    }.start()
                }

                private fun finishCountDown() {
                    redPacketRainComp?.runRain()
                }
            })
        } else {
            binding.llTopContainer.visible()
            binding.clContent.gone()
        }
        binding.ivClose.click {
            dismiss()
        }
        binding.tvGetReward.enableFormat = false
        lifecycleScope.launch {
            // For example, 12500 ms gives 12, so the loop runs for 12 down to 0 and shows labels
            // only from 5 to 0, about one second apart.
            var seconds = (remainTime / 1000L).toInt()
            while (seconds >= 0) {
                // 最后5秒显示倒计时
                if (seconds <= 5) {
                    binding.llTopDownTime.visible()
                    binding.tvSecond.text = seconds.toString()
                }
                delay(1000L)
                seconds--
            }
        }
        // Paired with setRainEnabled(false) in onDestroy.
        redPacketViewModel?.setRainEnabled(true)
    }

    override fun observeViewModel() {
        redPacketViewModel?.redPacketResult?.observe(this) { result ->
            when (result) {
                is Resource.Success -> {
                    if (!isViewAvailable) {
                        return@observe
                    }
                    val share = result.data ?: return@observe
                    // Results with zero coins are ignored and do not trigger the tap effect.
                    if (share.coin > 0L) {
                        clickComp?.onButtonTap(true)
                        // For example, a first result with totalCoin 30 shows 30, and a later
                        // result with coin 5 animates the counter to 35.
                        if (myTotalCoin == 0L) {
                            myTotalCoin = share.totalCoin
                            binding.tvGetReward.setValue(myTotalCoin)
                        } else {
                            binding.tvGetReward.increment(share.coin, false)
                        }
                    }
                }

                is Resource.Failure -> {
                    Log.e("tag_red_packet_rain", "tapRedPacketRain: ${result.error}")
                }

                else -> {
                    // No Op
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fills remainTime, redPacketInfo and showCountDown from the fragment arguments.
        Router.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        redPacketViewModel?.setRainEnabled(false)
        App.instance.soundPlayer.stop(RedPacketRainSound.BG.soundName)
    }

    override fun onRedPacketStart() {
        if (!isViewAvailable) {
            return
        }
        // The music is stopped both in onRedPacketEnd and in onDestroy, so it does not outlive the
        // dialog.
        App.instance.soundPlayer.playWithOptions(
            RedPacketRainSound.BG.soundName,
            SoundType.MUSIC,
            SoundPriority.HIGH,
            -1
        )
    }

    override fun onRedPacketEnd() {
        if (!isViewAvailable) {
            return
        }
        App.instance.soundPlayer.stop(RedPacketRainSound.BG.soundName)
        dismiss()
    }

    override fun onRedPacketClick(value: Int?) {
        val redPacketId = redPacketInfo?.redPacketId
        // The tapped value only gates the request and is never sent. Only the redPacketId goes to
        // the controller.
        if (isViewAvailable && !redPacketId.isNullOrEmpty() && value != null) {
            redPacketViewModel?.showNotice(redPacketId)
        }
    }
}
