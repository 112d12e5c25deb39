package storeitem

import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

/** One good of a pair good's children in the store's pick dialog; [isSelected] is the one picked. */
class PairGoodItem(val goods: StoreGoodsInfo) {
    var isSelected: Boolean = false
}
