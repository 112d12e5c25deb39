/*
 * Binds a comment-count entry to one row. The row text always comes from a formatted string
 * resource with the count. When the count is zero, the row is made invisible, which keeps its
 * layout space, and any other count makes it visible again. Views are inflated once per holder and
 * refreshed on every bind.
 */
package com.lanlatix.alrivio.moment.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.ext.invisible
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.moment.R
import app.moment.databinding.MomentCommentCountDetailBinding
import moment2.MomentCommentCountEntrance
import app.view.ResourceUtils

/**
 * 心情评论数量适配器
 */
class CommentCountAdapter : ItemViewBinder<MomentCommentCountEntrance, BindingViewHolder<MomentCommentCountDetailBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MomentCommentCountDetailBinding>, item: MomentCommentCountEntrance) {
        if (item.commentCount == 0L) {
            holder.binding.root.invisible()
        } else {
            holder.binding.root.visible()
        }
        // The text is set even when the row is invisible, so a reused holder always carries the
        // current count.
        holder.binding.tvLikeCount.text = ResourceUtils.getString(R.string.moment_item_count_comment, item.commentCount)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MomentCommentCountDetailBinding> {
        val binding = MomentCommentCountDetailBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
