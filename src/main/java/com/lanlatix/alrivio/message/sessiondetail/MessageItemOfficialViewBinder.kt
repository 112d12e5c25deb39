/*
 * Binds official messages into a chat row with a fixed avatar, a title, linkified content, an
 * optional link line and an optional image list. Links in the content and on the link line open
 * through DeepLinkRouter, using the activity given to the constructor. A long press forwards the
 * view and message to the base binder's listener through dialogMsgOp. When the body is null, only
 * the time line and the avatar are set.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.FragmentActivity
import app.helpers.DeepLinkRouter
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.alrivio.commonui.ext.setVisible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.message.R
import com.lanlatix.alrivio.module.operation.OperationModule
import activitymessage.ChatMessage
import message.binding.MessageOfficialBinding

class MessageItemOfficialViewBinder(private val activity: FragmentActivity) : MessageItemBaseViewBinder<BindingViewHolder<MessageOfficialBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<MessageOfficialBinding>, item: ChatMessage) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        holder.binding.ivAvatar.setActualImageResource(R.drawable.message_official_ic)
        item.body?.let { body ->
            holder.binding.tvMsgContent.setLinkText(body.content ?: "", 15) {
                DeepLinkRouter.openLink(activity, it)
            }
            holder.binding.tvMsgTitle.text = body.title
            // The link line shows urlDesc when it is non-empty and the raw url otherwise. A click
            // on it still opens url, not the description.
            val link = if (body.urlDesc.isNullOrEmpty()) body.url else body.urlDesc
            // World Cup links are hidden unless that feature is open
            val shownLink = if (body.url?.contains("/world_cup") == true && !OperationModule.isEnabled()) "" else link
            holder.binding.tvMsgLink.setVisible(!shownLink.isNullOrEmpty())
            holder.binding.tvMsgLink.text = shownLink
            // Returning true consumes the long press, so a click does not also fire on release.
            holder.binding.layoutMsgContent.setOnLongClickListener {
                getListener()?.dialogMsgOp(it, item)
                true
            }
            holder.binding.tvMsgLink.setOnClickListener {
                val url = body.url
                if (url != null) {
                    DeepLinkRouter.openLink(activity, url)
                }
            }

            // Blank entries are dropped, so a list such as ["a", " "] shows one image and switches
            // the bubble to full width.
            val picList = body.imageList.orEmpty().filter { it.isNotBlank() }
            holder.binding.imageListView.setImageList(picList)
            holder.binding.imageListView.setVisible(picList.isNotEmpty())
            // Width and background are set in both branches, because a recycled holder would
            // otherwise keep the previous row's layout.
            if (picList.isNotEmpty()) {
                holder.binding.layoutMsgContent.updateLayoutParams {
                    width = ViewGroup.LayoutParams.MATCH_PARENT
                }
                holder.binding.layoutMsgContent.setBackgroundResource(com.lanlatix.alrivio.R.drawable.bg_im_official_message)
            } else {
                holder.binding.layoutMsgContent.updateLayoutParams {
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                holder.binding.layoutMsgContent.setBackgroundResource(com.lanlatix.alrivio.R.drawable.common_white_radius_12_bg)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageOfficialBinding> {
        return BindingViewHolder(MessageOfficialBinding.inflate(inflater, parent, false))
    }

}
