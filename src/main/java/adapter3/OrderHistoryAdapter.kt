/*
 * Shows a single placeholder row in the order history list for the empty-list and network-error
 * states, each with its own icon and text.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.wallet.data.OrderHistoryListErrorEmptyType
import wallet2.OrderHistoryListErrorEmptyData as OrderHistoryListErrorEmptyItem
import app.wallet.binding.OrderHistoryBinding2

class OrderHistoryAdapter : ItemViewBinder<OrderHistoryListErrorEmptyItem, BindingViewHolder<OrderHistoryBinding2>>() {

    override fun onBindViewHolder(
        holder: BindingViewHolder<OrderHistoryBinding2>,
        item: OrderHistoryListErrorEmptyItem
    ) {
        // Only ListEmpty and NetError draw anything. Any other type leaves the view untouched, so
        // a recycled holder keeps whatever state it showed before. No retry argument is passed
        // here.
        when (item.emptyType) {
            OrderHistoryListErrorEmptyType.ListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_list_empty_ic, textRes = R.string.commonui_list_empty)
            }

            OrderHistoryListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.commonui_net_error_ic, textRes = R.string.common_net_error)
            }

            else -> {

            }
        }
    }

    /**
     * The view is inflated without attaching it to the parent; the list attaches it itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<OrderHistoryBinding2> {
        val layout = OrderHistoryBinding2.inflate(inflater, parent, false)
        return BindingViewHolder(layout)
    }
}
