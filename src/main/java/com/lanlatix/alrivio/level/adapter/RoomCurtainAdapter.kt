/*
 * Binds the room-curtain reward card: its title, a fixed description, the required level, the
 * received state and a curtain image. The image URL lives in the companion object, so every card
 * uses the same image. bindItem also forces the image box to a fixed aspect ratio before loading
 * it.
 */
package com.lanlatix.alrivio.level.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.level.LevelRoomCurtainData
import app.level.binding.LevelRewardItemBinding2
import app.view.ResourceUtils
import com.lanlatix.frame.oss.ossService
import com.lanlatix.alrivio.commonui.ext.setReceivedState
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.level.R

class RoomCurtainAdapter : ItemViewBinder<LevelRoomCurtainData, RoomCurtainAdapter.RoomCurtainHolder>() {

    companion object {
        /**
         * Resolved once for the class and shared by every adapter instance, unlike the
         * per-instance URL in LevelUpgradeAdapter.
         */
        private val curtainImageUrl = ossService().getUrl("/big_img/level/level_reward_room_curtain_animation.png")
    }

    inner class RoomCurtainHolder(binding: LevelRewardItemBinding2) : BindingViewHolder<LevelRewardItemBinding2>(binding) {
        fun bindItem(item: LevelRoomCurtainData) {
            binding.tvTitle.text = item.title
            binding.levelLimit.text = ResourceUtils.getString(R.string.level_curtain_desc)
            binding.tvLevelLimit.text = ResourceUtils.getString(R.string.level_level_num_2, item.level.toString())
            binding.receivedLabel.setReceivedState(item.received)
            val imageView = binding.ivImg
            val params = imageView.layoutParams as ConstraintLayout.LayoutParams
            // Fixes the image box to a 630:494 width-to-height ratio so its height follows the
            // card's width before the image arrives. Assigning layoutParams back makes the view
            // apply the changed ratio.
            params.dimensionRatio = "630:494"
            imageView.layoutParams = params
            imageView.setImageUrl(curtainImageUrl)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): RoomCurtainHolder {
        val binding = LevelRewardItemBinding2.inflate(inflater, parent, false)
        return RoomCurtainHolder(binding)
    }

    override fun onBindViewHolder(holder: RoomCurtainHolder, item: LevelRoomCurtainData) {
        holder.bindItem(item)
    }
}
