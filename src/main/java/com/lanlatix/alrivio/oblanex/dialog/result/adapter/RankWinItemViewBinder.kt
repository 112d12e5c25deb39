/*
 * Binds ranking result rows in a MultiType list: the binder inflates one item layout per row, and
 * the inner view holder fills in avatar, name, reward and score from a RankWinResult. Taps go to
 * the shared RankWinItemListener with the player's id. A follow tap passes a callback that hides
 * that row's follow button. The signed-in user's own row never shows the follow button and shows
 * the shadow view instead.
 */
package com.lanlatix.alrivio.oblanex.dialog.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.oblanex.data.RankWinResult
import com.lanlatix.alrivio.module.account.AccountModule
import sound.setSoundClickListener
import databinding.ItemRankWinBinding

class RankWinItemViewBinder(
    val listener: RankWinItemListener
) : ItemViewBinder<RankWinResult, RankWinItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RankWinResult) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemRankWinBinding.inflate(inflater, parent, false))
    }

    /**
     * Inner class so the click handlers can reach the binder's listener.
     */
    inner class ViewHolder(binding: ItemRankWinBinding) : BindingViewHolder<ItemRankWinBinding>(binding) {

        fun update(result: RankWinResult) {
            binding.vAvatar.setImageUrl(result.playerInfo?.avatarUrl)
            binding.tvPlayerName.text = result.playerInfo?.playerName
            // Click handlers are set again on every bind, so they capture the current item; a tap
            // does nothing when the player id is missing.
            binding.vAvatar.setSoundClickListener {
                result.playerInfo?.playerId?.let {
                    listener.onAvatarClick(it)
                }
            }
            binding.rightFollowBtn.setSoundClickListener {
                result.playerInfo?.playerId?.let {
                    listener.onFollowClick(it) {
                        binding.rightFollowBtn.hide()
                    }
                }
            }
            // Each branch sets the visibility of both views, since a recycled holder keeps the
            // visibility left by an earlier row.
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                binding.rightFollowBtn.hide()
                binding.ivShadow.show()
            } else {
                if (result.isFollowed) {
                    binding.rightFollowBtn.hide()
                } else {
                    binding.rightFollowBtn.show()
                }
                binding.ivShadow.hide()
            }
            // 显示奖励
            if ((result.playerResult?.reward ?: 0) > 0) {
                binding.clCoins.show()
                binding.tvCoins.text = result.playerResult?.reward?.toString() ?: ""
            } else {
                binding.clCoins.hide()
            }
            binding.tvPoint.text = ResourceUtils.getString(R.string.common_point_value, result.result.score.toString())
        }
    }
}
