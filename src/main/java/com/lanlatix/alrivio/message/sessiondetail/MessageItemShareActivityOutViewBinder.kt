/*
 * Renders a share-activity message sent by the current account: avatar, time line, and a title,
 * description and image chosen by the app's language. Binding goes through ViewHolder.update. The
 * time line and the account avatar are set before the body check, and the localized fields follow
 * only when a body exists. The click handler checks the body's end time when tapped and routes to
 * the captured deep link only while the activity has not expired.
 */
package com.lanlatix.alrivio.message.sessiondetail

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.ChatMessage
import com.lanlatix.frame.util.setOnDebounceClickListener
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.ext.findBaseActivity
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.message.MessageItemBaseViewBinder
import com.lanlatix.alrivio.module.account.AccountModule
import app.helpers.DeepLinkRouter
import app.toast2.Toaster
import androidx.fragment.app.FragmentActivity
import message.binding.ItemMessageShareActivityOutBinding

class MessageItemShareActivityOutViewBinder : MessageItemBaseViewBinder<MessageItemShareActivityOutViewBinder.ViewHolder>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        return ViewHolder(ItemMessageShareActivityOutBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ChatMessage) {
        holder.update(item)
    }

    inner class ViewHolder(binding: ItemMessageShareActivityOutBinding) : BindingViewHolder<ItemMessageShareActivityOutBinding>(binding) {

        fun update(item: ChatMessage) {
            bindTimeLine(binding.tvTimeLine, item.time, bindingAdapterPosition)
            // Unlike the received variant, the avatar here always comes from the current account's
            // uid rather than from a constructor value.
            bindAvatar(binding.ivAvatar, AccountModule.getUid())
            // Without a body the method stops, and the text, image and click handler set by an
            // earlier bind of this recycled row stay in place.
            val msgBody = item.body ?: return

            val content = msgBody.parseShareActivityContent()
            val extraContent = content?.extraContent
            val nowLanguage = App.getInstance().languageManager.languageCode

            // Fall back to the English entry when the current language has none
            val contentInfo = extraContent?.imInfos?.get(nowLanguage) ?: extraContent?.imInfos?.get(
                "en")

            binding.messageContent.text = contentInfo?.desc ?: ""
            binding.messageTitle.text = contentInfo?.title ?: ""
            binding.nivImage.setImageUrl(contentInfo?.imgUrl)

            // contentInfo is fixed at bind time, but the end time is parsed anew on each tap, so a
            // tap after expiry toasts even if the row was bound earlier.
            binding.clMsgContent.setOnDebounceClickListener {
               // The tap is ignored unless the view's base activity exists and is a
               // FragmentActivity, which apply then exposes as this for the router call.
               it.findBaseActivity()?.takeIf { activity -> activity is FragmentActivity }?.apply {
                   val nowTime = System.currentTimeMillis()
                    // A null end time becomes 0L, so the current time is always greater and the
                    // invalid-content toast appears instead of the link.
                    if (nowTime > (msgBody.parseShareActivityContent()?.endTime ?: 0L)) {
                        Toaster.toastResource(R.string.common_invalid_content)
                    } else {
                        DeepLinkRouter.openLink(this, contentInfo?.deeplink)
                    }
               }
            }
        }
    }
}
