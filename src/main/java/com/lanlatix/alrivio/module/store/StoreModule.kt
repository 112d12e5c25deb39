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
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.frame.base.Resource
import store2.StoreGoodsApi

/** Store feature entry point: every member forwards to the current service. */
object StoreModule : BaseDynamicModule<IStoreService>(IStoreService::class), IStoreService {
    /** Callers that name the module's instance reach this object. */
    val instance: StoreModule get() = this

    override val featureName: String get() = "store"

    /** Stand-in while the feature is not installed: requests fail with AABModuleNotInitError, no view model, no preview. */
    override fun createService(): IStoreService {
        return object : IStoreService {
            override fun getService(): IStoreService? = null
            override suspend fun getStoreGoodList(type: StoreGoodType, storeType: StoreType): Resource<List<StoreGoodsInfo>> =
                Resource.Failure(AABModuleNotInitError())
            override suspend fun getGiftGoods(id: Long): Resource<List<GiftGoodsInfo>> = Resource.Failure(AABModuleNotInitError())
            override suspend fun getGiftGoodsInWindow(startId: Long, endId: Long, page: Int): Resource<Map<String, List<GiftGoodsInfo>>> =
                Resource.Failure(AABModuleNotInitError())
            /**
             * No check of skin.zip runs, so nothing is downloaded or reported.
             */
            override fun downloadGameGoodResource() {}
            /**
             * Null for every skin type, so a caller cannot tell a missing feature apart from a
             * skin type that has no file.
             */
            override fun getLudoSkinResourcePath(
                url: String, assetName: String, goodType: LudoSkinGoodType, chessColorSuffix: String, isNeedDecodeZip: Boolean
            ): String? = null
            /**
             * Callers must handle a null view model here; they get no exception.
             */
            override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi? = null
            override suspend fun getUserGoodsList(uid: Long?): Resource<GetUserBackpackGoodsListRes> = Resource.Failure(AABModuleNotInitError())
            override suspend fun queryUserGoodsList(type: StoreGoodType): Resource<List<UserGoodInfo>> = Resource.Failure(AABModuleNotInitError())
            /**
             * The intent is ignored and no dialog is added to fragmentManager.
             */
            override fun showGoodsPreview(intent: Intent, fragmentManager: FragmentManager) {}
        }
    }

    /**
     * Return types are inferred from the service's methods, so they stay the Resource types that
     * IStoreService declares.
     */
    override suspend fun getStoreGoodList(type: StoreGoodType, storeType: StoreType) = service.getStoreGoodList(type, storeType)

    override suspend fun getGiftGoods(id: Long) = service.getGiftGoods(id)

    override suspend fun getGiftGoodsInWindow(startId: Long, endId: Long, page: Int) = service.getGiftGoodsInWindow(startId, endId, page)

    override fun downloadGameGoodResource() {
        service.downloadGameGoodResource()
    }

    override fun getLudoSkinResourcePath(
        url: String, assetName: String, goodType: LudoSkinGoodType, chessColorSuffix: String, isNeedDecodeZip: Boolean
    ): String? = service.getLudoSkinResourcePath(url, assetName, goodType, chessColorSuffix, isNeedDecodeZip)

    override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi? = service.getStoreViewModel(owner)

    /**
     * A null uid is passed on as it is; per the interface, null means the signed-in user.
     */
    override suspend fun getUserGoodsList(uid: Long?) = service.getUserGoodsList(uid)

    override suspend fun queryUserGoodsList(type: StoreGoodType) = service.queryUserGoodsList(type)

    override fun showGoodsPreview(intent: Intent, fragmentManager: FragmentManager) {
        service.showGoodsPreview(intent, fragmentManager)
    }
}
