/*
 * Shows a single placeholder row in the recharge list for the network error, RechargeListEmpty and
 * GoogleNoInstall states. Each state picks an icon and text, and none of them offers retry.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.RechargeListErrorEmptyType
import wallet2.RechargeListErrorEmptyData as RechargeListErrorEmptyItem
import app.wallet.binding.RechargeListBinding

class RechargeListStateAdapter : ItemViewBinder<RechargeListErrorEmptyItem, BindingViewHolder<RechargeListBinding>>() {
    override fun onBindViewHolder(
        holder: BindingViewHolder<RechargeListBinding>,
        item: RechargeListErrorEmptyItem
    ) {
        // All three handled states pass retry = false. The two wallet states share one icon and
        // differ only in text. Any other type leaves the view untouched, so a recycled holder
        // keeps its earlier state.
        when (item.emptyType) {
            // The net error state uses app-wide resources (com.lanlatix.alrivio.R). The other two
            // use wallet resources.
            RechargeListErrorEmptyType.NetError -> {
                holder.binding.emptyErrorView.showEmptyError(
                    com.lanlatix.alrivio.R.drawable.commonui_net_error_ic,
                    textRes = com.lanlatix.alrivio.R.string.common_net_error,
                    retry = false
                )
            }

            RechargeListErrorEmptyType.RechargeListEmpty -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic, textRes = R.string.wallet_no_product, retry = false)
            }

            RechargeListErrorEmptyType.GoogleNoInstall -> {
                holder.binding.emptyErrorView.showEmptyError(R.drawable.wallet_no_install_ic, textRes = R.string.wallet_no_install_google, retry = false)
            }

            else -> {

            }
        }
    }

    /**
     * The view is inflated without attaching it to the parent; the list attaches it itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargeListBinding> {
        val layout = RechargeListBinding.inflate(inflater, parent, false)
        return BindingViewHolder(layout)
    }
}
