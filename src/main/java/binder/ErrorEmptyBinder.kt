/*
 * Turns one ExchangeListErrorEmptyData into a picture and a message on the emptyErrorView of a
 * RechargeListBinding row, chosen by the item's emptyType; each holder inflates the row once and
 * the row is then rebound for each item.
 */
package binder

import android.view.LayoutInflater
import android.view.ViewGroup
import app.wallet.binding.RechargeListBinding
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.alrivio.wallet.data.ExchangeListErrorEmptyType
import wallet2.ExchangeListErrorEmptyData

/** The one placeholder row an exchange list shows instead of its options. */
class ErrorEmptyBinder : ItemViewBinder<ExchangeListErrorEmptyData, BindingViewHolder<RechargeListBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<RechargeListBinding>, item: ExchangeListErrorEmptyData) {
        val view = holder.binding.emptyErrorView
        // Every branch passes retry = false, so none of these placeholders offers a retry action,
        // whatever the kind.
        when (item.emptyType) {
            ExchangeListErrorEmptyType.NetError -> view.showEmptyError(
                com.lanlatix.alrivio.R.drawable.commonui_net_error_ic,
                textRes = com.lanlatix.alrivio.R.string.common_net_error,
                retry = false
            )
            // A disabled exchange reuses the wallet's no-install picture but gets its own message
            // text.
            ExchangeListErrorEmptyType.DisableExchange ->
                view.showEmptyError(R.drawable.wallet_no_install_ic, textRes = R.string.wallet_exchange_disabled, retry = false)
            // Both empty kinds, ordinary and game-coin, get the same picture and the same
            // empty-list text, so they look alike here.
            ExchangeListErrorEmptyType.ExchangeListEmpty, ExchangeListErrorEmptyType.GameCoinsExchangeListEmpty ->
                view.showEmptyError(R.drawable.wallet_no_install_ic, textRes = R.string.wallet_exchange_empty, retry = false)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<RechargeListBinding> =
        BindingViewHolder(RechargeListBinding.inflate(inflater, parent, false))
}
