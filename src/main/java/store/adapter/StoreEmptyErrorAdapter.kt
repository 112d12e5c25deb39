/*
 * Fills a store list row with an empty or network error state chosen by the item's type. ListEmpty
 * shows the common empty icon and message, and NetError shows the network error icon and message.
 * The holder is the generic binding holder, because the row needs no item-specific fields.
 */
package store.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import app.viewbinding.StoreEmptyErrorBinding
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import storeitem.StoreListErrorItem

internal class StoreEmptyErrorAdapter : ItemViewBinder<StoreListErrorItem, BindingViewHolder<StoreEmptyErrorBinding>>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<StoreEmptyErrorBinding> {
        val binding = StoreEmptyErrorBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BindingViewHolder<StoreEmptyErrorBinding>, item: StoreListErrorItem) {
        // Any other type leaves the view unchanged, so a recycled row keeps whatever state it last
        // showed.
        when (item.type) {
            StoreListErrorEmptyType.ListEmpty -> holder.binding.emptyErrorView.show(
                R.drawable.commonui_list_empty_ic,
                subTitleRes = R.string.commonui_list_empty
            )

            StoreListErrorEmptyType.NetError -> holder.binding.emptyErrorView.show(
                R.drawable.commonui_net_error_ic,
                subTitleRes = R.string.common_net_error
            )

            else -> {}
        }
    }
}
