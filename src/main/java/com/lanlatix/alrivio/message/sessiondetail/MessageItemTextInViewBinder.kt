/*
 * Binds a received text message into a row with avatar, time line, content text, and an optional
 * title and link. All work happens in onBindViewHolder on a plain BindingViewHolder. Type 1
 * replaces the content with a fixed follow string. Other types render the content with inline
 * links that open through the router in the activity from the constructor. Long-pressing the
 * content passes the view and message to the base binder's listener for a message-operation
 * dialog, and tapping the link row opens the body's link.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activitymessage.ChatMessage
import app.helpers.DeepLinkRouter
import app.view.ResourceUtils
import com.lanlatix.frame.util.TextUtil.formatText
import com.lanlatix.frame.util.setLinkText
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import message.binding.MessageItemBinding

class MessageItemTextInViewBinder(
    private val activity: FragmentActivity,
    private val uid: Long
) : MessageItemBaseViewBinder<BindingViewHolder<MessageItemBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageItemBinding> {
        return BindingViewHolder(MessageItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MessageItemBinding>, item: ChatMessage) {
        // The holder's adapter position is passed along with the message time so the base binder
        // can lay out the time line.
        bindTimeLine(holder.binding.timeLine, item.time, holder.adapterPosition)
        bindAvatar(holder.binding.avatar, uid)

        // Title and link are hidden on every bind because the type 1 branch and a null body never
        // set them.
        holder.binding.msgLink.visibility = View.GONE
        holder.binding.msgTitle.visibility = View.GONE
        // With a null body no content is set and the long-press and link listeners are not
        // replaced.
        item.body?.let { msgBody ->
            when (msgBody.type) {
                // type 1 shows the fixed follow string and ignores content, title and link.
                1 -> {
                    holder.binding.msgContent.text = formatText(ResourceUtils.getString(R.string.message_follow))
                }
                else -> {
                    // Null content is shown as an empty string; every link found inside the text
                    // opens in the activity given to the constructor.
                    holder.binding.msgContent.setLinkText(msgBody.content ?: "", 15) { DeepLinkRouter.openLink(activity, it) }
                    // isNullOrEmpty treats an empty title the same as null, so "" keeps the title
                    // hidden.
                    if (msgBody.title.isNullOrEmpty()) {
                        holder.binding.msgTitle.visibility = View.GONE
                    } else {
                        holder.binding.msgTitle.apply {
                            visibility = View.VISIBLE
                            text = msgBody.title
                        }
                    }

                    if (msgBody.link.isNullOrEmpty()) {
                        holder.binding.msgLink.visibility = View.GONE
                    } else {
                        holder.binding.msgLink.apply {
                            visibility = View.VISIBLE
                            text = msgBody.link
                        }
                    }
                }
            }

            // Returning true consumes the long press even when getListener() returns null and no
            // dialog opens.
            holder.binding.msgContent.setOnLongClickListener {
                getListener()?.dialogMsgOp(it, item)
                true
            }

            // The link is read from the captured body when tapped, and a null link does nothing;
            // this listener is also set for type 1, whose link row stays hidden.
            holder.binding.msgLink.setOnClickListener { msgBody.link?.let { link -> DeepLinkRouter.openLink(activity, link) } }
        }
    }
}
