/*
 * Shows a full-screen, top-anchored dialog with a limited-time gift's description and image taken
 * from rewardInfo. onCreate applies a no-title full-screen style and calls Router.inject. onStart
 * then adjusts the window, because the dialog and its window exist only once the fragment has
 * created them. The send button opens the routed gift panel tagged with the limit-time scene, then
 * closes this dialog.
 */
package com.lanlatix.alrivio.game.rocket.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.lanlatix.frame.mvvm.view.ViewBindingDelegates
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.game.rocket.RewardInfo
import app.game.binding.LimitTimeGiftBinding

class RocketLimitTimeGiftDialog : BaseDialogFragment(R.layout.dialog_rocket_limit_time_gifit) {

    /**
     * When this is null, both the subtitle and the image call receive null.
     */
    var rewardInfo: RewardInfo? = null

    private val binding by ViewBindingDelegates.viewBinding(this, LimitTimeGiftBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
        setStyle(
            DialogFragment.STYLE_NO_TITLE,
            com.lanlatix.alrivio.R.style.FullScreenDialogTheme
        )
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    override fun initViews() {
        super.initViews()
        binding.tvSubTitle.text = rewardInfo?.description
        binding.ivLimitTimeGift.setImageUrl(rewardInfo?.url)
        binding.sendBtn.setOnClickListener {
            (Router.create("/room/send_gift_panel") as? BaseDialogFragment)?.apply {
                arguments = Bundle().apply {
                    putInt("extra_from_scene", FromScene.LIMIT_TIME.scene)
                }
            }?.show(parentFragmentManager, "SendGiftPanel")
            dismiss()
        }
    }

    /**
     * Returns without changes when called before the dialog or its window exists.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return // Return if the dialog is null
        val window = dialog.window ?: return // Return if the window is null
        val params = window.attributes
        params.gravity = Gravity.TOP
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.dimAmount = 0.6f
        // With a transparent window background, only the layout's own drawing shows, and the 0.6
        // dim shades the screen behind it.
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window.attributes = params
        // Taps outside do not close the dialog, so only dismiss or other cancel paths do.
        dialog.setCanceledOnTouchOutside(false)
    }
}
