/*
 * Binds chat messages that carry emotion content into a list row. The row shows the sender's
 * avatar, room role, medals and chat bubble, and plays an animated emotion effect. The adapter
 * hooks drive a holder: binding calls update, which sizes the effect area, loads member details
 * and starts playback; attaching starts playback again; detaching clears the playing flag and
 * stops the view. The holder's message and playing fields are shared by update, playEffect and the
 * coroutine that playEffect launches. That coroutine rechecks the bound content after its
 * download, so a recycled row does not play another message's effect.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.agency.AgencyInfoProvider
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import app.room.binding.ChatEmotionBinding
import app.view.ResourceUtils
import com.lanlatix.alrivio.okey101.dialog.result.adapter.AvatarClickListener
import com.lanlatix.frame.ext.safeSubList as sliceList
import com.lanlatix.alrivio.commonui.ext.gone
import com.lanlatix.alrivio.commonui.ext.visible
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.data.EmotionKind
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.emotion.effect.EmotionEffectEntity
import effectcallback.EffectCallback
import kotlinx.coroutines.launch
import room.member.LuckyNumberProvider
import room.member.MedalListProvider
import room.member.MemberInfoProvider
import room.member.MemberRoleProvider
import lifecycle.lifecycleScope
import unitconvert.UnitConverter

/**
 * The providers supply member info, room roles, medal lists and lucky-number coin data and clicks.
 * The fragment is only handed to setMsgBubbleBg together with the bubble value.
 */
