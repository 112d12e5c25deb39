package goods

import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName
import com.lanlatix.alrivio.module.store.data.UserGoodInfo

/** Gives one of the user's goods (goodId) to another user (StoreService.giftGoods). JSON names chosen. */
data class GiftGoodsReq(
    @SerializedName("goodId") val goodId: Long,
    @SerializedName("targetUid") val targetUid: Long,
)

/** Asks for the store goods carrying any of the activity tags (StoreService.queryActivityTagGoods). */
data class ActivityTagReq(
    @SerializedName("labIds") val labIds: Set<Int>,
)

/** Asks for the user's goods of the given kinds (StoreGoodType.type) (StoreService.queryUserGoodsList). */
data class QueryUserGoodsReq(
    @SerializedName("goodsTypes") val goodsTypes: Set<Int>,
)

/** The user's goods by kind (StoreGoodType.type). */
data class QueryUserGoodsRes(
    @GsonNullable @SerializedName("goodsMap") val goodsMap: Map<Int, List<UserGoodInfo>>? = null,
)

/** Buys a good id (the numeric id a user shows) at the given discount (StoreService.buyGoodId). */
data class BuyGoodIdReq(
    @SerializedName("goodId") val goodId: Long,
    @SerializedName("discount") val discount: Long,
)
