package com.lanlatix.alrivio.module.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.data.GetUserBackpackGoodsListRes
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource
import store2.StoreGoodsApi

/** The store feature's service (StoreServiceImpl): goods lists, the user's goods, ludo skins and the goods preview. */
interface IStoreService : ModuleService<IStoreService> {

    /** The goods of one store page. */
    suspend fun getStoreGoodList(type: StoreGoodType, storeType: StoreType): Resource<List<StoreGoodsInfo>>

    /** The gift goods user [id] holds. */
    suspend fun getGiftGoods(id: Long): Resource<List<GiftGoodsInfo>>

    /** The gift goods users [startId] and [endId] exchanged, by "send"/"receive" ([page] 1: rings only). */
    suspend fun getGiftGoodsInWindow(startId: Long, endId: Long, page: Int): Resource<Map<String, List<GiftGoodsInfo>>>

    /** Checks the game skin pack (skin.zip) in the background. */
    fun downloadGameGoodResource()

    /** The local file of a ludo skin, or null for a skin type without one. */
    fun getLudoSkinResourcePath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String,
        isNeedDecodeZip: Boolean
    ): String?

    /** The store view model of [owner] (null while the feature is not installed). */
    fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi?

    /** The goods of user [uid] (null: the signed-in user). */
    suspend fun getUserGoodsList(uid: Long?): Resource<GetUserBackpackGoodsListRes>

    /** The signed-in user's goods of [type]. */
    suspend fun queryUserGoodsList(type: StoreGoodType): Resource<List<UserGoodInfo>>

    /** Opens the preview dialog of the good the [intent]'s extras describe ("goodsType", "resUrl", ...). */
    fun showGoodsPreview(intent: Intent, fragmentManager: FragmentManager)
}
