/*
 * MultiType item binder that inflates the session-list placeholder layout and fills its
 * CommonEmptyErrorView according to the item's SessionListErrorEmptyType. An empty list and a
 * network error each get their own icon and text.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import activitymessage.SessionListErrorEmptyData as EmptyMessageItem
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType
import message.binding.ChatListErrorEmptyBinding

class SessionListEmptyErrorBinder : ItemViewBinder<EmptyMessageItem, BindingViewHolder<ChatListErrorEmptyBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<ChatListErrorEmptyBinding>, item: EmptyMessageItem) {
        // Any other type leaves the view untouched, so a recycled holder keeps whatever it last
        // showed.
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                // The drawable comes from the app R class but the text comes from the message
                // module's R.
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.commonui_session_list_empty_ic,
                    com.lanlatix.alrivio.message.R.string.message_chat_list_empty,
                )
            }
            SessionListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.commonui_net_error_ic,
                    R.string.common_net_error,
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatListErrorEmptyBinding> {
        // attachToParent is false because RecyclerView attaches the holder's view itself.
        val binding = ChatListErrorEmptyBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
