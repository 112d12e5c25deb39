/*
 * Renders one row of a family ranking list with its rank number, cover, name, member count, score
 * and up to two tags. Taps are forwarded with the family's id to the FamilyClickListener given at
 * construction. Every field and the click listener are set on each bind, so a recycled holder
 * shows nothing from a previous family.
 */
package com.lanlatix.alrivio.family.home.rank.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.family.FamilyClickListener
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import family.binding.ItemFamilyRankBinding
import friend.family.FamilyRankInfo

class FamilyRankViewBinder(private val listener: FamilyClickListener) :
    ItemViewBinder<FamilyRankInfo, BindingViewHolder<ItemFamilyRankBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ItemFamilyRankBinding>, item: FamilyRankInfo) {
        holder.binding.apply {
            rankNumText.text = item.rank.toString()
            coverImage.setImageUrl(item.coverUrl)
            nameText.text = item.name
            memberNumText.text = "${item.memberNum}"
            scoreText.text = "${item.score}"
            // Tags after the second are not shown. With no tags the whole tag row is hidden, and
            // with one tag the second slot is hidden so a recycled row does not keep an old tag.
            when {
                item.tags.isEmpty() -> {
                    tagsLayout.gone()
                }
                item.tags.size == 1 -> {
                    tagsLayout.visible()
                    tag1View.visible()
                    tag1View.bindTag(item.tags[0])
                    tag2View.gone()
                }
                else -> {
                    tagsLayout.visible()
                    tag1View.visible()
                    tag1View.bindTag(item.tags[0])
                    tag2View.visible()
                    tag2View.bindTag(item.tags[1])
                }
            }
            // 点击事件
            root.setOnClickListener {
                onItemClick(item, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemFamilyRankBinding> {
        return BindingViewHolder(ItemFamilyRankBinding.inflate(inflater, parent, false))
    }

    /**
     * Only the family id reaches the listener, and what happens next is up to it.
     */
    private fun onItemClick(item: FamilyRankInfo, view: View) {
        listener.onFamilyClick(item.id)
    }
}
