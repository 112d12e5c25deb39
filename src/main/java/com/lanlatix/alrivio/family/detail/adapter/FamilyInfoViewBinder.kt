/*
 * Renders the family info header row: cover image, name, member count against the limit,
 * announcement, and two horizontal sub-lists of medals and tags. Each ViewHolder owns two
 * MultiTypeListAdapter instances and wires them to the medalList and tagList RecyclerViews once,
 * in init. bind then only sets the text and image views and pushes the item's lists into those
 * adapters. The FamilyClickListener given to the binder reaches only the medal binder; tag rows
 * get no listener.
 */
package com.lanlatix.alrivio.family.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.family.data.FamilyMedal
import com.lanlatix.alrivio.module.family.data.FamilyTag
import decoration.SpacingItemDecoration
import diff.ListItemFactory
import app.family.FamilyClickListener
import family.binding.FamilyInfoBinding
import friend.family.FamilyInfo
import com.lanlatix.frame.base.createLazy

/**
 * 家族信息
 */
class FamilyInfoViewBinder(
    private val listener: FamilyClickListener
) : ItemViewBinder<FamilyInfo, FamilyInfoViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: FamilyInfo) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(
           FamilyInfoBinding.inflate(inflater, parent, false)
        )
    }

    /**
     * Declared inner so init can pass the binder's listener to FamilyMedalAdapter.
     */
    inner class ViewHolder(binding: FamilyInfoBinding) : BindingViewHolder<FamilyInfoBinding>(binding) {
        /**
         * Holds the last item given to bind; stays null until the first bind.
         */
        var item: FamilyInfo? = null

        val medalAdapter by createLazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        val tagsAdapter by createLazy {
            MultiTypeListAdapter(ListItemFactory())
        }

        /**
         * Runs once per holder, so decorations and layout managers are not stacked again each time
         * a recycled holder is rebound.
         */
        init {
            medalAdapter.register(FamilyMedal::class.java, FamilyMedalAdapter(listener))
            binding.medalList.apply {
                addItemDecoration(SpacingItemDecoration(7f, 0f, 0f))
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = medalAdapter
            }

            // Tags use the same horizontal layout and spacing as medals.
            tagsAdapter.register(FamilyTag::class.java, FamilyTagAdapter())
            binding.tagList.apply {
                addItemDecoration(
                    SpacingItemDecoration(7f, 0f, 0f)
                )
                layoutManager = LinearLayoutManager(
                    binding.root.context,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
                adapter = tagsAdapter
            }
        }

        fun bind(item: FamilyInfo) {
            this.item = item

            binding.familyCoverIv.setImageUrl(item.coverUrl)
            binding.familyNameTv.text = item.name
            // Count and limit are joined with a slash, e.g. memberCount 12 and maxMembers 50 show
            // "12/50".
            binding.memberNumTv.text = "${item.memberCount}/${item.maxMembers}"
            binding.announcementTv.setContent(item.announcement)

            // Each bind replaces both sub-lists with the new item's lists, so a recycled holder
            // drops the previous family's medals and tags.
            medalAdapter.submitList(item.medals)
            tagsAdapter.submitList(item.tags)
        }
    }

}
