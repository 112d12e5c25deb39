/*
 * Shows a moment's like count in one row, hiding the text when the count is exactly zero.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.moment.databinding.MomentLikeCountBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.R
import moment2.MomentLikeCountEntrance

class MomentLikeCountAdapter : ItemViewBinder<MomentLikeCountEntrance, BindingViewHolder<MomentLikeCountBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentLikeCountBinding> {
        val binding = MomentLikeCountBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MomentLikeCountBinding>, item: MomentLikeCountEntrance) {
        // Both branches are needed because a reused holder keeps its last visibility. The text is
        // still formatted when hidden, so a count of 0 is set but not seen, and 12 is shown
        // through moment_item_count_like.
        if (item.likeCount == 0L) {
            holder.binding.tvLikeCount.hide()
        } else {
            holder.binding.tvLikeCount.show()
        }
        holder.binding.tvLikeCount.text = ResourceUtils.getString(R.string.moment_item_count_like, item.likeCount)
    }
}
