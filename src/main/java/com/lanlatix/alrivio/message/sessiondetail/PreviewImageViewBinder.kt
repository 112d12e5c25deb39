/*
 * Binds a received image message row: it fills the time line and the avatar for the userId given
 * to the constructor, sizes the image view from the parsed image, loads its URL, and opens a
 * one-image preview on tap. onCreateViewHolder inflates the layout once per holder, and
 * onBindViewHolder runs again each time that holder is reused for another item. When the body is
 * null or parseImageContent returns null, the image view keeps the size, URL and click listener
 * from the item it showed before.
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
import message.binding.MessageImageInBinding
import app.helpers.ImagePreviewRouter

/**
 * 接收到的图片消息布局处理
 * @param userId 用户Id
 */
class PreviewImageViewBinder(
    private val userId: Long
) : MessageItemBaseViewBinder<BindingViewHolder<MessageImageInBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<MessageImageInBinding>, item: ChatMessage) {
        holder.binding.tvTimeLine.let { bindTimeLine(it, item.time, holder.adapterPosition) }
        holder.binding.ivAvatar.let { bindAvatar(it, userId) }

        item.body?.parseImageContent()?.let { image ->
            val (width, height) = MessageTimeFormatter.getDisplayImageSize(image.width, image.height)
            // The existing layout params object is changed in place, before the URL is set on the
            // view.
            val layoutParams = holder.binding.ivContent.layoutParams
            layoutParams.width = width
            layoutParams.height = height
            val imageUrl = image.url
            holder.binding.ivContent.setImageUrl(imageUrl)
            // The listener captures this item's imageUrl, so a reused holder opens the image it
            // shows now.
            holder.binding.ivContent.setOnClickListener {
                openImagePreview(holder, imageUrl, this, it)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageImageInBinding> {
        val binding = MessageImageInBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    companion object {
        /**
         * The binder is passed in only so its private userId can be sent as the preview's owner.
         */
        private fun openImagePreview(
            holder: BindingViewHolder<MessageImageInBinding>,
            imageUrl: String,
            binder: PreviewImageViewBinder,
            view: View
        ) {
            // If the root view cannot be tied to a base activity, the tap does nothing.
            val activity = holder.binding.root.findBaseActivity() ?: return
            // The start index keeps its default value
            ImagePreviewRouter.openImagePreview(
                activity,
                arrayListOf(imageUrl),
                ownerUid = binder.userId
            )
        }
    }
}
