/*
 * Shows a placeholder row in the session list for either an empty list or a network error. The
 * icon and text are chosen by the item's type and passed to a shared empty/error view. For any
 * other type, no call is made on the view.
 */
package com.lanlatix.alrivio.message.sessionlist

import activitymessage.SessionListErrorEmptyData
import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import message.binding.ChatListErrorEmptyBinding
import com.lanlatix.alrivio.message.sessionlist.SessionListErrorEmptyType

internal class SessionListEmptyErrorBinder : ItemViewBinder<SessionListErrorEmptyData, BindingViewHolder<ChatListErrorEmptyBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<ChatListErrorEmptyBinding>, item: SessionListErrorEmptyData) {
        when (item.type) {
            SessionListErrorEmptyType.ListEmpty -> {
                // The empty-list text comes from the message module's R class, while the icon
                // comes from the app's R.
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_session_list_empty_ic, com.lanlatix.alrivio.message.R.string.message_chat_list_empty)
            }
            SessionListErrorEmptyType.NetError -> {
                // Both the icon and the text for a network error come from the app's R.
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_net_error_ic, R.string.common_net_error)
            }
            else -> {
                // do nothing
            }
        }
    }

    /**
     * Inflated with attachToParent false, because RecyclerView attaches the holder's view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<ChatListErrorEmptyBinding> {
        return BindingViewHolder(ChatListErrorEmptyBinding.inflate(inflater, parent, false))
    }
}
