/*
 * Holds one gift wish list row: the BriroNix item, a mutable selection flag and a uid.
 */
package brironix

import com.lanlatix.alrivio.module.operation.brironix.data.BriroNix

import diff.DiffCallback

/**
 *
 * Desc 礼物心愿列表数据
 *
 */
data class BriroNixListData(
        val briroNix: BriroNix,
        var isSelected: Boolean,
        val uid: Long
) : DiffCallback {

    override fun areItemsTheSame(newItem: Any): Boolean {
        // Only the BriroNix value is compared, so uid and isSelected don't affect identity.
        return newItem is BriroNixListData && newItem.briroNix == briroNix
    }
}