class ChatEmotionViewBinder(
    val l: AvatarClickListener,
    val memberInfoLister: MemberInfoProvider,
    private val anchorInfoListener: AgencyInfoProvider,
    val memberRoomRoleLister: MemberRoleProvider,
    val medalListener: MedalListProvider,
    val plusIc: LuckyNumberProvider,
    val fragment: Fragment
) : BubbleItemViewBinder<ChatMessage, ChatEmotionViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ViewHolder {
        val binding = ChatEmotionBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * Bind and attach can each launch a download for the same message; the playing flag lets only
     * the first coroutine to finish start the effect.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.playEffect()
    }

    /**
     * Clearing playing before stopping lets the next attach or bind start the effect again.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        // 中断效果播放
        holder.playing = false
        holder.stopEffect()
    }

    inner class ViewHolder(binding: ChatEmotionBinding): BindingViewHolder<ChatEmotionBinding>(binding) {
        var message: ChatMessage? = null
        var playing = false
        /**
         * The layout size is captured once, when the holder is created, so that non-lucky messages
         * can restore it after a lucky-number message has resized this recycled view.
         */
        private val defaultEffectWidth = binding.emotionEffectView.layoutParams.width
        private val defaultEffectHeight = binding.emotionEffectView.layoutParams.height
        init {
            // The message is read when the click happens, so the listener gets the sender of
            // whatever is bound at that time; content that is not an emotion ignores the click.
            binding.memberInfoView.avatarClick = {
                (message?.content as? EmotionMsgContent)?.let {
                    l.onAvatarClick(it.sendEmotionNotify.fromUid)
                }
            }
        }

        fun stopEffect() {
            binding.emotionEffectView.stop()
        }

        fun playEffect() {
            // Nothing is launched unless the bound content is an emotion.
            val content = message?.content as? EmotionMsgContent ?: return
            binding.root.lifecycleScope.launch {
                val localFilePath = EmotionModule.downloadEmotion(content.sendEmotionNotify)
                // The holder may have been rebound to another message during the download.
                if (message?.content !== content) return@launch
                // With a null path nothing plays and playing stays false, so a later attach or
                // bind retries the download.
                if (localFilePath != null) {
                    if (playing) return@launch
                    playing = true
                    binding.emotionEffectView.stop()
                    // delayResult is true until onComplete sets emotionMarked. For example, on the
                    // first play emotionMarked is null, so delayResult is true; after completion
                    // it is true, and a later replay of the same content passes delayResult =
                    // false.
                    if (content.sendEmotionNotify.resultIndex != 0) {
                        binding.emotionEffectView.play(EmotionEffectEntity(localFilePath,
                            emotionNotify = content.sendEmotionNotify,
                            repeatCount = -1,
                            reportable = false,
                            delayResult = !(content.emotionMarked ?: false),
                            callback = object : EffectCallback {
                                override fun onPlayStart() {
                                    super.onPlayStart()
                                }
                                override fun onComplete() {
                                    content.emotionMarked = true
                                }
                            }
                        ))
                    } else {
                        // With resultIndex 0 there is no callback, so the content is never marked
                        // and delayResult is always true.
                        binding.emotionEffectView.play(EmotionEffectEntity(localFilePath,
                            emotionNotify = content.sendEmotionNotify,
                            repeatCount = -1, reportable = false, delayResult = true))
                    }
                }
            }
        }

        fun update(message: ChatMessage) {
            this.message = message
            val content = message.content as? EmotionMsgContent ?: return
            val uid = content.sendEmotionNotify.fromUid
            // The coin is hidden first so that a recycled row does not keep the previous message's
            // coin.
            binding.coinIv.gone()
            if (content.sendEmotionNotify.isLuckyNumberEmotion == true) {
                // Lucky number emotions use a wider, shorter effect area
                if (content.sendEmotionNotify.emotionInfo.kind == EmotionKind.LuckyNumber.kind) {
                    val layoutParams = binding.emotionEffectView.layoutParams
                    // Lucky-number kind gets 82 by 40 scaled units; other lucky emotions get a
                    // square of 71 by 71.
                    layoutParams.width = UnitConverter.scaleIntToInt(82)
                    layoutParams.height = UnitConverter.scaleIntToInt(40)
                } else {
                    val layoutParams = binding.emotionEffectView.layoutParams
                    layoutParams.width = UnitConverter.scaleIntToInt(71)
                    layoutParams.height = UnitConverter.scaleIntToInt(71)
                }
                binding.plusIv.visible()
                // A null price counts as 0. A positive price shows the coin, with the text from
                // plusIc.sendLuckyNumberCoin rather than the price. A negative price hides both
                // the coin and the plus icon. Zero hides only the coin.
                val reward = content.sendEmotionNotify.price ?: 0
                if (reward > 0) {
                    binding.coinIv.visible()
                    binding.coinIv.text = plusIc.sendLuckyNumberCoin.toString()
                } else if (reward < 0) {
                    binding.coinIv.gone()
                    binding.plusIv.gone()
                } else {
                    binding.coinIv.gone()
                }
                // The listener is replaced on every bind so that it always passes the current
                // content.
                binding.plusIv.setOnClickListener {
                    plusIc.plusIcClick(content)
                }
            } else {
                val layoutParams = binding.emotionEffectView.layoutParams
                layoutParams.width = defaultEffectWidth
                layoutParams.height = defaultEffectHeight
                binding.plusIv.gone()
            }
            // 头像昵称
            if (message.textUserInfo?.userInfo == null) {
                // Without user info on the message, the details are requested by sender uid and
                // applied in the callback.
                memberInfoLister.getMemberInfo(uid) {
                    updateMemberInfo(it, true)
                }
            } else {
                updateMemberInfo(message.textUserInfo?.userInfo, true)
            }
            binding.memberInfoView.updateRoomRole(memberRoomRoleLister.getMemberRole(uid))
            // Resetting the flag lets the new message's effect start even if the previous message
            // was still playing.
            playing = false
            playEffect()
        }

        /**
         * Shows the member's profile and up to three medals, then sets the row background. Both
         * shown callers pass isFirst as true.
         */
        private fun updateMemberInfo(memberInfo: UserInfo?, isFirst: Boolean) {
            binding.memberInfoView.updateMemberInfo(memberInfo)
            val medals = memberInfo?.medalItems
            // Medals already on the user info are shown directly, cut to the first three by
            // sliceList(0, 3). Otherwise a list is requested from the wealth level, VIP level and
            // medal ids, which default to 0, 0 and an empty list.
            if (memberInfo != null && medals != null && medals.isNotEmpty()) {
                binding.memberInfoView.updateLevelAndMedals(memberInfo.vipLevel, memberInfo.wealthLevelInfo?.currLevel, medals.sliceList(0, 3))
            } else {
                val levels = memberInfo?.wealthLevelInfo?.currLevel ?: 0
                val vipLevel = memberInfo?.vipLevel ?: 0
                val medalIds = memberInfo?.medalIds ?: emptyList()
                medalListener.getMedalList(levels, vipLevel, medalIds) {
                    // An empty or null result clears the medals by passing null.
                    if (!it.isNullOrEmpty()) {
                        binding.memberInfoView.updateMedals(it.sliceList(0, 3))
                    } else {
                        binding.memberInfoView.updateMedals(null)
                    }
                }
            }

            if (isFirst) {
                val m = message?.textUserInfo
                // With no textUserInfo, the bubble value is fetched by sender uid; otherwise
                // chatBubbleValue from the message is used. Both paths pass room_chat_msg_bg
                // alongside it.
                if (m == null) {
                    // 气泡
                    val content = message?.content as? EmotionMsgContent ?: return
                    val uid = content.sendEmotionNotify.fromUid
                    memberInfoLister.getMsgBubbleUrl(uid) { bubbleUrl ->
                        setMsgBubbleBg(binding.emotionArea, fragment, bubbleUrl, R.drawable.room_chat_msg_bg)
                    }
                } else {
                    setMsgBubbleBg(binding.emotionArea, fragment, m.chatBubbleValue, R.drawable.room_chat_msg_bg)
                }
            } else {
                binding.emotionArea.background = ResourceUtils.getDrawable(R.drawable.room_chat_emotion_item_bg)
            }
        }


    }
}
