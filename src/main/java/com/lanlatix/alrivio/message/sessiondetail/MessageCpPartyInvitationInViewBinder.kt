/*
 * Binds an incoming couple party invitation into its row: the two users' avatars, the title, and a
 * letter text with both names and the formatted wedding time. On bind, the viewer's own entry
 * among the users goes into a shared companion field and is read straight back into a row-local
 * value. The row's tap handler captures that value and passes it to the invitation card dialog it
 * gets from the router.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import activitymessage.ChatMessage
import app.view.ResourceUtils
import com.lanlatix.frame.ext.truncate
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.commonui.ext.findActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.couple.data.CPUserInfo
import message.binding.PartyInvitationInBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class MessageCpPartyInvitationInViewBinder(
   private val selfUid: Long,
) : MessageItemBaseViewBinder<MessageCpPartyInvitationInViewBinder.ViewHolder>() {

   // Keeps the user info of the last bound invitation for the invitation card.
   companion object SharedState {
      /**
       * A single field shared by every binder and row, so each bind overwrites the value left by
       * the one before.
       */
      private var currentUserInfo: CPUserInfo? = null
      fun getCurrentUserInfo() = currentUserInfo
      fun setCurrentUserInfo(info: CPUserInfo?) {
         currentUserInfo = info
      }
      fun formatTime(timestamp: Long): String {
         // A new formatter is built on each call, and it uses the device's default time zone.
         return SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.ENGLISH).format(Date(timestamp))
      }
   }


   override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
      return ViewHolder(PartyInvitationInBinding.inflate(inflater, parent, false))
   }

   override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
      holder.bind(item)
   }

   inner class ViewHolder(binding: PartyInvitationInBinding) : BindingViewHolder<PartyInvitationInBinding>(binding) {
      fun bind(item: ChatMessage) {
         binding.apply {
            bindTimeLine(timeLine, item.time, bindingAdapterPosition)
            bindAvatar(avatar, selfUid)


            // This stays null when the body is missing or does not parse, and then the card
            // receives a null user info.
            var rowUserInfo: CPUserInfo? = null
            item.body?.let{extra->

               extra.parseExtraContent()?.let {

                  val boy =  it.users.getOrNull(0)
                  val girl = it.users.getOrNull(1)

                  // The viewer is the first user only when selfUid matches that user's uid;
                  // otherwise the second user is taken, even when neither matches.
                  val myCity  =  if(selfUid == boy?.uid ) boy else girl

                  // The click handler reads this row's own copy, so the card gets the user of the
                  // tapped invitation.
                  SharedState.setCurrentUserInfo(
                     CPUserInfo(
                        myCity?.name ?: "",
                        myCity?.uid ?: 0L,
                        myCity?.avatarUrl ?: ""
                     )
                  )
                  // Reading the value back right after setting it gives this row the object just
                  // built.
                  rowUserInfo = SharedState.getCurrentUserInfo()

                  leftAvatar.setImageUrl(boy?.avatarUrl)
                  rightAvatar.setImageUrl(girl?.avatarUrl)

                  messageTitle.text = it.title

                  // Both names are cut with truncate(5) before they go into the letter text.
                  val here = boy?.name?.truncate(5) ?: ""
                  val theirs = girl?.name?.truncate(5) ?: ""
                  wedding.text = ResourceUtils.getString(R.string.couple_invitation_letter_desc,  here, theirs, MessageCpPartyInvitationInViewBinder.SharedState.formatTime( it.weddingTime))
               }
            }

            bg.setOnDebounceClickListener {

               // The activity is looked up from the tapped view, and the tap is ignored when none
               // is found.
               val activity = it.findActivity() ?: return@setOnDebounceClickListener
               // Nothing is shown when the router has no fragment for this path.
               val fragment = Router.getFragment("/couple_wedding_invitation_card") as BaseDialogFragment?
               if (fragment != null) {
                  val bundle = Bundle().apply {
                     putParcelable("wedding_invitation_card_user_info", rowUserInfo)
                  }
                  fragment.arguments = bundle
                  fragment.show(activity.supportFragmentManager)
               }
            }
         }
      }
   }
}
