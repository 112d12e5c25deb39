/*
 * Binds one lucky coins history record to a row: title, signed amount, balance and formatted time.
 * It uses the generic binding holder with no subclass, so all binding happens in onBindViewHolder.
 */
package adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.module.wallet.data.LuckyCoinsRecordType
import balance.setLuckyCoinBalance
import wallet2.LuckyCoinsHistoryListData as LuckyCoinsHistoryItem
import app.wallet.binding.LuckyCoinsRecordBinding

class LuckyCoinsRecordAdapter : ItemViewBinder<LuckyCoinsHistoryItem, BindingViewHolder<LuckyCoinsRecordBinding>>() {

    override fun onBindViewHolder(holder: BindingViewHolder<LuckyCoinsRecordBinding>, item: LuckyCoinsHistoryItem) {
        holder.binding.tvTitle.text = item.luckyCoinsInfo.title
        // Rows are recycled, so the amount is made visible again before the type check. For amount
        // 30, ADD shows "+30" and Reduce shows "-30". Any other type hides only the amount, not
        // the row.
        holder.binding.tvAmount.visibility = View.VISIBLE
        when {
            item.luckyCoinsInfo.type == LuckyCoinsRecordType.ADD.value -> {
                holder.binding.tvAmount.text = "+${item.luckyCoinsInfo.amount}"
            }

            item.luckyCoinsInfo.type == LuckyCoinsRecordType.Reduce.value -> {
                holder.binding.tvAmount.text = "-${item.luckyCoinsInfo.amount}"
            }

            else -> {
                holder.binding.tvAmount.visibility = View.GONE
            }
        }

        // The balance before and after the change are passed together so the helper can show both.
        holder.binding.tvLuckyCoinBalance.setLuckyCoinBalance(item.luckyCoinsInfo.balance, item.luckyCoinsInfo.balanceAfter)
        holder.binding.tvTime.text = TimeUtils.formatTime(item.luckyCoinsInfo.time)
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BindingViewHolder<LuckyCoinsRecordBinding> {
        val binding = LuckyCoinsRecordBinding.inflate(inflater, parent, false)
        return BindingViewHolder(binding)
    }
}
