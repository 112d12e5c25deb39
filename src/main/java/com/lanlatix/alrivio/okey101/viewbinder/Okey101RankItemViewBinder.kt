/*
 * Binds leaderboard rows with the same LandscapeRankItemBinding layout as the landscape binder,
 * imported under the RankItemBinding alias. It uses the portrait rank backgrounds and prize images
 * for places 1 to 3 and a shared background for the rest. Avatar taps call onAvatarClick with the
 * player's uid through a plain click listener, without the sound wrapper.
 */
package com.lanlatix.alrivio.okey101.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.okey101.R
import app.okey101.binding.LandscapeRankItemBinding as RankItemBinding
import rank.RankItem2 as RankItem

class Okey101RankItemViewBinder(private val onAvatarClick: (uid: Long) -> Unit) : ItemViewBinder<RankItem, BindingViewHolder<RankItemBinding>>() {

    companion object {}

    override fun onBindViewHolder(holder: BindingViewHolder<RankItemBinding>, item: RankItem) {
        // Each branch assigns the background and the visibility of both rank views, so recycled
        // rows are fully reset. For example, rank 12 shows okey101_rank_other_bg with the text
        // "12", while rank 2 shows the second-place prize image and hides the text.
        when (item.rank) {
            1 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_rank_first_bg)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_prize_first)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            2 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_rank_second_bg)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_prize_second)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            3 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_rank_third_bg)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_prize_third)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            else -> {
                holder.binding.ivRank.visibility = View.GONE
                holder.binding.tvRank.visibility = View.VISIBLE
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_rank_other_bg)
                holder.binding.tvRank.text = item.rank.toString()
            }
        }
        // A null userInfo hides the avatar and clears the nickname and listener from the holder's
        // previous bind.
        item.userInfo?.also { info ->
            holder.binding.playerAvatar.apply {
                visibility = View.VISIBLE
                setImageUrl(info.url)
                setOnClickListener { onAvatarClick(info.uid) }
            }
            holder.binding.tvNickname.text = info.name
        } ?: run {
            // INVISIBLE holds the avatar's place in the layout, where GONE would collapse it.
            holder.binding.playerAvatar.visibility = View.INVISIBLE
            holder.binding.playerAvatar.setOnClickListener(null)
            holder.binding.tvNickname.text = ""
        }
        // The score is bound in both cases, so a row without userInfo still shows its score.
        holder.binding.coinCount.text = item.score.toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RankItemBinding> {
        val binding = RankItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
