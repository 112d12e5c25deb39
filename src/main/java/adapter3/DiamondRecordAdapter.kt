/*
 * Binds one diamond history record to a row: time, signed amount, either a gift block or a
 * message, balance and an optional reason. The adapter inflates the layout and hands each item to
 * the holder's bind. Bind runs its checks in a fixed order, and some of them hide the whole row
 * when the record type or gift data doesn't match.
 */
package adapter3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.wallet.data.DiamondRecordType
import com.lanlatix.alrivio.wallet.R
import balance.setDiamondBalance
import wallet2.IncomeHistoryListItemData as IncomeHistoryItem
import app.wallet.binding.DiamondRecordBinding
import app.view.ResourceUtils.getString

class DiamondRecordAdapter : ItemViewBinder<IncomeHistoryItem, DiamondRecordAdapter.DiamondRecordHolder>() {

    override fun onBindViewHolder(holder: DiamondRecordHolder, item: IncomeHistoryItem) {
        holder.bind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): DiamondRecordHolder {
        val binding = DiamondRecordBinding.inflate(inflater, parent, false)
        return DiamondRecordHolder(binding)
    }

    inner class DiamondRecordHolder(binding: DiamondRecordBinding) : BindingViewHolder<DiamondRecordBinding>(binding) {

        fun bind(item: IncomeHistoryItem) {
            // Rows are recycled, so the root is made visible first. Later checks may hide it
            // again, and nothing after them turns it back on.
            binding.root.visibility = View.VISIBLE
            binding.tvTime.text = TimeUtils.formatTime(item.diamondRecordInfo.time)
            when {
                // The sign comes from the record type: Exchange gives "-50" and ADD gives "+50" for
                // amount 50. Any other type hides the whole row.
                item.diamondRecordInfo.type == DiamondRecordType.Exchange.value -> {
                    binding.tvAmount.text = "-${item.diamondRecordInfo.amount}"
                }

                item.diamondRecordInfo.type == DiamondRecordType.ADD.value -> {
                    binding.tvAmount.text = "+${item.diamondRecordInfo.amount}"
                }

                else -> {
                    binding.root.visibility = View.GONE
                }
            }

            when {
                // A record missing its gift id or gift name keeps its row only when it is an ADD
                // record, and then shows the gift block. Any other type hides the row. A record
                // with both shows its message text, with null read as empty.
                item.diamondRecordInfo.giftId == 0L || item.diamondRecordInfo.giftName.isEmpty() -> {
                    if (item.diamondRecordInfo.type == DiamondRecordType.ADD.value) {
                        bindGiftRow(item)
                    } else {
                        binding.root.visibility = View.GONE
                    }
                }

                else -> {
                    bindMessage(item.diamondRecordInfo.message.orEmpty())
                }
            }

            // Balance before and after the change go to the shared balance helper.
            binding.tvBalance.setDiamondBalance(
                item.diamondRecordInfo.balance,
                item.diamondRecordInfo.balanceAfter
            )

            val reason = item.diamondRecordInfo.reason
            // A null or empty reason hides the reason block; otherwise the reason is placed into
            // the wallet_reason format string.
            if (reason.isNullOrEmpty()) {
                binding.reasonContainer.visibility = View.GONE
            } else {
                binding.reasonContainer.visibility = View.VISIBLE
                binding.tvReason.text = getString(R.string.wallet_reason, reason)
            }
        }

        /**
         * Shows the gift block and hides the message. A ring record uses the bundled ring image
         * and any other record uses the item's icon URL. A count of 3 reads as "x3". The sender
         * avatar gets a null URL when there is no sender.
         */
        fun bindGiftRow(item: IncomeHistoryItem) {
            binding.tvMessage.visibility = View.GONE
            binding.giftContainer.visibility = View.VISIBLE
            if (item.diamondRecordInfo.isRing) {
                binding.ivGift.setActualImageResource(R.drawable.wallet_gift_ring)
            } else {
                binding.ivGift.setImageUrl(item.giftIcon)
            }
            binding.tvGiftCount.text = "x${item.diamondRecordInfo.count}"
            binding.ivSenderAvatar.setImageUrl(item.senderInfo?.url)
        }

        /**
         * Counterpart of bindGiftRow: the two switch the same views in opposite ways, so a row
         * shows either the message or the gift block.
         */
        fun bindMessage(message: String) {
            binding.tvMessage.visibility = View.VISIBLE
            binding.giftContainer.visibility = View.GONE

            binding.tvMessage.text = message
        }
    }
}
