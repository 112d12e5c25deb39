/*
 * Shows a wedding invitation card in the chat list and opens a dialog with it on tap.
 * onBindViewHolder hands each ChatMessage to WeddingCardViewHolder.bindItem, which fills in the
 * time line, the signed-in account's avatar, both users' avatars, the title and the description.
 * bindItem also stores one CPUserInfo in the companion's shared field and copies it into a per-row
 * variable that the click handler reads.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.view.ResourceUtils
import com.lanlatix.frame.ext.truncate
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import activitymessage.ChatMessage
import message.binding.WeddingInvitationOutBinding

class CoupleWeddingInvitationBinder : MessageItemBaseViewBinder<CoupleWeddingInvitationBinder.WeddingCardViewHolder>() {
    override fun onBindViewHolder(holder: WeddingCardViewHolder, item: ChatMessage) {
        holder.bindItem(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): WeddingCardViewHolder {
        val binding = WeddingInvitationOutBinding.inflate(inflater, parent, false)
        return WeddingCardViewHolder(binding)
    }

    companion object Helper {
        /**
         * Shared by every holder and every binder instance; each bind whose content parses
         * overwrites it.
         */
        private var currentUserInfo: CPUserInfo? = null

        fun getUserInfo(): CPUserInfo? = currentUserInfo

        fun setUserInfo(userInfo: CPUserInfo?) {
            currentUserInfo = userInfo
        }

        /**
         * Uses the device's default time zone with an English locale; for example, 0L in a UTC
         * zone gives 1970/01/01 00:00.
         */
        fun formatTime(timeMillis: Long): String {
            val formatter = java.text.SimpleDateFormat("yyyy/MM/dd HH:mm", java.util.Locale.ENGLISH)
            return formatter.format(java.util.Date(timeMillis))
        }
    }

    inner class WeddingCardViewHolder(binding: WeddingInvitationOutBinding) : BindingViewHolder<WeddingInvitationOutBinding>(binding) {
        fun bindItem(item: ChatMessage) {
            binding.apply {
                bindTimeLine(timeLineText, item.time, bindingAdapterPosition)
                bindAvatar(avatar, AccountModule.getUid())

                // Local to this bind, so each listener captures its own row's value. It stays null
                // if the body is missing or fails to parse, and the dialog then receives a null
                // parcelable.
                var rowUserInfo: CPUserInfo? = null
                messageBg.setOnClickListener {
                    // The tap does nothing if no FragmentActivity hosts the view or if the route
                    // yields no BaseDialogFragment.
                    val hostActivity = it.findBaseActivity() as? FragmentActivity ?: return@setOnClickListener
                    val target = Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment? ?: return@setOnClickListener
                    val bundle = Bundle()
                    bundle.putParcelable("wedding_invitation_card_user_info", rowUserInfo)
                    target.arguments = bundle
                    target.show(hostActivity.supportFragmentManager)
                }

                // If users[0].uid equals selfUserId, the name, uid and avatar all come from index
                // 0; otherwise they all come from index 1, with empty or 0L defaults if that entry
                // is missing. For example, uids [7, 9] with selfUserId 9 take index 1.
                item.body?.let {
                    it.parseExtraContent()?.let { content ->
                        Helper.setUserInfo(
                            CPUserInfo(
                                if (ProfileModule.selfUserId == content.users.getOrNull(0)?.uid)
                                    content.users.getOrNull(0)?.name ?: ""
                                else
                                    content.users.getOrNull(1)?.name ?: "",
                                if (ProfileModule.selfUserId == content.users.getOrNull(0)?.uid)
                                    content.users.getOrNull(0)?.uid ?: 0L
                                else
                                    content.users.getOrNull(1)?.uid ?: 0L,
                                if (ProfileModule.selfUserId == content.users.getOrNull(0)?.uid)
                                    content.users.getOrNull(0)?.avatarUrl ?: ""
                                else
                                    content.users.getOrNull(1)?.avatarUrl ?: ""
                            )
                        )
                        // Read back at once so the listener uses this row's info rather than the
                        // shared field, which later binds overwrite.
                        rowUserInfo = Helper.getUserInfo()

                        // Index 0 always goes on the left and index 1 on the right, whichever of
                        // them is the signed-in user.
                        leftAvatar.setImageUrl(content.users.getOrNull(0)?.avatarUrl)
                        rightAvatar.setImageUrl(content.users.getOrNull(1)?.avatarUrl)

                        messageTitle.text = content.title
                        // Both names go through truncate(5) first, then the wedding time goes
                        // through formatTime.
                        weddingText.text = ResourceUtils.getString(
                            R.string.couple_invitation_letter_desc,
                            content.users.getOrNull(0)?.name?.truncate(5) ?: "",
                            content.users.getOrNull(1)?.name?.truncate(5) ?: "",
                            Helper.formatTime(content.weddingTime)
                        )
                    }
                }
            }
        }
    }
}
