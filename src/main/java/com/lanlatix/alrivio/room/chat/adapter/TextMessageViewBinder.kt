/*
 * Binds plain text chat messages into bubble rows with colored text, clickable @-mention spans,
 * the sender's avatar, level, medals and room role, a per-user bubble background, and a gift entry
 * on the sender's own gift-carrying messages. The path is onBindViewHolder, then bindMessage, then
 * updateMemberInfo. User data comes from the message itself when it carries it. Otherwise it comes
 * from the injected providers through callbacks. Each holder remembers its last bound message, so
 * the long-press and avatar listeners it sets once act on whatever row it currently shows.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.agency.AgencyInfoProvider
import chatlistener.ChatMessageListener as AvatarClickListener
import app.chat.message.ChatMessage
import app.chat.message.TextContent
import app.room.binding.ChatMessageItemBinding
import app.spans.AtUserSpan
import app.view.ResourceUtils
import com.lanlatix.frame.ext.parseColor
import com.lanlatix.frame.ext.safeSubList as sliceList
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.commonui.ext.hide
import com.lanlatix.alrivio.commonui.ext.show
import com.lanlatix.alrivio.commonui.text.DataBindingSpanHelper
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.chat.view.SpanClickMovementMethod
import room.member.MedalListProvider
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider

class TextMessageViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoProvider,
    private val anchorInfoListener: AgencyInfoProvider,
    val memberRoomRoleLister: MemberRoleProvider,
    val medalListener: MedalListProvider,
    val fragment: Fragment
) : BubbleItemViewBinder<ChatMessage, TextMessageViewBinder.ViewHolder>() {
    /**
     * The holder is an inner class so it can reach the binder's listener, providers and fragment.
     */
    inner class ViewHolder(binding: ChatMessageItemBinding) : BindingViewHolder<ChatMessageItemBinding>(binding) {
        /**
         * Stays null until the first bindMessage call, and the click handlers in init read it at
         * click time.
         */
        private var message: ChatMessage? = null

        init {
            // Long-press consumes the event only when a message is bound and returns false
            // otherwise.
            binding.root.setOnLongClickListener {
                message?.let {
                    l.popupMessageOpWindow(binding.messageText, it)
                    true
                } ?: false
            }
            binding.memberInfoView.avatarClick = { message?.let { l.onAvatarClick(it.sendUid) } }
        }

        private fun updateMemberInfo(userInfo: UserInfo?) {
            binding.memberInfoView.updateMemberInfo(userInfo)
            // 用户勋章信息及等级信息
            val items = userInfo?.medalItems
            // Medal items carried on the user info win, and only the slice from 0 to 3 is shown.
            // Without them the medal provider is queried with level 0, VIP 0 and no ids as
            // defaults. An empty or null reply clears the medals.
            if (userInfo != null && !items.isNullOrEmpty()) {
                binding.memberInfoView.updateLevelAndMedals(
                    userInfo.vipLevel, userInfo.wealthLevelInfo?.currLevel, items.sliceList(0, 3))
            } else {
                medalListener.getMedalList(
                    userInfo?.wealthLevelInfo?.currLevel ?: 0, userInfo?.vipLevel ?: 0,
                    userInfo?.medalIds ?: emptyList()) { medalList ->
                    if (!medalList.isNullOrEmpty()) {
                        binding.memberInfoView.updateMedals(medalList.sliceList(0, 3))
                    } else {
                        binding.memberInfoView.updateMedals(null)
                    }
                }
            }
            // Falls back to 0 when no message is bound, and only the bubble lookup uses this
            // value.
            val uid: Long = message?.sendUid ?: 0L
            // 更新消息气泡背景
            val textUserInfo = message?.textUserInfo
            // A bubble value carried on the message is applied directly. Otherwise it is looked up
            // by sender uid. Both paths pass room_chat_text_bg as the drawable.
            if (textUserInfo == null) {
                memberInfoLister.getMsgBubbleUrl(uid) { bubbleUrl ->
                    setMsgBubbleBg(binding.backgroundLayout, fragment, bubbleUrl, R.drawable.room_chat_text_bg)
                }
            } else {
                setMsgBubbleBg(
                    binding.backgroundLayout,
                    fragment,
                    textUserInfo.chatBubbleValue,
                    R.drawable.room_chat_text_bg
                )
            }
        }

        /**
         * The message is stored before the type check, so the click handlers use it even when the
         * content is not TextContent and the method returns early.
         */
        fun bindMessage(message: ChatMessage) {
            this.message = message
            val content = message.content as? TextContent ?: return
            val spans = content.spans
            val color = content.color
            // A missing or empty color falls back to opaque white.
            if (!color.isNullOrEmpty()) {
                binding.messageText.setTextColor(color.parseColor())
            } else {
                binding.messageText.setTextColor("#FFFFFFFF".parseColor())
            }
            if (spans.isNullOrEmpty()) {
                binding.messageText.text = content.text
            } else {
                // Mention spans are changed in place so that a click opens the mentioned user's
                // avatar action and the text uses the highlight color.
                spans.forEach { span ->
                    if (span is AtUserSpan) {
                        val atUserSpan: AtUserSpan = span
                        atUserSpan.onClick = { l.onAvatarClick(atUserSpan.uid) }
                        atUserSpan.color = ResourceUtils.getColor(com.lanlatix.alrivio.R.color.color_FFFFDC78)
                    }
                }
                // The span-aware movement method is what lets the mention clicks reach the spans.
                binding.messageText.movementMethod = SpanClickMovementMethod.getInstance()
                binding.messageText.text = DataBindingSpanHelper.buildText(content.text, *spans.toTypedArray())
            }
            val uid = message.sendUid
            // User info carried on the message is used synchronously. Otherwise it arrives through
            // the provider's callback.
            if (message.textUserInfo?.userInfo == null) {
                memberInfoLister.getMemberInfo(uid) { userInfo -> updateMemberInfo(userInfo) }
            } else {
                updateMemberInfo(message.textUserInfo?.userInfo)
            }
            // The role is queried on every bind, independent of the user info path.
            binding.memberInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(uid))
            val selfUid = ProfileModule.instance.getSelfUserId()
            // 自己发送且带有礼物的消息，显示送礼入口
            if (message.sendUid == selfUid && !content.gifts.isNullOrEmpty()) {
                binding.sendGiftImage.show()
                // Only the first gift in the list is shown and sent.
                val gameConfig = content.gifts?.firstOrNull()
                binding.sendGiftImage.setImageUrl(gameConfig?.url)
                binding.sendGiftImage.setOnClickListener {
                    if (gameConfig != null) {
                        l.sendSayHiGift(gameConfig)
                    }
                }
            } else {
                // Hiding in the else branch stops a recycled row from keeping a previous message's
                // gift entry.
                binding.sendGiftImage.hide()
            }
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = ChatMessageItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * All binding work is delegated to the holder so that its stored message stays current.
     */
    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    companion object
}
