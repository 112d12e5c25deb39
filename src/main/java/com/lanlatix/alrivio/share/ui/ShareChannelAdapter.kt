/*
 * Binds ShareItemData into quarter-screen-width share cells for a MultiType list and reports taps
 * to a ShareItemClickListener. An item is shown either as the copy-link cell, with a fixed icon
 * and label, or as a channel cell whose icon and name come from getChannelIconRes and
 * getChannelName.
 */
package com.lanlatix.alrivio.share.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.share.data.ShareChannel
import com.lanlatix.frame.util.ScreenUtils
import app.view.ResourceUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.share.R
import share.ShareItemData
import share.viewbinding.ShareItemBinding

class ShareChannelAdapter(private val shareItemClick: ShareItemClickListener) :
    ItemViewBinder<ShareItemData, BindingViewHolder<ShareItemBinding>>() {

    interface ShareItemClickListener {
        fun onItemClick(channel: ShareChannel?, isCopyLink: Boolean)
    }

    companion object {
        /**
         * Evaluated once, when the companion object is first used: a 1080 px wide screen gives 270
         * px, so four cells fill a row.
         */
        val ITEM_WIDTH = ScreenUtils.screenWidth() / 4
    }

    override fun onBindViewHolder(holder: BindingViewHolder<ShareItemBinding>, item: ShareItemData) {
        // 设置item宽度
        holder.binding.root.layoutParams = holder.binding.root.layoutParams.apply {
            // The existing params are changed and then assigned back, so the view picks up the new
            // width.
            width = ITEM_WIDTH
        }

        val channel = item.shareChannel

        // The copy-link check runs first, so an item with both the flag and a channel is shown as
        // copy link. An item with neither keeps whatever the view already displays.
        if (item.isCopyLink) {
            // 复制链接按钮
            holder.binding.apply {
                root.setOnClickListener { handleCopyLinkClick(item, it) }
                shareIcon.setImageResource(R.drawable.share_copy_link_ic)
                shareTitle.text = ResourceUtils.getString(R.string.share_copy_link)
            }
        } else if (channel != null) {
            // 固定渠道
            holder.binding.apply {
                root.setOnClickListener { handleChannelClick(item, it) }
                shareIcon.setImageResource(getChannelIconRes(channel))
                shareTitle.text = getChannelName(channel)
            }
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ShareItemBinding> {
        val binding = ShareItemBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    private fun handleCopyLinkClick(data: ShareItemData, view: View) {
        // The item's channel is passed as well, and it may be null. The true flag is what tells
        // the listener that this was a copy-link tap.
        shareItemClick.onItemClick(data.shareChannel, true)
    }

    private fun handleChannelClick(data: ShareItemData, view: View) {
        shareItemClick.onItemClick(data.shareChannel, false)
    }
}
