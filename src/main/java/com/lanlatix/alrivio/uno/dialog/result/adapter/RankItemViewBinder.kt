/*
 * Binds a RankResult to one result row of a MultiType list, styling it by finishing rank 1 to 4
 * and filling in the avatar, name, follow button, coin reward and score. Avatar and follow taps
 * are forwarded to the RankItemListener given to the binder. The holders are reused across items,
 * so update overwrites each view property it touches for the new item.
 */
package com.lanlatix.alrivio.uno.dialog.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import sound.setSoundClickListener
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.uno.R
import com.lanlatix.alrivio.uno.data.RankResult
import com.lanlatix.alrivio.uno.databinding.UnoRankItemBinding
import app.view.ResourceUtils
import unitconvert.scaleIntToInt

class RankItemViewBinder(val listener: RankItemListener): ItemViewBinder<RankResult, RankItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RankResult) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = UnoRankItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: UnoRankItemBinding) : BindingViewHolder<UnoRankItemBinding>(binding) {

        fun update(result: RankResult) {
            // A rank other than 1 to 4 matches no branch, so the backgrounds, tag padding and coin
            // colours stay as the holder last had them.
            when (result.result.rank) {
                1 -> {
                    binding.ivRankBg.setImageResource(R.drawable.uno_game_result_win_bg)
                    binding.ivWinTag.setImageResource(R.drawable.uno_result_no_1_ic)
                    // Padding is reset to zero because a reused holder may still carry the padding
                    // set for ranks 3 and 4.
                    binding.ivWinTag.setPadding(0, 0, 0, 0)
                    binding.tvCoins.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFF964))
                    binding.tvCoins.setBackgroundResource(R.drawable.uno_game_result_reward_item_bg)
                }
                2 -> {
                    binding.ivRankBg.setImageResource(R.drawable.uno_game_result_lose_bg)
                    binding.ivWinTag.setImageResource(R.drawable.uno_result_no_2_ic)
                    binding.ivWinTag.setPadding(0, 0, 0, 0)
                    binding.tvCoins.setBackgroundResource(R.drawable.uno_game_result_reward_item_lose_bg)
                    binding.tvCoins.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))

                }
                3 -> {
                    binding.ivRankBg.setImageResource(R.drawable.uno_game_result_lose_bg)
                    binding.ivWinTag.setImageResource(R.drawable.uno_result_no_3_ic)
                    // Ranks 3 and 4 inset their tag icon by scaleIntToInt(10) on every side,
                    // unlike ranks 1 and 2.
                    val padding = scaleIntToInt(10)
                    binding.ivWinTag.setPadding(padding, padding, padding, padding)
                    binding.tvCoins.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    binding.tvCoins.setBackgroundResource(R.drawable.uno_game_result_reward_item_lose_bg)
                }
                4 -> {
                    binding.ivRankBg.setImageResource(R.drawable.uno_game_result_lose_bg)
                    binding.ivWinTag.setImageResource(R.drawable.uno_result_no_4_ic)
                    val padding = scaleIntToInt(10)
                    binding.ivWinTag.setPadding(padding, padding, padding, padding)
                    binding.tvCoins.setTextColor(ResourceUtils.getColor(com.lanlatix.alrivio.R.color.white))
                    binding.tvCoins.setBackgroundResource(R.drawable.uno_game_result_reward_item_lose_bg)
                }
            }
            val player = result.playerInfo
            // A null playerInfo passes a null URL and leaves the name empty.
            binding.vAvatar.setImageUrl(player?.avatarUrl)
            binding.tvPlayerName.text = result.playerInfo?.playerName
            // The tap is ignored when playerInfo is null, so onAvatarClick never receives a
            // made-up id.
            binding.vAvatar.setSoundClickListener {
                result.playerInfo?.let {
                    listener.onAvatarClick(it.playerId)
                }
            }
            when (result.followed) {
                // An unknown follow state is treated like already followed, and the button is
                // hidden.
                true, null -> {
                    binding.rightFollowBtn.hide()
                }
                false -> {
                    binding.rightFollowBtn.show()
                    // Enabled, text and icon are set again on every bind because a reused holder
                    // may have been changed elsewhere.
                    binding.rightFollowBtn.isEnabled = true
                    binding.rightFollowBtn.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_follow)
                    binding.rightFollowBtn.setLeftDrawableRes(com.lanlatix.alrivio.R.drawable.common_add_follow_white_ic)
                    binding.rightFollowBtn.setSoundClickListener {
                        // Falls back to id 0L when playerInfo is null, and passes the row's rank
                        // along with the id.
                        listener.onFollowClick(player?.playerId ?: 0L, result.result.rank)
                    }
                }
            }

            // Zero or negative coins hide the whole reward block; for example, coin 25 shows the
            // text "25".
            if (result.result.coin > 0) {
                binding.clCoins.show()
                binding.tvCoins.text = "${result.result.coin}"
            } else {
                binding.clCoins.hide()
            }
            // The score is converted to a string and inserted into the shared point-value format.
            binding.tvPoint.text = ResourceUtils.getString(com.lanlatix.alrivio.R.string.common_point_value, "${result.result.score}")
        }
    }

}
