/*
 * Renders one RankResultItemData as a row of a multitype game-result list. onCreateViewHolder
 * inflates GameResultItemBinding, and onBindViewHolder passes the item and its adapter position to
 * ViewHolder.update. That method fills the whole row: win or lose background, a highlight on the
 * signed-in player's row, the rank icon, avatar, name, score and reward. Avatar taps go to the
 * listener given to the constructor, which receives the player id.
 */
package com.lanlatix.alrivio.okey101.dialog.result.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.okey101.R
import com.lanlatix.alrivio.okey101.data.RankResultItemData
import app.okey101.binding.GameResultItemBinding
import sound.setSoundClickListener

class GameResultItemViewBinder(val listener: AvatarClickListener) : ItemViewBinder<RankResultItemData, GameResultItemViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: RankResultItemData) {
        // The current adapter position is passed on; update turns it into a value of position * 50
        // for the highlight call.
        holder.update(item, holder.absoluteAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GameResultItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: GameResultItemBinding) : BindingViewHolder<GameResultItemBinding>(binding) {
        /**
         * Makes the highlight overlay visible and chooses the win or lose highlight drawable from
         * the flag.
         */
        fun showHighLight(win: Boolean, delay: Long) {
            binding.ivHighLightBg.show()
            if (win) {
                binding.ivHighLightBg.setImageResource(R.drawable.okey101_game_result_win_high_light_bg)
            } else {
                binding.ivHighLightBg.setImageResource(R.drawable.okey101_game_result_lose_high_light_bg)
            }
        }

        fun update(item: RankResultItemData, position: Int) {
            if (item.isWinDialog) {
                binding.ivBg.setImageResource(R.drawable.okey101_game_result_win_bg)
                // Only the row whose result id equals the signed-in account uid is highlighted.
                // Every other row hides the overlay explicitly, so a recycled holder never keeps a
                // highlight from an earlier row.
                if (item.result.id == AccountModule.getUid()) {
                    showHighLight(true, position * 50L)
                } else {
                    binding.ivHighLightBg.hide()
                }
            } else {
                binding.ivBg.setImageResource(R.drawable.okey101_game_result_lose_bg)
                if (item.result.id == AccountModule.getUid()) {
                    showHighLight(false, position * 50L)
                } else {
                    binding.ivHighLightBg.hide()
                }
            }
            // Ranks 1 to 4 get their own icon. Any other rank, such as 0 or 5, sets resource id 0,
            // so a recycled row shows no leftover rank icon.
            when (item.result.rank) {
                1 -> {
                    binding.ivRank.setImageResource(R.drawable.okey101_rank_1_ic)
                }
                2 -> {
                    binding.ivRank.setImageResource(R.drawable.okey101_rank_2_ic)
                }
                3 -> {
                    binding.ivRank.setImageResource(R.drawable.okey101_rank_3_ic)
                }
                4 -> {
                    binding.ivRank.setImageResource(R.drawable.okey101_rank_4_ic)
                }
                else -> {
                    binding.ivRank.setImageResource(0)
                }
            }
            binding.vAvatar.setImageUrl(item.playerInfo?.avatarUrl)
            binding.tvName.text = item.playerInfo?.playerName
            // The click listener is set again on each bind, so it captures the current item. When
            // playerInfo is null, a tap does nothing.
            binding.vAvatar.setSoundClickListener {
                item.playerInfo?.let { listener.onAvatarClick(it.playerId) }
            }
            binding.tvPoint.text = item.result.score.toString()
            // A missing playerResult or reward is shown as "0".
            binding.tvCoins.text = (item.playerResult?.reward ?: 0L).toString()
        }
    }
}
