package storeitem

import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import diff.DiffCallback

/** One good of the store's goods grid (StoreGoodsAdapter's row); the same good by id. */
class StoreGoodItem(val goodsInfo: StoreGoodsInfo) : DiffCallback {
    override fun areItemsTheSame(newItem: Any): Boolean = newItem is StoreGoodItem && newItem.goodsInfo.id == goodsInfo.id

    override fun areContentsTheSame(newItem: Any): Boolean = newItem is StoreGoodItem && newItem.goodsInfo == goodsInfo
}
