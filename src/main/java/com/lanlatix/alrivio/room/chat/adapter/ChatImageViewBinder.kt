/*
 * Renders image chat messages in a multitype list. onCreateViewHolder inflates ChatImageBinding,
 * and onBindViewHolder passes each message to the holder's bindMessage. That method sizes the
 * image box from the shared longSide, loads the image, wires a tap to the full-screen preview and
 * fills in the sender header. Sender details come from the message when it carries them, otherwise
 * from memberInfoLister through a callback. Medals come from the user info or, when it lists none,
 * from medalListener.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.agency.AgencyInfoProvider
import app.chat.message.ChatMessage
import app.chat.message.ImageMsgContent
import app.helpers.ImagePreviewRouter
import app.room.binding.ChatImageBinding
import app.view.ResourceUtils
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import chatlistener.ChatMessageListener as AvatarClickListener
import room.member.MedalListProvider
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider

class ChatImageViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoProvider,
    private val anchorInfoListener: AgencyInfoProvider,
    val memberRoomRoleLister: MemberRoleProvider,
    val medalListener: MedalListProvider
) : ItemViewBinder<ChatMessage, ChatImageViewBinder.ViewHolder>() {

    inner class ViewHolder(binding: ChatImageBinding) : BindingViewHolder<ChatImageBinding>(binding) {

        /**
         * The avatar click set once in init reads this field, so a recycled holder reports the
         * sender of whichever message was bound last.
         */
        var message: ChatMessage? = null

        init {
            binding.memberInfoView.avatarClick = {
                message?.run {
                    l.onAvatarClick(sendUid)
                }
            }
        }

        private fun onImageClick(content: ImageMsgContent, sendUid: Long, view: View) {
            val activity = binding.root.findActivity() ?: return
            ImagePreviewRouter.openImagePreview(activity, arrayListOf(content.imageUrl), ownerUid = sendUid)
        }

        private fun updateMemberInfo(userInfo: UserInfo?) {
            binding.memberInfoView.updateMemberInfo(userInfo)

            val medalItems = userInfo?.medalItems
            if (!medalItems.isNullOrEmpty()) {
                // Only the first three medals are passed on. userInfo cannot be null here, because
                // a non-empty medalItems list requires it.
                binding.memberInfoView.updateLevelAndMedals(userInfo!!.vipLevel, userInfo.wealthLevelInfo?.currLevel, medalItems.safeSubList(0, 3))
            } else {
                // With no user info, zeros and an empty id list are sent, so the provider is still
                // asked for medals.
                val wealthLevel = userInfo?.wealthLevelInfo?.currLevel ?: 0
                val vipLevel = userInfo?.vipLevel ?: 0
                val medalIds = userInfo?.medalIds ?: emptyList()

                medalListener.getMedalList(wealthLevel, vipLevel, medalIds) {
                    // A null or empty result is passed as null rather than as an empty list.
                    binding.memberInfoView.updateMedals(if (it.isNullOrEmpty()) null else it.safeSubList(0, 3))
                }
            }
        }

        fun bindMessage(message: ChatMessage) {
            this.message = message
            val msgContent = message.content
            // For non-image content only message is updated, and the views keep what the previous
            // bind set.
            if (msgContent !is ImageMsgContent) {
                return
            }

            val layoutParams = binding.ivChatImg.layoutParams
            // Only the orientation decides the box, not the real ratio. With longSide 200, a
            // 400x300 image gets 200x150, a 300x400 image gets 150x200 and a square gets 200x200.
            if (msgContent.imageWidth == msgContent.imageHeight) {
                layoutParams.width = longSide
                layoutParams.height = longSide
            } else if (msgContent.imageWidth > msgContent.imageHeight) {
                layoutParams.width = longSide
                layoutParams.height = (longSide * 0.75f).toInt()
            } else {
                layoutParams.height = longSide
                layoutParams.width = (longSide * 0.75f).toInt()
            }
            binding.ivChatImg.layoutParams = layoutParams
            binding.ivChatImg.setImageUrl(msgContent.imageUrl)
            val sendUid = message.sendUid
            binding.ivChatImg.setOnClickListener {
                onImageClick(msgContent, sendUid, it)
            }
            val userInfo = this.message?.textUserInfo?.userInfo
            // Without embedded user info, details are fetched by uid and applied when the callback
            // runs.
            if (userInfo == null) {
                memberInfoLister.getMemberInfo(sendUid) {
                    updateMemberInfo(it)
                }
            } else {
                updateMemberInfo(userInfo)
            }
            binding.memberInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(sendUid))
        }

    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ChatImageBinding.inflate(inflater, parent, false))
    }

    companion object {
        /**
         * Read from the dimension resource on first use, truncated to Int, and shared by every
         * holder.
         */
        val longSide by lazy {
            ResourceUtils.getDimension(R.dimen.room_chat_image_view_long_side).toInt()
        }
    }
}
