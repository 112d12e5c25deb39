package storelistener

import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo

/** The buttons of a store goods row (StoreGoodsAdapter), handled by the store page. */
interface GoodsItemListener {
    fun onPreviewClick(storeGoodsInfo: StoreGoodsInfo)

    fun onBuyClick(storeGoodsInfo: StoreGoodsInfo)

    fun onSendClick(storeGoodsInfo: StoreGoodsInfo)
}
