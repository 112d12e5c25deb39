/*
 * Binds a red-packet rain skin to a card with a cover image, an optional validity label, a new
 * badge and a lock overlay, and opens a video preview dialog from the card. Unlocked skins forward
 * taps to RedPacketSkinListener; locked ones lose the root click listener and hide the validity
 * label. The host fragment passed in supplies the child fragment manager used to show
 * RedPacketRainEffectDialog.
 */
package com.lanlatix.alrivio.game.redpacket.viewbinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.game.binding.RainSkinItemBinding
import app.view.ResourceUtils
import app.redpacket2.RedPacketRainSkin
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.click
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.ext.showIf
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.game.redpacket.dialog.RedPacketRainEffectDialog

class RedPacketRainSkinViewBinder(val fragment: Fragment, val listener: RedPacketSkinListener) :
    ItemViewBinder<RedPacketRainSkin, BindingViewHolder<RainSkinItemBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<RainSkinItemBinding>,
        item: RedPacketRainSkin
    ) {
        val binding = holder.binding
        // An empty previewUrl falls back to the bundled skin background drawable.
        if (item.previewUrl.isNotEmpty()) {
            binding.ivRedPacketCover.setImageUrl(item.previewUrl)
        } else {
            binding.ivRedPacketCover.setActualImageResource(com.lanlatix.alrivio.game.R.drawable.game_red_packet_skin_bg)
        }
        binding.root.isSelected = item.isSelected
        // validPeriod is multiplied by 1000 before millisToDays, so it is treated as seconds:
        // 86400 becomes 86,400,000 ms. Zero or a negative value hides the label.
        if (item.validPeriod > 0) {
            binding.tvPeriod.show()
            binding.tvPeriod.text = ResourceUtils.getString(
                R.string.commonui_days, TimeUtils.millisToDays(
                    item.validPeriod * 1000
                )
            )
        } else {
            binding.tvPeriod.hide()
        }

        binding.tvNew.showIf(item.showNew)

        // 是否是锁定的皮肤
        if (item.isLock) {
            binding.lockGroup.show()
            binding.tvPeriod.hide()
            // Removes the root's OnClickListener so a locked skin has no path to onSkinClick.
            binding.root.setOnClickListener(null)
        } else {
            binding.lockGroup.hide()
            binding.root.click {
                listener.onSkinClick(item)
            }
        }

        // The preview button is wired for locked and unlocked skins alike. The video URL travels
        // in the dialog's arguments under extra_preview_video_url, and the child fragment manager
        // ties the dialog to the host fragment.
        binding.tvView.click {
            val fragManager = fragment.childFragmentManager
            val bundle = Bundle()
            bundle.putString("extra_preview_video_url", item.previewVideoUrl)
            val dialog = RedPacketRainEffectDialog::class.java.newInstance()
            dialog.arguments = bundle
            dialog.show(fragManager)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<RainSkinItemBinding> {
        val binding = RainSkinItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
