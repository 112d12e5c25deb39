/*
 * Binds a received wedding invitation card. It shows the time line, the avatar for userId, both
 * partners' avatars, the title, and a description built from both names shortened by ellipsize(5)
 * plus the formatted wedding time. A tap on the card background opens a router-made dialog
 * fragment and passes it one user's CPUserInfo. Each successful parse also writes that info into
 * the companion's cachedCpUserInfo, which every instance shares. The tap listener instead uses the
 * row-local copy, so each card opens with its own user.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activitymessage.ChatMessage
import com.lanlatix.frame.ext.ellipsize
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import message.binding.ItemMessageWeddingInvitationInBinding
import app.view.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeddingInvitationViewBinder(private val userId: Long) : MessageItemBaseViewBinder<WeddingInvitationViewBinder.WeddingInvitationViewHolder>() {

    override fun onBindViewHolder(holder: WeddingInvitationViewHolder, item: ChatMessage) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WeddingInvitationViewHolder {
        return WeddingInvitationViewHolder(ItemMessageWeddingInvitationInBinding.inflate(inflater, parent, false))
    }

    inner class WeddingInvitationViewHolder(binding: ItemMessageWeddingInvitationInBinding) :
        BindingViewHolder<ItemMessageWeddingInvitationInBinding>(binding) {
        fun bind(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            bindAvatar(binding.ivAvatar, userId)
            // This is a local copy, so the click listener keeps this row's value even after later
            // binds overwrite cachedCpUserInfo.
            var rowUserInfo: CPUserInfo? = null
            item.body?.parseExtraContent()?.let {
                // If userId differs from the first user's uid, the second user is picked,
                // otherwise the first. For example, with users uid 10 and uid 20, a userId of 20
                // picks uid 20, and a userId of 10 picks uid 10. With an empty list, the second
                // entry is also missing, which gives CPUserInfo("", 0, "").
                if (userId != it.users.getOrNull(0)?.uid) {
                    cachedCpUserInfo = CPUserInfo(it.users.getOrNull(1)?.name ?: "", it.users.getOrNull(1)?.uid ?: 0, it.users.getOrNull(1)?.avatarUrl ?: "")
                } else {
                    cachedCpUserInfo = CPUserInfo(it.users.getOrNull(0)?.name ?: "", it.users.getOrNull(0)?.uid ?: 0, it.users.getOrNull(0)?.avatarUrl ?: "")
                }
                rowUserInfo = cachedCpUserInfo
                // Each avatar is taken by index with getOrNull, so a missing user passes null to
                // setImageUrl instead of throwing.
                binding.messageLeftAvatar.setImageUrl(it.users.getOrNull(0)?.avatarUrl)
                binding.messageRightAvatar.setImageUrl(it.users.getOrNull(1)?.avatarUrl)
                binding.messageTitle.text = it.title
                // A missing name is passed as an empty string, so the format string still gets all
                // three arguments.
                binding.tvWedding.text = ResourceUtils.getString(
                    R.string.couple_invitation_letter_desc,
                    it.users.getOrNull(0)?.name?.ellipsize(5) ?: "",
                    it.users.getOrNull(1)?.name?.ellipsize(5) ?: "",
                    formatTime(it.weddingTime)
                )
            }
            // Set on every bind, even when the body did not parse, so the card opens with this
            // row's user (none when it did not parse).
            binding.messageBg.setOnClickListener {
                openInvitationCard(it, rowUserInfo)
            }
        }

        private fun openInvitationCard(view: View, userInfo: CPUserInfo?) {
            // The tap does nothing unless the view's activity is a FragmentActivity, which is
            // needed for supportFragmentManager.
            val activity = view.findBaseActivity() as? FragmentActivity ?: return
            val fragment = Router.createFragment("/couple_wedding_invitation_card") as BaseDialogFragment?
            fragment?.apply {
                this.arguments = Bundle().apply {
                    // userInfo may be null here when the message body did not parse.
                    putParcelable("wedding_invitation_card_user_info", userInfo)
                }
                show(activity.supportFragmentManager)
            }
        }
    }

    companion object {
        /**
         * This holds the value from the most recent successful bind across all rows and instances,
         * not from any particular row.
         */
        var cachedCpUserInfo: CPUserInfo? = null

        /**
         * Date takes the timestamp as milliseconds since the epoch. The result uses the default
         * time zone, English month-free digits and a 24-hour clock in yyyy/MM/dd HH:mm form. A new
         * formatter is made on each call, so no formatter instance is shared between calls.
         */
        fun formatTime(timestamp: Long): String {
            val dateFormat = "yyyy/MM/dd HH:mm"
            val sdf = SimpleDateFormat(dateFormat, Locale.ENGLISH)
            val date = Date(timestamp)
            return sdf.format(date)
        }
    }
}
