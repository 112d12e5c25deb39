/*
 * Binds an outgoing image message row. It works like the received image binder, but the user is
 * the self id read from ProfileModule on every bind, and the send state is bound to the progress
 * view. The image view is sized from the parsed width and height, loaded from the URL, and set to
 * open a one-image preview owned by that self id. When the body does not parse as an image, the
 * image view keeps its size, URL and listener from the holder's previous item.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import activitymessage.ChatMessage
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.MessageTimeFormatter
import com.lanlatix.alrivio.module.profile.ProfileModule
import message.binding.MessageImageOutBinding
import app.helpers.ImagePreviewRouter

class SendingImageViewBinder : MessageItemBaseViewBinder<BindingViewHolder<MessageImageOutBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MessageImageOutBinding>, item: ChatMessage) {
        // The self id is read on every bind rather than stored, and the same value feeds both the
        // avatar and the preview owner.
        val userId = ProfileModule.getSelfUserId()
        holder.binding.tvTimeLine.let { bindTimeLine(it, item.time, holder.adapterPosition) }
        holder.binding.ivAvatar.let { bindAvatar(it, userId) }
        // bindSendStatus is given the whole message, so the progress view follows that item's own
        // send state.
        holder.binding.pbMsgState.let { bindSendStatus(it, item) }

        item.body?.parseImageContent()?.let { image ->
            val (width, height) = MessageTimeFormatter.getDisplayImageSize(image.width, image.height)
            val layoutParams = holder.binding.ivContent.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            val imageUrl = image.url
            holder.binding.ivContent.setImageUrl(imageUrl)
            // imageUrl and userId are captured per bind, so a reused holder previews its current
            // image.
            holder.binding.ivContent.setOnClickListener {
                openImagePreview(holder, imageUrl, userId, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageImageOutBinding> {
        val binding = MessageImageOutBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object {
        private fun openImagePreview(
            holder: BindingViewHolder<MessageImageOutBinding>,
            imageUrl: String,
            userId: Long,
            view: View
        ) {
            // The tap is ignored when no base activity can be found from the row's root view.
            val activity = holder.binding.root.findBaseActivity() ?: return
            // The start index keeps its default value
            ImagePreviewRouter.openImagePreview(
                activity,
                arrayListOf(imageUrl),
                ownerUid = userId
            )
        }
    }
}
