/*
 * Shows a full-screen transparent dialog that plays an effect animation once from url and closes
 * when it ends, fails or the close icon is tapped. In onCreate, Router.inject fills url from the
 * fragment arguments, as the companion binder does by copying "extra_preview_video_url". This has
 * to happen before url is passed to setFile in initViews.
 */
package com.lanlatix.alrivio.game.redpacket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.lanlatix.frame.effect.view.AnimListener
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.databinding.DialogRedPacketRainEffectBinding
import effectconfig.EffectConfig

internal class RedPacketRainEffectDialog : BaseDialogFragment(R.layout.dialog_red_packet_rain_effect) {

    /**
     * Stays empty unless injection finds the argument; the binder keeps this value when the key is
     * absent.
     */
    var url: String = ""

    private val binding: DialogRedPacketRainEffectBinding by viewBinding(DialogRedPacketRainEffectBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun initViews() {
        // The effect plays once; onPlayEnd then dismisses the dialog, and onPlayError dismisses it
        // too, so a bad file leaves no empty overlay.
        binding.animView.setConfig(EffectConfig(loopCount = 1))
        binding.animView.setListener(object : AnimListener {
            override fun onPlayEnd() {
                dismiss()
            }

            override fun onPlayError(errorCode: String) {
                dismiss()
            }
        })
        // This call comes after setConfig and setListener, so the single-loop config and the
        // dismiss callbacks are already set when the file is handed over.
        binding.animView.setFile(url)
        binding.closeIcon.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Makes the window cover the whole screen with a transparent background and lets it draw the
     * system bar backgrounds, so only the animation and the close icon show.
     */
    override fun resetWindowAttributes(window: Window) {
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    }
}
