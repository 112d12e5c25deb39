package com.lanlatix.alrivio.module.store.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A ring as the couple screens show and propose with it: the goods id, its still and animated
 * previews, and whether the user already holds it in the backpack; its picture (resUrl) and price in coins. Passed between screens as the
 * "RingViewRingInfo" parcelable.
 */
@Parcelize
data class RingInfo(
    val id: Long,
    val previewUrl: String,
    val dynamicPreviewUrl: String,
    val inUserPackage: Boolean?,
    val resUrl: String = "",
    val goldCoins: Int = 0,
) : Parcelable {
    companion object {
        /** The animated preview is the new resource when the goods has one, else the old one. */
        fun fromGoods(goods: StoreGoodsInfo) = RingInfo(
            id = goods.id,
            previewUrl = goods.previewUrl,
            dynamicPreviewUrl = goods.newDynamicResourceUrl ?: goods.dynamicResourceUrl,
            inUserPackage = goods.inUserPackage,
            resUrl = goods.resUrl,
            goldCoins = goods.goldCoins,
        )

        /** A ring of the love house's ring wall (a GiftGoodsInfo of the window list): its picture stands for both previews. */
        fun fromGoodsInfo(goods: GiftGoodsInfo) = RingInfo(
            id = goods.goodsId.toLong(),
            previewUrl = goods.img,
            dynamicPreviewUrl = goods.img,
            inUserPackage = null,
            resUrl = goods.img,
            goldCoins = goods.goldCoins.toInt(),
        )
    }
}
