/*
 * Binds a FollowEmptyStateItem into the shared empty/error view of a list row by turning the
 * item's RelationEmptyErrorType into a call on CommonEmptyErrorView.show. The holder is inflated
 * once per row. Rebinding only calls show again, so the row's content follows the type of the item
 * currently bound.
 */
package app.follow.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import share.viewbinding.ShareUserEmptyErrorBinding as EmptyErrorBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.frame.commonui.widget.CommonEmptyErrorView
import com.lanlatix.alrivio.module.follow.data.RelationEmptyErrorType
import relation.FollowEmptyStateItem

class EmptyErrorBinder : ItemViewBinder<FollowEmptyStateItem, BindingViewHolder<EmptyErrorBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<EmptyErrorBinding> {
        return BindingViewHolder(EmptyErrorBinding.inflate(inflater, parent, false))
    }

    override fun onBindViewHolder(holder: BindingViewHolder<EmptyErrorBinding>, item: FollowEmptyStateItem) {
        // FollowEmpty, NetError and FansEmpty all pass the same people icon, a null second
        // argument and the generic list-empty string. Any other type falls into the else branch
        // and makes no call.
        when(item.type) {
            RelationEmptyErrorType.FollowEmpty -> {
                holder.binding.emptyErrorView.show(R.drawable.commonui_people_empty_ic, null, R.string.commonui_list_empty)
            }
            RelationEmptyErrorType.NetError -> {
                holder.binding.emptyErrorView.show(R.drawable.commonui_people_empty_ic, null, R.string.commonui_list_empty)
            }
            RelationEmptyErrorType.FansEmpty -> {
                holder.binding.emptyErrorView.show(R.drawable.commonui_people_empty_ic, null, R.string.commonui_list_empty)
            }
            else -> {}
        }
    }
}
