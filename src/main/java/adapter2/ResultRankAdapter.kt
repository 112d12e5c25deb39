/*
 * Binds result-ranking rows in a MultiType list. Ranks 1 to 3 each get their own background and
 * rank icon, with the rank text emptied. Every other rank gets the plain background, no icon and
 * its number as text. Name, avatar and coin are bound the same way for all rows, and an avatar tap
 * sends the user's uid to the AvatarClickListener.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.pk.data.GifterBattleRankUserInfo
import com.lanlatix.alrivio.pk.R
import pk.jalnenor.GifterBattleResultBinding
import race.AvatarClickListener

/**
 * 排行榜
 */
class ResultRankAdapter(private val listener: AvatarClickListener) : ItemViewBinder<GifterBattleRankUserInfo,ResultRankAdapter.ResultRankViewHolder>() {

    /**
     * The avatar listener is replaced on each bind so that it captures the current item.
     */
    override fun onBindViewHolder(holder: ResultRankViewHolder, item: GifterBattleRankUserInfo) {
        holder.bindResultRank(item)
        holder.binding.ivAvatar.setOnClickListener {
            listener.onAvatarClick(item.userInfo.uid)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ResultRankViewHolder {
        val binding = GifterBattleResultBinding.inflate(inflater, parent, false)
        return ResultRankViewHolder(binding)
    }

    inner class ResultRankViewHolder(binding: GifterBattleResultBinding) : BindingViewHolder<GifterBattleResultBinding>(binding) {
        fun bindResultRank(item: GifterBattleRankUserInfo) {
            // Each branch sets background, icon and text together, so a recycled holder never
            // keeps a medal from an earlier top-3 row. For example, rank 4 shown after rank 1
            // clears the icon and displays "4". Ranks of 0 or below also fall into else.
            when(item.rank) {
                3 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.gifter_battle_result_item_bg_top3)
                    binding.ivRank.setImageResource(R.drawable.gifter_battle_result_item_rank_ic_top3)
                    binding.tvRank.text = ""
                }
                2 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.gifter_battle_result_item_bg_top2)
                    binding.ivRank.setImageResource(R.drawable.gifter_battle_result_item_rank_ic_top2)
                    binding.tvRank.text = ""
                }
                1 -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.gifter_battle_result_item_bg_top1)
                    binding.ivRank.setImageResource(R.drawable.gifter_battle_result_item_rank_ic_top1)
                    binding.tvRank.text = ""
                }
                else -> {
                    binding.contentLayout.setBackgroundResource(R.drawable.gifter_battle_result_item_bg)
                    // Resource id 0 leaves the ImageView with no drawable.
                    binding.ivRank.setImageResource(0)
                    binding.tvRank.text = item.rank.toString()
                }
            }
            binding.tvName.text = item.userInfo.name
            binding.ivAvatar.setImageUrl(item.userInfo.url)
            // coin is shown raw through toString, with no grouping or formatting.
            binding.tvCoin.text = item.coin.toString()
        }
    }
}
