/*
 * Renders a chat message that carries an emotion result: the sender's avatar, level, medals and
 * bubble background, plus either one result image or a three-image slot machine grid.
 * onCreateViewHolder inflates the item layout, and onBindViewHolder hands each message to
 * ViewHolder.update. update resets the views to a loading state, fetches member info when the
 * message lacks it, and asks the emotion listener for the downloaded result paths. The holder
 * remembers the last bound message, so avatar clicks and late callbacks refer to the item it
 * currently shows.
 */
package com.lanlatix.alrivio.room.chat.adapter

import app.agency.AgencyInfoProvider
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener
import app.chat.message.ChatMessage
import app.chat.message.EmotionResultMsgContent
import com.lanlatix.frame.ext.safeSubList
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.emotion.data.EmotionType
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import app.room.binding.EmotionResultItemBinding
import emotion.EmotionListener
import room.member.MedalListProvider
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider
import com.lanlatix.frame.base.Resource

class EmotionResultViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoProvider,
    private val anchorInfoListener: AgencyInfoProvider,
    val emotionListener: EmotionListener,
    val memberRoomRoleLister: MemberRoleProvider,
    val medalListener: MedalListProvider,
    val fragment: Fragment,
) : BubbleItemViewBinder<ChatMessage, EmotionResultViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = EmotionResultItemBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    inner class ViewHolder(binding: EmotionResultItemBinding) : BindingViewHolder<EmotionResultItemBinding>(binding) {

        /**
         * The last message bound to this holder. The avatar click handler reads it, and the
         * emotion callback compares against it by identity to drop results for a message the
         * recycled holder no longer shows.
         */
        private var message: ChatMessage? = null

        init {
            // Set once per holder rather than on every bind, so it reads the message field at
            // click time. Before any bind, a click does nothing.
            binding.memberInfoView.avatarClick = {
                message?.let { l.onAvatarClick(it.sendUid) }
            }
        }

        private fun showSingleImage(path: String) {
            binding.emotionLoadingView.isVisible = false
            binding.ivNormalEmotionResult.isVisible = true
            binding.ivNormalEmotionResult.setImageURI(Uri.parse(path))
        }

        private fun showImageGrid(list: List<String>) {
            // With fewer than three paths the grid stays hidden and the loading view stays
            // visible, so a two-item list shows no result.
            if (list.size < 3) return
            binding.clSlotMachineResult.isVisible = true
            binding.emotionLoadingView.isVisible = false
            binding.ivResult1.setImageURI(Uri.parse(list[0]))
            binding.ivResult2.setImageURI(Uri.parse(list[1]))
            binding.ivResult3.setImageURI(Uri.parse(list[2]))
        }

        private fun updateMemberInfo(info: UserInfo?) {
            binding.memberInfoView.updateMemberInfo(info)
            // Medals already on the user info are used directly, capped at the first three.
            // Otherwise the medal provider is asked, with levels of 0 and empty ids when info is
            // null.
            if (info != null && info.medalItems.isNullOrEmpty().not()) {
                binding.memberInfoView.updateLevelAndMedals(
                    info.vipLevel,
                    info.wealthLevelInfo?.currLevel,
                    info.medalItems!!.safeSubList(0, 3)
                )
            } else {
                var currLevel = info?.wealthLevelInfo?.currLevel ?: 0
                val vipLevel = info?.vipLevel ?: 0
                val medalIds = info?.medalIds ?: emptyList()
                medalListener.getMedalList(currLevel, vipLevel, medalIds) {
                    if (!it.isNullOrEmpty()) {
                        binding.memberInfoView.updateMedals(it.safeSubList(0, 3))
                    } else {
                        binding.memberInfoView.updateMedals(null)
                    }
                }
            }
            // The bubble background comes from the message's own user info when it is present.
            // Otherwise it is looked up asynchronously by sender id, with 0 used when no message
            // is bound.
            val sendUid = message?.sendUid ?: 0L
            val sendUserInfo = message?.textUserInfo
            if (sendUserInfo == null) {
                memberInfoLister.getMsgBubbleUrl(sendUid) { bubbleUrl ->
                    setMsgBubbleBg(binding.clEmotionResult, fragment, bubbleUrl, R.drawable.room_chat_msg_bg)
                }
            } else {
                setMsgBubbleBg(binding.clEmotionResult, fragment, sendUserInfo.chatBubbleValue, R.drawable.room_chat_msg_bg)
            }
        }

        fun update(message: ChatMessage) {
            this.message = message
            // The message is stored before the type check, so a non-emotion message still becomes
            // the current one and pending results for the previous message are discarded.
            val content = message.content as? EmotionResultMsgContent ?: return
            val memberInfo = this.message?.textUserInfo?.userInfo
            if (memberInfo == null) {
                memberInfoLister.getMemberInfo(message.sendUid) { info ->
                    updateMemberInfo(info)
                }
            } else {
                updateMemberInfo(memberInfo)
            }
            binding.memberInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(message.sendUid))
            // The views are reset to the loading state before the async request because a recycled
            // holder may still show the previous result image or grid.
            binding.emotionLoadingView.isVisible = true
            binding.clSlotMachineResult.isVisible = false
            binding.ivNormalEmotionResult.isVisible = false
            emotionListener.getAndDownloadEmotionResultPath(content.emotionType, content.emotionId, content.randomValue) { rlt ->
                if (rlt is Resource.Success && this@ViewHolder.message === message) {
                    val list = rlt.data
                    if (list.isNotEmpty()) {
                        // Slot machine results are shown as three images, other emotions as a single one
                        if (content.emotionType == EmotionType.SLOT_MACHINE.value ||
                            content.emotionType == EmotionType.SLOT_MACHINE2.value
                        ) {
                            showImageGrid(list)
                        } else {
                            showSingleImage(list[0])
                        }
                    }
                }
            }
        }
    }
}
