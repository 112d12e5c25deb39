/*
 * Binds one coin sell record to a row, reusing the recharge record layout. The holder always hides
 * the order number line and shows the sold coins as a deduction. It maps the sell type to a label
 * and shows the order ID and remark only when present.
 */
package adapter3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.ResourceUtils.getString
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.wallet.data.SellType
import com.lanlatix.alrivio.wallet.R
import balance.setWalletCoinBalance
import wallet2.SellOtherHistoryListItemData as SellCoinRecordItem
import app.wallet.binding.PayRecordBinding

class SellRecordAdapter : ItemViewBinder<SellCoinRecordItem, SellRecordAdapter.SellRecordHolder>() {

    override fun onBindViewHolder(holder: SellRecordHolder, item: SellCoinRecordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): SellRecordHolder {
        val binding = PayRecordBinding.inflate(inflater, parent, false)
        return SellRecordHolder(binding)
    }

    inner class SellRecordHolder(binding: PayRecordBinding) : BindingViewHolder<PayRecordBinding>(binding) {

        fun bind(item: SellCoinRecordItem) {
            val info = item.sellCoinRecordInfo
            binding.tvOrderNumber.isVisible = false
            binding.tvTime.text = TimeUtils.formatTime(info.time)
            // Sold coins display with a minus sign, so 50 gives "-50". Zero or negative counts
            // hide both the coin text and its icon.
            if (info.coins > 0) {
                binding.tvCoins.isVisible = true
                binding.ivCoin.isVisible = true
                binding.tvCoins.text = "-${info.coins}"
            } else {
                binding.tvCoins.isVisible = false
                binding.ivCoin.isVisible = false
            }
            binding.tvBalance.setWalletCoinBalance(info.balance, info.balanceAfter)
            // The raw type value goes in the type line. The description maps the three known sell
            // types to labels and is cleared for any other type.
            binding.tvType.text = info.type
            binding.tvDescription.text = when (info.type) {
                SellType.CoinSell.value -> getString(R.string.wallet_coin_sell)
                SellType.CoinSellSelf.value -> getString(R.string.wallet_coin_sell_self)
                SellType.CoinSellMerchant.value -> getString(R.string.wallet_coin_sell_merchant)
                else -> ""
            }
            // An empty order ID hides its line; otherwise the ID is shown through wallet_order_id.
            if (info.orderId.isEmpty()) {
                binding.tvOrderId.isVisible = false
            } else {
                binding.tvOrderId.isVisible = true
                binding.tvOrderId.text = getString(R.string.wallet_order_id, info.orderId)
            }
            // A null or empty remark hides the reason block. That check is what makes the non-null
            // assertion below hold.
            if (info.remark.isNullOrEmpty()) {
                binding.reasonContainer.isVisible = false
            } else {
                binding.reasonContainer.isVisible = true
                binding.tvReason.text = getString(R.string.wallet_reason, info.remark!!)
            }
        }
    }
}
