/*
 * Renders a text message sent by the current user: time line, own avatar, send-status indicator,
 * content, and an optional title and link. onBindViewHolder does the full bind each time. It
 * resets the title and link to hidden, then fills them from the body. Type 1 swaps the content for
 * a fixed follow string, and other types show the content with inline links opened through the
 * router. A long press on the content asks the base binder's listener for a message-operation
 * dialog, and a tap on the link row opens the body's link in the constructor's activity.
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
import com.lanlatix.alrivio.module.profile.ProfileModule
import message.binding.MessageMineBinding

class MessageItemTextOutViewBinder(
    private val activity: FragmentActivity
) : MessageItemBaseViewBinder<BindingViewHolder<MessageMineBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<MessageMineBinding> {
        return BindingViewHolder(MessageMineBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MessageMineBinding>, item: ChatMessage) {
        bindTimeLine(holder.binding.tvTimeLine, item.time, holder.adapterPosition)
        // The avatar always shows the signed-in user's id from ProfileModule, since every row from
        // this binder is an outgoing message.
        bindAvatar(holder.binding.ivAvatar, ProfileModule.getSelfUserId())
        // Only this outgoing variant draws a send status, into the pbMsgState view, from the whole
        // message.
        bindSendStatus(holder.binding.pbMsgState, item)
        // Title and link are hidden on every bind because the type 1 branch and a null body never
        // set them.
        holder.binding.tvMsgLink.visibility = View.GONE
        holder.binding.tvMsgTitle.visibility = View.GONE
        // A null body leaves the content text and both listeners as the previous bind of this
        // recycled row left them.
        item.body?.let { msgBody ->
            when (msgBody.type) {
                // type 1 shows the fixed follow string and ignores content, title and link.
                1 -> {
                    holder.binding.tvMsgContent.text = formatText(ResourceUtils.getString(R.string.message_follow))
                }
                else -> {
                    // Content falls back to an empty string when null, and each link detected in
                    // it is routed through the activity passed to the constructor.
                    holder.binding.tvMsgContent.setLinkText(msgBody.content ?: "", 15) { DeepLinkRouter.openLink(activity, it) }
                    // Both null and "" hide the title, and any other value shows it verbatim.
                    if (msgBody.title.isNullOrEmpty()) {
                        holder.binding.tvMsgTitle.visibility = View.GONE
                    } else {
                        holder.binding.tvMsgTitle.apply {
                            visibility = View.VISIBLE
                            text = msgBody.title
                        }
                    }

                    if (msgBody.link.isNullOrEmpty()) {
                        holder.binding.tvMsgLink.visibility = View.GONE
                    } else {
                        holder.binding.tvMsgLink.apply {
                            visibility = View.VISIBLE
                            text = msgBody.link
                        }
                    }
                }
            }

            // The long press is always consumed by returning true, whether or not a listener is
            // present to open the dialog.
            holder.binding.tvMsgContent.setOnLongClickListener {
                getListener()?.dialogMsgOp(it, item)
                true
            }

            // msgBody.link is checked again on tap, so a null link opens nothing; for type 1 the
            // listener is set but the link view stays gone.
            holder.binding.tvMsgLink.setOnClickListener { msgBody.link?.let { link -> DeepLinkRouter.openLink(activity, link) } }
        }
    }
}
