/*
 * Shows a chat message that carries an emotion: the sender's avatar and name, and an animation
 * played in emotionView. Binding a message stores it in the holder, resets effectPlayed, fills in
 * the sender from the message or fetches it, then starts the effect. Attaching the row to the
 * window starts the effect again, and detaching stops it and clears the flag. The effectPlayed
 * flag and a check on which content is bound keep a launched coroutine from playing twice, or from
 * playing for a message the holder no longer shows.
 */
package com.lanlatix.alrivio.zalvovo.chat.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.chat.MessageOpListener
import app.chat.message.ChatMessage
import app.chat.message.EmotionMsgContent
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.emotion.EmotionModule
import com.lanlatix.alrivio.module.emotion.effect.EmotionEffectEntity
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.room.data.RoomUserInfo
import app.ui.binding.EmotionMessageBinding
import effectcallback.EffectCallback
import kotlinx.coroutines.launch
import sound.setSoundClickListener
import userinfo.UserInfoProvider
import lifecycle.lifecycleScope

/**
 * Avatar taps go to l. getUserInfoListener supplies the sender when the message has no user info
 * attached.
 */
class EmotionMessageViewBinder(
    private val l: MessageOpListener,
    private val getUserInfoListener: UserInfoProvider
) : ItemViewBinder<ChatMessage, EmotionMessageViewBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.bindMessage(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val binding = EmotionMessageBinding.inflate(inflater, parent, false)
        return ViewHolder(binding)
    }

    /**
     * The flag is cleared before stopping, so the next attach can start the same message's
     * animation again through playEffect.
     */
    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        holder.effectPlayed = false
        holder.clearEffect()
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        holder.playEffect()
    }

    inner class ViewHolder(binding: EmotionMessageBinding) : BindingViewHolder<EmotionMessageBinding>(binding) {
        var message: ChatMessage? = null
            private set
        /**
         * Set once the animation starts for the bound message, and reset on each bind and each
         * detach.
         */
        var effectPlayed = false

        init {
            // This listener is set once per holder and reads message at tap time, so it follows
            // whichever message is bound now. It does nothing until sender info is attached.
            binding.avatarView.setSoundClickListener {
                message?.textUserInfo?.userInfo?.let { info ->
                    l.onAvatarClick(info.uid)
                }
            }
        }

        fun clearEffect() {
            binding.emotionView.stop()
        }

        fun playEffect() {
            // Returns quietly before any bind, or when the content is not an EmotionMsgContent.
            val messageContent = message?.content as? EmotionMsgContent ?: return
            binding.root.lifecycleScope.launch {
                val context = messageContent.sendEmotionNotify
                // A missing name ends the coroutine without setting effectPlayed, so a later
                // attach tries again.
                val res = EmotionModule.getEmotionName(context.emotionInfo) ?: return@launch
                // This is checked after the name lookup because the holder may have been rebound,
                // or already played, while the coroutine ran. The identity comparison drops the
                // play once a different message's content is bound.
                if (effectPlayed || message?.content !== messageContent) {
                    return@launch
                }
                effectPlayed = true
                // Stops any animation still running in the recycled view before the new one
                // starts.
                binding.emotionView.stop()
                // emotionMarked is set by onInfiniteLoop below, so a message that has played once passes
                // ignorePlayed = true on later plays. Null counts as not played.
                val ignorePlayed = messageContent.emotionMarked ?: false
                val callback = object : EffectCallback {
                    // An endless play reports once the result stands.
                    override fun onInfiniteLoop() {
                        super.onInfiniteLoop()
                        messageContent.emotionMarked = true
                    }
                    override fun onComplete() {}
                }
                // A zero resultIndex plays without the callback and with ignorePlayed false, so
                // emotionMarked is never set for those messages.
                if (context.resultIndex != 0) {
                    binding.emotionView.play(
                        EmotionEffectEntity(res, emotionInfo = context.emotionInfo, animType = context.resultIndex, order = -1, repeatable = ignorePlayed, listener = callback)
                    )
                } else {
                    binding.emotionView.play(
                        EmotionEffectEntity(res, emotionInfo = context.emotionInfo, order = -1, repeatable = false)
                    )
                }
            }
        }

        private fun bindUserInfo(user: UserInfo) {
            val avatarView = binding.avatarView
            avatarView.setImageUrl(user.url)
            binding.nameText.text = user.name
        }

        fun bindMessage(message: ChatMessage) {
            this.message = message
            effectPlayed = false
            val noticeUserInfo = message.textUserInfo?.userInfo
            if (noticeUserInfo == null) {
                // Replies for another uid are ignored. The fetched info is stored on the message,
                // so later binds skip the fetch. The views update only if the holder still shows
                // this message when the reply arrives.
                getUserInfoListener.getUserInfo(message.sendUid) { info ->
                    if (info.uid == message.sendUid) {
                        message.setTextUserInfo(RoomUserInfo(info))
                        if (this@ViewHolder.message === message) bindUserInfo(info)
                    }
                }
            } else {
                bindUserInfo(noticeUserInfo)
            }
            // The effect starts both here and on attach. effectPlayed lets only the first of the
            // two actually play.
            playEffect()
        }
    }
}
