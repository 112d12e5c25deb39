/*
 * Renders a chat line announcing that a user grabbed a red packet, showing the grabber's avatar
 * and a text naming the packet's sender. ViewHolder.update fills the avatar from the grabber info
 * embedded in the content, or fetches it by grabUid. It then builds the text from the embedded
 * sender info or a fetched one. The sender's name in the text is a clickable span, so the TextView
 * is given LinkMovementMethod. Avatar clicks and name clicks both go to the same listener,
 * carrying the grabber's uid and the sender's uid respectively.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener
import app.chat.message.ChatMessage
import app.chat.message.GrabRedPacketContent
import com.lanlatix.frame.ext.SpannableExt.applySpan
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.widget.ColorClickableSpan
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import app.room.binding.GrabRedPacketResultBinding
import room.member.MemberInfoProvider
import app.view.ResourceUtils

class GrabRedPacketResultViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoProvider
) : ItemViewBinder<ChatMessage, GrabRedPacketResultViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
        // Reassigned on every bind and captures the bound item, so a click opens the grabber's
        // profile. For content that is not GrabRedPacketContent, the click does nothing.
        holder.binding.memberInfoView.avatarClick = {
            val grabContent = item.content as? GrabRedPacketContent
            grabContent?.let {
                l.onAvatarClick(grabContent.grabUid)
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = GrabRedPacketResultBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: GrabRedPacketResultBinding) : BindingViewHolder<GrabRedPacketResultBinding>(binding) {

        var message: ChatMessage? = null

        private fun updateAvatar(info: UserInfo?) {
            binding.memberInfoView.updateInfo(info)
        }

        fun update(message: ChatMessage) {
            this.message = message
            // Non-matching content returns early and leaves the previous avatar and text on a
            // recycled holder.
            val content = message.content as? GrabRedPacketContent ?: return
            val grabUser = content.graberUserInfo
            if (grabUser != null) {
                updateAvatar(grabUser.userInfo)
            } else {
                memberInfoLister.getMemberInfo(content.grabUid) { info ->
                    updateAvatar(info)
                }
            }
            // Without this movement method, the ClickableSpan on the sender's name would not
            // receive taps.
            binding.tvGrabRedPacket.movementMethod = LinkMovementMethod.getInstance()
            val senderUser = content.senderUserInfo
            if (senderUser != null) {
                bindRedPacketText(senderUser.userInfo, content)
            } else {
                memberInfoLister.getMemberInfo(content.senderUid) { info ->
                    bindRedPacketText(info, content)
                }
            }
        }

        private fun bindRedPacketText(senderInfo: UserInfo?, grabContent: GrabRedPacketContent) {
            // A null info or null name leaves the text view unchanged. Names longer than six
            // characters are shortened by TextUtil.truncate before formatting.
            senderInfo?.name?.let { name ->
                val nameText = TextUtil.truncate(name, 6)
                val grabText = ResourceUtils.formatString(R.string.room_grab_red_packet, nameText)
                val richText = SpannableStringBuilder(grabText)
                // The span starts at the first occurrence of the truncated name in the formatted
                // string and runs for its length. For example, a name starting at index 4 with six
                // characters is spanned from 4 up to, but not including, 10.
                val startIndex = grabText.indexOf(nameText)
                // The sender's name is highlighted and opens the sender's profile when clicked
                applySpan(
                    richText,
                    object : ColorClickableSpan(com.lanlatix.alrivio.R.color.color_FFFFD57C) {
                        override fun onClick(widget: View) {
                            super.onClick(widget)
                            l.onAvatarClick(grabContent.senderUid)
                        }
                    }, startIndex, (startIndex + nameText.length), Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                binding.tvGrabRedPacket.text = richText
            }
        }
    }
}
