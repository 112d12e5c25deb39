/*
 * Renders the sender's side of a couple party proposal as a chat row. The view holder parses the
 * message body's extra content to fill the proposal text, both avatars and the wedding time. On a
 * tap it passes the users, wedding time and room id to the UserListListener given to the
 * constructor, and what happens next is up to that listener. A heart animation is started on every
 * bind.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.frame.util.setOnDebounceClickListener as setDebounceClick
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.startSvga
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import activitymessage.ChatMessage
import message.binding.PartyProposalOutBinding
import room.callback.UserListListener

/**
 * 情侣房聊～发起方邀请情侣派对
 */
class MessageCpPartyProposalOutViewBinder(private val listener3: UserListListener) : MessageItemBaseViewBinder<MessageCpPartyProposalOutViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(PartyProposalOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    inner class ViewHolder(binding: PartyProposalOutBinding) : BindingViewHolder<PartyProposalOutBinding>(binding) {

        fun update(item: ChatMessage) {
            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.avatar, AccountModule.getUid())
            val extraContent = item.body?.parseExtraContent()
            if (extraContent != null) {
                val userInfo0 = extraContent.users.getOrNull(0)
                binding.apply {
                    // Both branches build the proposal text from the first user's name, cut to
                    // five by ellipsize. The text uses an empty string when that user or its name
                    // is missing.
                    if (userInfo0 != null && extraContent.fromUid == userInfo0.uid) {
                        val uName = userInfo0.name
                        proposalText.text = ResourceUtils.formatString(
                            R.string.common_cp_party_from,
                            uName?.let { it.ellipsize(5) } ?: ""
                        )
                    } else {
                        val uName = userInfo0?.name
                        proposalText.text = ResourceUtils.formatString(
                            R.string.common_cp_party_from,
                            uName?.let { it.ellipsize(5) } ?: ""
                        )
                    }
                    // Avatars follow list order: index 0 goes on the left and index 1 on the
                    // right, and null is passed when an entry is missing.
                    leftAvatar.setImageUrl(extraContent.users.getOrNull(0)?.avatarUrl)
                    rightAvatar.setImageUrl(extraContent.users.getOrNull(1)?.avatarUrl)
                    weddingTime.text = ResourceUtils.formatString(
                        R.string.couple_wedding_time,
                        TimeUtils.formatDateTime(extraContent.weddingTime))
                }
            }
            binding.bg.setDebounceClick {
                // The extra content is parsed again from the message at click time. users and
                // weddingTime may therefore be null when the body has none, while roomId falls
                // back to an empty string.
                listener3.onUserListUpdated(
                    item.body?.parseExtraContent()?.users,
                    item.body?.parseExtraContent()?.weddingTime,
                    item.body?.parseExtraContent()?.roomId?: ""
                )
            }
            // This runs even when the extra content is missing, so every row of this type shows
            // the animation.
            binding.animHeart.startSvga()
            binding.animHeart.loops = -1
            binding.animHeart.setAsset("couple_love_play.svga")
        }
    }
}
