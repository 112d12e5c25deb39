/*
 * Renders the single placeholder row of the blocked-user list. The empty type and the
 * network-error type both show the same blacklist-empty icon and text. Any other type leaves the
 * view as inflated.
 */
package com.lanlatix.alrivio.setting.blacklist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.setting.R
import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType
import setting.binding.BlacklistEmptyErrorBinding
import app.userdata.BlackListEmptyErrorData

class BlackListEmptyErrorViewBinder : ItemViewBinder<BlackListEmptyErrorData, BindingViewHolder<BlacklistEmptyErrorBinding>>() {
    override fun onBindViewHolder(holder: BindingViewHolder<BlacklistEmptyErrorBinding>, item: BlackListEmptyErrorData) {
        when (item.type) {
            BlackListEmptyErrorType.BlackListEmpty,
            BlackListEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    R.drawable.setting_ic_blacklist_empty,
                    null,
                    R.string.setting_blacklist_empty
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<BlacklistEmptyErrorBinding> {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        return BindingViewHolder(BlacklistEmptyErrorBinding.inflate(inflater, parent, false))
    }
}
