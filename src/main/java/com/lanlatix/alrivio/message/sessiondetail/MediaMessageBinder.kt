/*
 * Binds a video message row: the time line, the avatar for the binder's userId, and a cover image
 * sized from the message's media dimensions with a play icon. Tapping the cover opens a video
 * preview for that single media URL. Holders are reused, so both the parsed and the unparsed paths
 * set visibility and the click listener explicitly.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activitymessage.ChatMessage
import app.helpers.ImagePreviewRouter
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.module.image.data.VideoItem
import message.binding.ItemMessageVideoInBinding

/**
 * userId drives both the avatar and the ownerUid passed to the preview; it is fixed per binder
 * instance and is not read from each message.
 */
class MediaMessageBinder(private val userId: Long) : MessageItemBaseViewBinder<BindingViewHolder<ItemMessageVideoInBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ItemMessageVideoInBinding>, item: ChatMessage) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, userId)

        // If the content is missing or doesn't parse, the cover and play icon are hidden and the
        // click listener is cleared.
        val linkContent = item.body?.parseLinkContent()
        if (linkContent == null) {
            holder.binding.ivContent.visibility = View.GONE
            holder.binding.ivPlay.visibility = View.GONE
            holder.binding.ivContent.setOnClickListener(null)
        }
        linkContent?.let { content ->
            holder.binding.ivContent.visibility = View.VISIBLE
            // Index 0 of the returned array becomes the width and index 1 the height.
            val displayImageSize = MessageTimeFormatter.getDisplayImageSize(content.width, content.height)
            holder.binding.ivContent.layoutParams.apply {
                width = displayImageSize[0]
                height = displayImageSize[1]
            }
            holder.binding.ivPlay.visibility = View.VISIBLE
            holder.binding.ivContent.setImageUrl(content.coverUrl)
            // The lambda captures content, so each rebind replaces the listener with one for the
            // current message.
            holder.binding.ivContent.setOnClickListener {
                // Does nothing if no base activity is found from the root view.
                holder.binding.root.findBaseActivity()?.let {
                    ImagePreviewRouter.openVideoPreview(
                        activity = it,
                        videoList = arrayListOf(
                            VideoItem(
                                content.mediaUrl,
                                content.width,
                                content.height
                            )
                        ),
                        ownerUid = userId
                    )
                }
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ItemMessageVideoInBinding> {
        return BindingViewHolder(ItemMessageVideoInBinding.inflate(inflater, parent, false))
    }
}
