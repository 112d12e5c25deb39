/*
 * Binds one coin recharge record to a row. The payment status decides what the coin amount and
 * description show. For successful payments the description is chosen from the record's own text,
 * then the payment type, then the cost, in that order. Order ID, order number and remark each show
 * only when present, while time and balance are always filled.
 */
package adapter3

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.view.ResourceUtils.getColor
import app.view.ResourceUtils.getString
import com.lanlatix.frame.ext.SpannableExt
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.wallet.data.PayStatus
import com.lanlatix.alrivio.wallet.data.PayType
import com.lanlatix.alrivio.wallet.R
import balance.setWalletCoinBalance
import wallet2.RechargeHistoryListItemData as RechargeRecordItem
import app.wallet.binding.PayRecordBinding

class PayRecordAdapter : ItemViewBinder<RechargeRecordItem, PayRecordAdapter.PayRecordHolder>() {

    override fun onBindViewHolder(holder: PayRecordHolder, item: RechargeRecordItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): PayRecordHolder {
        val binding = PayRecordBinding.inflate(inflater, parent, false)
        return PayRecordHolder(binding)
    }

    inner class PayRecordHolder(binding: PayRecordBinding) : BindingViewHolder<PayRecordBinding>(binding) {

        fun bind(item: RechargeRecordItem) {
            val info = item.rechargeRecordInfo
            // Coin text and icon start hidden on every bind, so a recycled row never keeps them;
            // only the Success branch turns them back on.
            binding.tvCoins.isVisible = false
            binding.ivCoin.isVisible = false
            when (info.status) {
                PayStatus.Pending.value -> {
                    binding.tvDescription.text = getString(R.string.wallet_wait_for_pay)
                }

                PayStatus.Success.value -> {
                    binding.tvCoins.isVisible = true
                    binding.ivCoin.isVisible = true
                    // Positive amounts get a plus sign, so 100 gives "+100". Zero or negative
                    // amounts print as they are, such as "0" or "-20".
                    binding.tvCoins.text = if (info.coins > 0) {
                        "+${info.coins}"
                    } else {
                        info.coins.toString()
                    }

                    // Description precedence: the record's own non-empty text comes first. Next is
                    // the sell-coins wording, where positive coins pick the "from others" text and
                    // zero or negative coins pick the "for others" text. Then comes the
                    // official-grant text, and last the cost line.
                    if (!info.description.isNullOrEmpty()) {
                        binding.tvDescription.text = info.description
                    } else if (info.payType == PayType.SellCoins.value) {
                        binding.tvDescription.text = if (info.coins > 0) {
                            getString(R.string.wallet_recharge_from_others)
                        } else {
                            getString(R.string.wallet_recharge_for_others)
                        }

                    } else if (info.payType == PayType.FromOfficial.value) {
                        binding.tvDescription.text = getString(R.string.wallet_coins_from_official)
                    } else {
                        // The cost line needs a non-empty currency and a positive cost. Currency
                        // "USD" with cost 5 puts "USD 5" into wallet_cost, and the whole resulting
                        // string, from 0 to its length, is coloured with the app's main colour.
                        if (info.currency.isNotEmpty() && info.cost > 0) {
                            val hint = getString(R.string.wallet_cost, "${info.currency} ${info.cost}")
                            val spannable = SpannableStringBuilder(hint)
                            val colorSpan = ForegroundColorSpan(getColor(com.lanlatix.alrivio.R.color.color_app_main))
                            SpannableExt.setSpan(spannable, colorSpan, 0, hint.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                            binding.tvDescription.text = spannable
                        } else {
                            binding.tvDescription.text = ""
                        }
                    }
                }

                PayStatus.Failed.value -> {
                    // A null or empty failure reason falls back to the generic failed text;
                    // otherwise the reason goes into wallet_pay_failed.
                    if (info.failedReason.isNullOrEmpty()) {
                        binding.tvDescription.text = getString(com.lanlatix.alrivio.R.string.common_failed)
                    } else {
                        binding.tvDescription.text = getString(R.string.wallet_pay_failed, info.failedReason ?: "")
                    }
                }

                else -> {
                    // Any other status clears the description, so a recycled row shows no leftover
                    // text.
                    binding.tvDescription.text = ""
                }
            }

            // The raw pay type value is shown as it is, not mapped to a label.
            binding.tvType.text = info.payType

            // Order ID and order number are each hidden when empty and otherwise shown through
            // their own format strings.
            if (info.orderId.isEmpty()) {
                binding.tvOrderId.isVisible = false
            } else {
                binding.tvOrderId.isVisible = true
                binding.tvOrderId.text = getString(R.string.wallet_order_id, info.orderId)
            }

            if (info.orderNumber.isEmpty()) {
                binding.tvOrderNumber.isVisible = false
            } else {
                binding.tvOrderNumber.isVisible = true
                binding.tvOrderNumber.text = getString(R.string.wallet_order_number, info.orderNumber)
            }

            binding.tvTime.text = TimeUtils.formatTime(info.time)

            binding.tvBalance.setWalletCoinBalance(info.balance, info.balanceAfter)

            // The remark fills the reason block. The null-or-empty check above is what makes the
            // non-null assertion hold.
            if (info.remark.isNullOrEmpty()) {
                binding.reasonContainer.isVisible = false
            } else {
                binding.reasonContainer.isVisible = true
                binding.tvReason.text = getString(R.string.wallet_reason, info.remark!!)
            }
        }
    }
}
