/*
 * Binds an outgoing video message into a list row using the plain BindingViewHolder, so all logic
 * lives in the binder. Each bind sets the time line, the current user's avatar and the send-status
 * indicator, then parses the body as link content. With content, the cover is sized by
 * MessageImageUtil, loaded from coverUrl and shown with a play icon. Tapping the cover opens the
 * video preview for mediaUrl. Without content, both views are hidden and the tap is cleared.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activitymessage.ChatMessage
import chat.content.LinkContent
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import message.binding.ItemMessageVideoOutBinding
import com.lanlatix.alrivio.message.MessageTimeFormatter as MessageImageUtil
import com.lanlatix.alrivio.module.image.data.VideoItem
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import app.helpers.ImagePreviewRouter

class SessionImageMessageViewBinder : MessageItemBaseViewBinder<BindingViewHolder<ItemMessageVideoOutBinding>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<ItemMessageVideoOutBinding>,
        item: ChatMessage
    ) {
        // selfUserId is read once per bind and captured by the click lambda, so the preview gets
        // the id as it was at bind time.
        val uid = ProfileModule.selfUserId
        bindTimeLine(holder.binding.tvTimeLine, item.timestamp, holder.adapterPosition)
        bindAvatar(holder.binding.ivAvatar, uid)
        // The whole message goes to bindSendStatus, which drives the pbMsgState indicator.
        bindSendStatus(holder.binding.pbMsgState, item)
        // If the body is null or parseLinkContent returns null, the cover and play icon are
        // hidden and the click listener is cleared.
        val videoInfo = item.body?.parseLinkContent()
        if (videoInfo == null) {
            holder.binding.ivContent.visibility = View.GONE
            holder.binding.ivPlay.visibility = View.GONE
            holder.binding.ivContent.setOnClickListener(null)
        }
        // This branch and the null branch above exclude each other, so every bind sets both views'
        // visibility again, which a recycled holder needs.
        videoInfo?.let {
            holder.binding.ivContent.visibility = View.VISIBLE
            // The returned array holds the width at index 0 and the height at index 1; both are
            // written into the view's existing layout params.
            val imgSize = MessageImageUtil.getDisplayImageSize(it.width, it.height)
            val layoutParams = holder.binding.ivContent.layoutParams
            layoutParams.width = imgSize[0]
            layoutParams.height = imgSize[1]
            holder.binding.ivContent.setImageUrl(it.coverUrl)
            holder.binding.ivPlay.visibility = View.VISIBLE
            // The lambda captures this bind's LinkContent, so a tap opens the media of the message
            // bound last.
            holder.binding.ivContent.setOnClickListener { view ->
                openVideoPreview(holder, it, uid, view)
            }
        }
    }

    private fun openVideoPreview(
        holder: BindingViewHolder<ItemMessageVideoOutBinding>,
        videoInfo: LinkContent,
        uid: Long,
        view: View
    ) {
        // If no base activity is found from the row's root view, the tap does nothing.
        holder.binding.root.findBaseActivity()?.let {
            // The preview item uses mediaUrl, not the coverUrl shown in the row, along with the
            // reported width and height.
            val videoItem = VideoItem(videoInfo.mediaUrl, videoInfo.width, videoInfo.height)
            // The preview always gets a single-item list.
            ImagePreviewRouter.openVideoPreview(it, arrayListOf(videoItem), ownerUid = uid)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<ItemMessageVideoOutBinding> {
        // attachToParent is false; RecyclerView attaches the row.
        val binding = ItemMessageVideoOutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
