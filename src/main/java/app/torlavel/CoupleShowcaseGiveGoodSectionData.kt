/*
 * A section entry that holds a title and an ordered list of gift goods. Any two sections count as
 * the same item. Whether the contents changed is judged by the title and then by each good in
 * turn.
 */
package app.torlavel

import goods.GiftGoodsInfoUtil
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import diff.DiffCallback

public data class CoupleShowcaseGiveGoodSectionData(
    val title : String,
    val goodList: List<GiftGoodsInfo>
) : DiffCallback {

    /**
     * Any section matches any other section here, so at most one such section can be told apart in
     * a diffed list.
     */
    override fun areItemsTheSame(newItem: Any): Boolean {
        return when (newItem) {
            is CoupleShowcaseGiveGoodSectionData -> true
            else -> false
        }
    }

    override fun areContentsTheSame(newItem: Any): Boolean {
        if (newItem is CoupleShowcaseGiveGoodSectionData) {
            if (title != newItem.title) {
                return false
            }
            val listA: List<GiftGoodsInfo> = goodList
            val listB: List<GiftGoodsInfo> = newItem.goodList
            // The size check comes first, so the indexed read of listB below cannot go out of
            // range.
            if (listA.size != listB.size) {
                return false
            }
            // The comparison follows order, so lists [a, b] and [b, a] differ even though they
            // hold the same goods.
            listA.forEachIndexed { index, info ->
                if (!GiftGoodsInfoUtil.isSameGoods(info, listB[index])) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
