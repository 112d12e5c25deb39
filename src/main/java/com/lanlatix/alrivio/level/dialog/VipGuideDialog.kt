/*
 * Centered dialog telling the user an action is blocked until they hold a VIP level, with a button
 * that opens the VIP web page. onCreate injects blockType and blockVipLevel from the arguments.
 * initViews picks the icon, description and button text from blockType. onStart sizes the window
 * to 303dp wide with a transparent background and half dimming.
 */
package com.lanlatix.alrivio.level.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.ScreenUtils
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.level.R
import app.level.binding.LevelJoinVipBinding as DialogVipGuideBinding
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.level.data.VipBlockType
import app.view.ResourceUtils
import app.webconfig.WebUrlConfig

class VipGuideDialog : BaseDialogFragment(R.layout.dialog_vip_guide) {

    private val binding by viewBinding(DialogVipGuideBinding::bind)

    var blockType: Int? = null

    var blockVipLevel: Int? = null

    override fun initViews() {
        super.initViews()
        binding.btnClose.setOnClickListener {
            dismiss()
        }

        // Opens vipUrl with "?buyLevel=N" appended when blockVipLevel is set (6 gives
        // "?buyLevel=6"), and vipUrl alone when it is null. Nothing happens and the dialog stays
        // open when there is no activity.
        binding.btnJoinVip.setOnClickListener {
            activity?.let {
                Router.navigate(it, "/web/full_screen")
                    .putExtra(
                        "extra_url",
                        "${WebUrlConfig.vipUrl}${
                            blockVipLevel?.let {
                                "?buyLevel=${it}"
                            } ?: ""
                        }"
                    )
                    .start()
                dismiss()
            }
        }

        // Both values are assigned in every branch below, so each block type ends with exactly one
        // icon and one description.
        val iconRes: Int
        val descText: String
        when (blockType) {
            VipBlockType.SendVipGift.type -> {
                iconRes = R.drawable.level_vip_gift_icon
                val blockLevel: Int = blockVipLevel ?: 0
                // A null level counts as 0. Above 4, such as 5, the level name appears twice in
                // the description and once on the button. At 4 or below, the generic text and
                // label are used.
                if (blockLevel > 4) {
                    val name = LevelModule.instance.getLevelName(blockLevel)
                    descText = ResourceUtils.getString(
                        com.lanlatix.alrivio.R.string.common_can_not_send_level_vip_gift,
                        name,
                        name
                    )
                    binding.btnJoinVip.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_go_open_vip, name)
                } else {
                    descText = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_can_not_send_vip_gift)
                    binding.btnJoinVip.text = ResourceUtils.getString(R.string.level_join_vip)
                }

            }

            // The description always names level 4, and the button keeps its layout text.
            VipBlockType.OpenSuperMic.type -> {
                iconRes = R.drawable.level_super_mic_ic
                descText = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_can_not_open_super_mic, LevelModule.instance.getLevelName(4))
            }

            else -> {
                // An unknown blockType clears the icon with resource 0 and leaves the description
                // empty.
                iconRes = 0
                descText = ""
            }
        }
        binding.ivIcon.setImageResource(iconRes)
        binding.tvDesc.text = descText
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Router.inject(this)
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Runs on every onStart, so returning to the dialog reapplies the size, background and dim.
     */
    private fun resetDialogAttributes() {
        dialog?.window?.run {
            setLayout(
                ScreenUtils.dpToPx(303f),
                WindowManager.LayoutParams.WRAP_CONTENT
            )
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Assigning the attributes back pushes the changed gravity and dim amount to the
            // window.
            attributes = attributes.apply {
                gravity = Gravity.CENTER
                dimAmount = 0.5f
            }
        }
    }
}
