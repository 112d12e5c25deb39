/*
 * Shows one reward, with an optional title and an image, in a full-screen dialog held at the top
 * over a dark dim. onCreate reads the reward name and image URL from the fragment arguments, and
 * initViews uses them to fill the views. The title row appears, with a gold horizontal gradient,
 * only when a name is present.
 */
package com.lanlatix.alrivio.level

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import app.level.binding.LevelHeaderBinding
import app.view.ResourceUtils
import com.lanlatix.frame.commonui.fresco.NetworkImageView
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.ext.setHorizontalGradient

class LevelRewardPreviewDialog : BaseDialogFragment(R.layout.dialog_level_reward_preview) {

    companion object {
        const val TAG = "LevelRewardPreviewDialog"
    }

    /**
     * onCreate replaces any value set earlier with the "key_reward_name" argument, which is null
     * when that argument is absent.
     */
    var rewardName: String? = null

    var imgUrl: String? = null

    override val fgTag: String = TAG

    override val canceledOnTouchOutside = false

    private val binding by viewBinding(LevelHeaderBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        rewardName = arguments?.getString("key_reward_name")
        imgUrl = arguments?.getString("key_reward_img")
    }

    override fun onStart() {
        super.onStart()
        resetDialogAttributes()
    }

    /**
     * Fills the screen with a transparent window, anchors it at the top and dims what lies behind
     * to 0.85.
     */
    private fun resetDialogAttributes() {
        val dialog = dialog ?: return
        val window = dialog.window ?: return
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val windowAttrs = window.attributes
        windowAttrs.gravity = Gravity.TOP
        windowAttrs.dimAmount = 0.85f
        window.attributes = windowAttrs
    }

    override fun initViews() {
        // A null or empty name hides the title and both side images. Otherwise all three are shown
        // and the title is shaded from the first colour at 0 to the second at 1.
        if (rewardName.isNullOrEmpty()) {
            binding.ivTitleLeft.gone()
            binding.tvTitle.gone()
            binding.ivTitleRight.gone()
        } else {
            binding.ivTitleLeft.show()
            binding.tvTitle.show()
            binding.ivTitleRight.show()
            binding.tvTitle.text = rewardName
            binding.tvTitle.setHorizontalGradient(
                listOf(
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFD598),
                    ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF3DB)
                ),
                listOf(0f, 1f)
            )
        }
        binding.ivImg.setImageUrl(imgUrl)

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }
}
