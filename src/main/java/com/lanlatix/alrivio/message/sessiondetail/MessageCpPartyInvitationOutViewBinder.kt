/*
 * Renders the sender's side of a couple wedding invitation as a chat row, and opens the invitation
 * card when it is tapped. onBindViewHolder hands each message to ViewHolder.update, which parses
 * the body's extra content, fills both avatars, the title and the description, and picks one user
 * record to pass to the card. That record is written to the shared companion field and is also
 * kept per row, so a tap sends that row's own record rather than the one from whichever row was
 * bound last.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.view.ResourceUtils
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener as setDebounceClick
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import activitymessage.ChatMessage
import message.binding.PartyInvitationOutBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 情侣房聊～发起方婚礼邀请函
 */
class MessageCpPartyInvitationOutViewBinder :
    MessageItemBaseViewBinder<MessageCpPartyInvitationOutViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(PartyInvitationOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    companion object {
        /**
         * Shared by every row of this type. Each bind overwrites it, so it holds the value from the
         * row bound most recently.
         */
        var userInfo: CPUserInfo? = null

        /**
         * Formats epoch milliseconds as year/month/day plus 24-hour time in the device's default
         * time zone, building a new formatter on each call.
         */
        fun formatTime(
            originMills: Long,
        ): String {
            return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(Date(originMills))
        }
    }

    inner class ViewHolder(binding: PartyInvitationOutBinding) : BindingViewHolder<PartyInvitationOutBinding>(binding) {

        fun update(item: ChatMessage) {
            bindTimeLine(binding.timeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.avatar, AccountModule.getUid())
            // When the body or its extra content is missing, the avatars and texts below are left
            // untouched and rowUserInfo stays null, so a tap on this row passes null to the card.
            val extra = item.body?.parseExtraContent()
            var rowUserInfo: CPUserInfo? = null
            if (extra != null) {
                val userInfo0 = extra.users.getOrNull(0)
                val userInfo1 = extra.users.getOrNull(1)
                // Picks the first user when it is the signed-in user. Otherwise it uses the second
                // user, with an empty name and avatar and uid 0L when that entry is missing.
                userInfo = if (userInfo0 != null && ProfileModule.getSelfUserId() == userInfo0.uid) {
                    CPUserInfo(userInfo0.name, userInfo0.uid, userInfo0.avatarUrl)
                } else {
                    CPUserInfo(userInfo1?.name ?: "", userInfo1?.uid ?: 0L, userInfo1?.avatarUrl ?: "")
                }
                rowUserInfo = userInfo
                binding.apply {
                    leftAvatar.setImageUrl(userInfo0?.avatarUrl)
                    rightAvatar.setImageUrl(userInfo1?.avatarUrl)
                    messageTitle.text = extra.title
                    // Each name is cut to five by ellipsize before it goes into the description
                    // string, and a missing name becomes an empty string.
                    val f = userInfo0?.name?.let { it.ellipsize(5) } ?: ""
                    val l = userInfo1?.name?.let { it.ellipsize(5) } ?: ""
                    wedding.text = ResourceUtils.formatString(
                        R.string.couple_invitation_letter_desc,
                        f,
                        l,
                        formatTime(extra.weddingTime)
                    )
                }
            }
            // The handler is set on every bind so that it captures this bind's rowUserInfo. It
            // does nothing when the view has no activity or when the route yields no fragment.
            binding.bg.setDebounceClick {
                val activity = it.findActivity() ?: return@setDebounceClick
                val fragment = Router.newFragment("/couple_wedding_invitation_card") as BaseDialogFragment?
                if (fragment != null) {
                    val args = Bundle()
                    args.putParcelable("wedding_invitation_card_user_info", rowUserInfo)
                    fragment.arguments = args
                    fragment.show(activity.supportFragmentManager)
                }
            }
        }
    }
}
