/*
 * Renders the chat row for an emotion-unlock message, showing the emoji icon, a localized line
 * with the notifying user's name and one action button. Each bind decides whether the button
 * resends the emotion or opens the gift panel. That choice is captured in the click listener,
 * which replaces the previous one. Resending goes through the injected listener, and the gift
 * panel is built through the router with the notification's gift id preselected.
 */
package com.lanlatix.alrivio.room.chat.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import emotion.EmotionListener as EmotionClickListener
import app.chat.message.ChatMessage
import app.chat.message.EmotionUnlockMsgContent
import app.room.binding.MessageEmotionUnlockItemBinding
import app.view.ResourceUtils
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.emotion.data.SendEmotionScene
import com.lanlatix.alrivio.module.profile.ProfileModule

class EmotionViewBinder(
    private val clickListener: EmotionClickListener
) : ItemViewBinder<ChatMessage, BindingViewHolder<MessageEmotionUnlockItemBinding>>() {

    override fun onCreateViewHolder(
        inflater: LayoutInflater, parent: ViewGroup
    ): BindingViewHolder<MessageEmotionUnlockItemBinding> {
        return BindingViewHolder(MessageEmotionUnlockItemBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<MessageEmotionUnlockItemBinding>, item: ChatMessage) {
        // Any other content type returns before a view is touched, so a recycled holder keeps
        // whatever it showed before.
        val msgContent = item.content as? EmotionUnlockMsgContent ?: return
        // For example, if the progress is null and the notification comes from another user,
        // enableSend is false. The button then reads the common_go string and opens the gift
        // panel.
        val unlockProgress = msgContent.unlockProgress
        // 已解锁或自己发送的，展示按钮"+1"
        val enableSend = (unlockProgress != null && !unlockProgress.locked) ||
                msgContent.notify.uid == ProfileModule.instance.getSelfUserId()
        holder.binding.emotionImage.setImageUrl(msgContent.notify.emojiIconUrl)
        holder.binding.message.text = ResourceUtils.getString(
            R.string.emotion_unlock_msg_content, msgContent.notify.userName
        )
        holder.binding.button.text = if (enableSend) "+1" else ResourceUtils.getString(R.string.common_go)
        holder.binding.button.setOnClickListener {
            // The lambda reads the enableSend computed at this bind, so the button's label and
            // action always agree.
            if (enableSend) {
                // 发送表情
                clickListener.onSendEmotionClick(msgContent.notify.emojiId, SendEmotionScene.ROOM_CHAT)
            } else {
                // 弹出礼物面板
                val activity = it.findActivity() ?: AppUtil.getTopActivity() ?: return@setOnClickListener
                // The click does nothing if no activity can be found or if it is not a
                // FragmentActivity.
                val fragmentManager = (activity as? FragmentActivity)?.supportFragmentManager ?: return@setOnClickListener
                // When the router returns null, nothing is shown.
                val giftPanelFragment = Router.createFragment(
                    "/room/send_gift_panel"
                ) as BaseDialogFragment?
                if (giftPanelFragment != null) {
                    val bundle = Bundle()
                    // The panel receives the in-room scene value and the notification's gift id,
                    // which it uses as the default selection.
                    bundle.putInt("extra_from_scene", FromScene.IN_ROOM.scene)
                    bundle.putLong("extra_default_gift_id", msgContent.notify.giftId)
                    giftPanelFragment.arguments = bundle
                    giftPanelFragment.show(fragmentManager)
                }
            }
        }
    }
}
