package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.ResourceUtils.getString
import app.wallet.binding.PayRecordBinding
import balance.setWalletCoinBalance
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.wallet.R
import com.lanlatix.frame.util.TimeUtils
import wallet2.ConsumptionHistoryListItemData as ConsumeRecordItem

/**
 * Coin spending rows of the order history's consumption tab, on the PayRecordBinding layout the
 * pay and sell rows use: what the coins were spent on, the coins taken ("-200"), the balance
 * before and after, the order id when there is one.
 */
class RecordItemViewBinder : ItemViewBinder<ConsumeRecordItem, BindingViewHolder<PayRecordBinding>>() {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BindingViewHolder<PayRecordBinding> =
        BindingViewHolder(PayRecordBinding.inflate(inflater, parent, false))

    override fun onBindViewHolder(holder: BindingViewHolder<PayRecordBinding>, item: ConsumeRecordItem) {
        val info = item.consumeRecordInfo
        with(holder.binding) {
            tvOrderNumber.isVisible = false
            reasonContainer.isVisible = false
            tvTime.text = TimeUtils.formatTime(info.time)
            tvType.text = info.type.toString()
            tvDescription.text = info.description.orEmpty()
            tvCoins.isVisible = info.coins > 0
            ivCoin.isVisible = info.coins > 0
            tvCoins.text = "-${info.coins}"
            tvBalance.setWalletCoinBalance(info.balance, info.balanceAfter)
            tvOrderId.isVisible = info.orderId.isNotEmpty()
            tvOrderId.text = getString(R.string.wallet_order_id, info.orderId)
        }
    }
}
