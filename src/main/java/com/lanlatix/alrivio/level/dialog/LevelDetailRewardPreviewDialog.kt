/*
 * Bottom dialog that previews one level reward: the title shows the name, and the reward shows
 * from the img URL as either a static image or an SVGA animation. onCreate injects name, img and
 * animType from the fragment arguments. initViews uses animType to decide which of the two views
 * gets the URL.
 */
package com.lanlatix.alrivio.level.dialog

import android.os.Bundle
import com.lanlatix.frame.effect.data.EffectAnimType
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.level.R
import app.level.binding.LevelSvgaItemBinding as DialogLevelDetailRewardPreviewBinding

class LevelDetailRewardPreviewDialog : BottomDialogFragment(R.layout.dialog_level_detail_reward_preview) {

    private val binding by viewBinding(DialogLevelDetailRewardPreviewBinding::bind)

    var name: String? = ""

    var img: String? = ""

    var animType: Int? = 0

    override fun initViews() {
        super.initViews()
        // If animType matches neither type, neither view is shown or hidden here and no URL is
        // loaded. The title is still set.
        when (animType) {
            EffectAnimType.IMAGE.type -> {
                binding.ivImg.setImageUrl(img)
                binding.ivImg.show()
                binding.svgaImg.hide()
            }

            EffectAnimType.SVGA.type -> {
                binding.ivImg.hide()
                binding.svgaImg.show()
                binding.svgaImg.setUrl(img)
            }
        }
        binding.tvTitle.text = name
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, com.lanlatix.alrivio.R.style.FullScreenDialogTheme)
        Router.inject(this)
    }
}
