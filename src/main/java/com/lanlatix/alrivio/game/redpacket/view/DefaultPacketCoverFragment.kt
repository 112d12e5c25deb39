/*
 * Shows the built-in default red packet cover as a preview card. newInstance stores the cover data
 * as an argument, and initViews binds the card only if that argument is present. The card combines
 * a fixed title, a bundled SVGA background and the signed-in user's avatar and name.
 */
package com.lanlatix.alrivio.game.redpacket.view

import android.os.Bundle
import com.lanlatix.frame.mvvm.view.viewBinding
import com.lanlatix.alrivio.commonui.BaseFragment
import com.lanlatix.alrivio.game.R
import com.lanlatix.alrivio.game.redpacket.data.RedPacketCoverItemData
import com.lanlatix.alrivio.module.profile.ProfileModule
import app.game.binding.RedPacketCardBinding
import app.view.ResourceUtils

class DefaultPacketCoverFragment : BaseFragment(R.layout.layout_red_packet_default_cover_item) {

    private val binding by viewBinding(RedPacketCardBinding::bind)

    companion object {
        private const val RED_PACKET_INFO = "red_packet_info"
        fun newInstance(redPackInfo: RedPacketCoverItemData.DefaultRedPacketCoverItemData): DefaultPacketCoverFragment {
            return DefaultPacketCoverFragment().apply {
                arguments = Bundle().apply { putParcelable(RED_PACKET_INFO, redPackInfo) }
            }
        }
    }

    /**
     * Binds in initViews, whereas the custom cover fragment binds in loadData.
     */
    override fun initViews() {
        // The parsed value is discarded. Its absence is the only thing that stops the card from
        // being bound.
        arguments?.getParcelable<RedPacketCoverItemData.DefaultRedPacketCoverItemData>(RED_PACKET_INFO) ?: return

        binding.apply {
            tvRedPacketTitle.text = ResourceUtils.getString(R.string.game_default_cover)
            // Loads a bundled asset by file name rather than a remote frame URL.
            svgaBg.setAsset("headline_red_packet_global.svga")
            ProfileModule.selfUserInfo?.apply {
                ivAvatar.setImageUrl(url)
                tvName.text = name
            }
            tvDesc.text =
                ResourceUtils.getString(R.string.headline_send_lucky_bag)
            ivRightIcon.setActualImageResource(
                R.drawable.headline_red_packet_ic
            )
            // If selfUserInfo is null, the user's avatar, name and send description all stay
            // unset.
            ProfileModule.selfUserInfo?.apply {
                ivMyAvatar.setImageUrl(url)
                tvMyName.text = name
                tvSendDesc.text =
                    ResourceUtils.getString(R.string.headline_send_lucky_bag)
            }
        }
    }
}
