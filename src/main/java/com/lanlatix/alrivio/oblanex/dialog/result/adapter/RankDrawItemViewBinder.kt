/*
 * Binds one RankDrawResult into a MultiType list row. onCreateViewHolder inflates an
 * ItemRankDrawBinding without attaching it to the parent, and onBindViewHolder hands each item to
 * the holder's bindResult. bindResult fills the avatar, name, coins and points, and routes avatar
 * and follow clicks to the shared RankWinItemListener. Every view's visibility is set in both
 * branches on each bind, so a recycled row never keeps state from its previous item.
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
import com.lanlatix.alrivio.oblanex.data.RankDrawResult
import com.lanlatix.alrivio.module.account.AccountModule
import databinding.ItemRankDrawBinding
import sound.click.setSoundClickListener

class RankDrawItemViewBinder(
    val listener: RankWinItemListener
) : ItemViewBinder<RankDrawResult, RankDrawItemViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ItemRankDrawBinding) : BindingViewHolder<ItemRankDrawBinding>(binding) {
        fun bindResult(result: RankDrawResult) {
            binding.vAvatar.setImageUrl(result.playerInfo?.avatarUrl)
            binding.tvName.text = result.playerInfo?.playerName

            // When playerInfo is null, the click does nothing; otherwise the listener receives
            // only the player id.
            binding.vAvatar.setSoundClickListener {
                result.playerInfo?.let {
                    listener.onAvatarClick(it.playerId)
                }
            }

            binding.rightFollowBtn.setSoundClickListener {
                result.playerInfo?.let {
                    // The passed callback hides the button, so the listener decides when it counts
                    // as followed; a later rebind shows it again unless isFollowed is true.
                    listener.onFollowClick(it.playerId) {
                        binding.rightFollowBtn.hide()
                    }
                }
            }

            // The current user's own entry has no follow button and shows the shadow instead.
            if (result.playerInfo?.playerId == AccountModule.getUid()) {
                binding.rightFollowBtn.hide()
                binding.ivShadow.show()
            } else {
                // isFollowed is only consulted for other players.
                if (result.isFollowed) {
                    binding.rightFollowBtn.hide()
                } else {
                    binding.rightFollowBtn.show()
                }
                binding.ivShadow.hide()
            }

            // A null playerResult or reward counts as 0, so reward 5 shows the block with "5",
            // while 0 or a negative value hides it.
            if ((result.playerResult?.reward ?: 0) > 0) {
                binding.clCoins.show()
                binding.tvCoins.text = result.playerResult?.reward?.toString().orEmpty()
            } else {
                binding.clCoins.hide()
            }

            // The score comes from result.result, which is read without any null check, and is
            // formatted through a string resource.
            binding.tvPoint.text =
                ResourceUtils.getString(R.string.common_point_value, result.result.score.toString())
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ItemRankDrawBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, item: RankDrawResult) {
        holder.bindResult(item)
    }
}
