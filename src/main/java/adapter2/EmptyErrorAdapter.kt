/*
 * Binds an EmptyErrorItem into a full-row placeholder in a MultiType list. onCreateViewHolder
 * inflates the shared empty/error layout, and onBindViewHolder uses the item's type to choose the
 * icon and message shown by the embedded emptyErrorView.
 */
package adapter2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.pk.data.EmptyErrorType
import emptyerror.EmptyErrorItem
import share.viewbinding.ShareUserEmptyErrorBinding as EmptyErrorBinding

/**
 * @Description: 列表的空错布局
 */
class EmptyErrorAdapter : ItemViewBinder<EmptyErrorItem, BindingViewHolder<EmptyErrorBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<EmptyErrorBinding>,
        item: EmptyErrorItem
    ) {
        // The title colour is forced to white on every bind, before the type branch, so it applies
        // even to types that fall into the empty else branch.
        holder.binding.emptyErrorView.binding.tvEmptyErrorTitle.setTextColor(ResourceUtils.getColor(R.color.white))
        when (item.type) {
            EmptyErrorType.Empty -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_list_empty_ic,
                    R.string.commonui_list_empty
                )
            }
            // Unlike the empty case, the error case passes null as the second argument and the
            // message as the third.
            EmptyErrorType.Error -> {
                holder.binding.emptyErrorView.show(
                    R.drawable.commonui_net_error_ic,
                    null,
                    R.string.common_net_error
                )
            }
            else -> {}
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<EmptyErrorBinding> {
        // attachToParent is false because the RecyclerView attaches the row itself.
        val binding = EmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
