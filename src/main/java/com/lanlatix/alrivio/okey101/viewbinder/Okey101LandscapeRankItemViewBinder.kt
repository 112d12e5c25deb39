/*
 * Binds leaderboard rows for the landscape layout. Ranks 1 to 3 get their own background and medal
 * image, and every other rank gets a shared background with its number as text. The row then shows
 * the player's avatar and nickname, or blanks when userInfo is missing, and the score. Tapping an
 * avatar passes the player's uid to the caller's onAvatarClick lambda through
 * setSoundClickListener.
 */
package com.lanlatix.alrivio.okey101.viewbinder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import sound.setSoundClickListener
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.okey101.R
import app.okey101.binding.LandscapeRankItemBinding
import rank.RankItem2 as RankItem

class Okey101LandscapeRankItemViewBinder(private val onAvatarClick: (uid: Long) -> Unit) : ItemViewBinder<RankItem, BindingViewHolder<LandscapeRankItemBinding>>() {

    companion object {}

    override fun onBindViewHolder(holder: BindingViewHolder<LandscapeRankItemBinding>, item: RankItem) {
        // Every branch sets the visibility of both ivRank and tvRank, so a recycled holder never
        // shows a stale medal or number. Example: rank 7, or 0, or any value outside 1 to 3, takes
        // the else branch, which shows bg4 and the text "7".
        when (item.rank) {
            1 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_landscape_rank_item_bg1)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_rank_1_ic)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            2 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_landscape_rank_item_bg2)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_rank_2_ic)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            3 -> {
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_landscape_rank_item_bg3)
                holder.binding.ivRank.setImageResource(R.drawable.okey101_rank_3_ic)
                holder.binding.ivRank.visibility = View.VISIBLE
                holder.binding.tvRank.visibility = View.GONE
            }
            else -> {
                holder.binding.ivRank.visibility = View.GONE
                holder.binding.tvRank.visibility = View.VISIBLE
                holder.binding.ivBackground.setImageResource(R.drawable.okey101_landscape_rank_item_bg4)
                holder.binding.tvRank.text = item.rank.toString()
            }
        }
        // When userInfo is null, the avatar is hidden and the nickname and click listener are
        // cleared, so nothing from the holder's last bind remains.
        item.userInfo?.also { info ->
            holder.binding.playerAvatar.apply {
                visibility = View.VISIBLE
                setImageUrl(info.url)
                setSoundClickListener {
                    onAvatarClick(info.uid)
                }
            }
            holder.binding.tvNickname.text = info.name
        } ?: run {
            // INVISIBLE keeps the space the avatar takes in the layout, where GONE would collapse
            // it.
            holder.binding.playerAvatar.visibility = View.INVISIBLE
            holder.binding.playerAvatar.setOnClickListener(null)
            holder.binding.tvNickname.text = ""
        }
        // Score is set outside the userInfo branches, so it still shows for rows without user
        // info.
        holder.binding.coinCount.text = item.score.toString()
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<LandscapeRankItemBinding> {
        val binding = LandscapeRankItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
