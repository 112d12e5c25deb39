/*
 * Implements IStoreService mostly by forwarding to storeManager. Each suspend query unwraps the
 * response: a Success whose data is null becomes Failure(CommonDataNullError), and a Failure
 * passes through unchanged. The remaining methods forward resource downloads and skin path
 * lookups, and hand out a StoreViewModel scoped to a caller's owner. One more method rebuilds a
 * StoreGoodsInfo from intent extras to open a preview dialog.
 */
package com.lanlatix.alrivio.store

import android.content.Intent
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.alrivio.module.profile.decorate.data.GoodsExtraConfig
import com.lanlatix.alrivio.module.store.IStoreService
import com.lanlatix.alrivio.module.store.LudoSkinGoodType
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.alrivio.store.util.ReviewDialogFactory
import com.lanlatix.alrivio.store.viewmodel.StoreViewModel
import com.lanlatix.alrivio.store.viewmodel.StoreViewModelFactory
import app.backpack.data.GetUserBackpackGoodsListRes as UserGoodsPage
import com.lanlatix.frame.base.Resource
import store2.StoreGoodsApi

class StoreServiceImpl : IStoreService {

    /**
     * Callers see Success only with a non-null list; an empty list still counts as success.
     */
    override suspend fun getStoreGoodList(type: StoreGoodType, storeType: StoreType): Resource<List<StoreGoodsInfo>> {
        return when (val resource = storeManager.getStoreGoods(type, storeType)) {
            is Resource.Success -> {
                resource.value.data?.let { Resource.Success(it) }
                    ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> resource
        }
    }

    override suspend fun getGiftGoods(id: Long): Resource<List<GiftGoodsInfo>> {
        return when (val resource = storeManager.getGiftGoods(id)) {
            is Resource.Success -> {
                resource.value.data?.let { Resource.Success(it) }
                    ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> resource
        }
    }

    /**
     * The three bounds are forwarded unchanged, and the grouped map is returned as is once it is
     * non-null.
     */
    override suspend fun getGiftGoodsInWindow(startId: Long, endId: Long, page: Int): Resource<Map<String, List<GiftGoodsInfo>>> {
        return when (val resource = storeManager.getGiftGoodsByGroup(startId, endId, page)) {
            is Resource.Success -> {
                resource.value.data?.let { Resource.Success(it) }
                    ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> resource
        }
    }

    override fun downloadGameGoodResource() {
        storeManager.downloadGameGoodResource()
    }

    /**
     * Returns whatever path the manager gives, including null.
     */
    override fun getLudoSkinResourcePath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String,
        isNeedDecodeZip: Boolean
    ): String? {
        return storeManager.getLudoSkinResourcePath(
            url,
            assetName,
            goodType,
            chessColorSuffix,
            isNeedDecodeZip
        )
    }

    /**
     * ViewModelProvider gives back the same StoreViewModel for the same owner while its store
     * lives, so the factory is only used on first creation.
     */
    override fun getStoreViewModel(owner: ViewModelStoreOwner): StoreGoodsApi {
        return ViewModelProvider(owner, StoreViewModelFactory()).get(StoreViewModel::class.java)
    }

    /**
     * A null uid is forwarded as is.
     */
    override suspend fun getUserGoodsList(uid: Long?): Resource<UserGoodsPage> {
        return when (val resource = storeManager.queryGoodsDetail(uid)) {
            is Resource.Success -> {
                resource.value.data?.let { Resource.Success(it) }
                    ?: Resource.Failure(CommonDataNullError())
            }

            is Resource.Failure -> resource
        }
    }

    /**
     * There are three outcomes. A null data or goodsMap gives Failure. A map without the key
     * type.type gives an empty Success, so type 3 with keys 1 and 2 yields an empty list.
     * Otherwise the result is that key's list.
     */
    override suspend fun queryUserGoodsList(type: StoreGoodType): Resource<List<UserGoodInfo>> {
        return when (val resource = storeManager.getGoodsSkus(type)) {
            is Resource.Success -> {
                resource.value.data?.goodsMap?.let { map ->
                    map[type.type]?.let { list ->
                        return Resource.Success(list)
                    }
                    Resource.Success(emptyList())
                } ?: Resource.Failure(CommonDataNullError())
            }
            is Resource.Failure -> resource
        }
    }

    override fun showGoodsPreview(intent: Intent, fragmentManager: FragmentManager) {
        // A missing goodsType falls back to OTHER_GOODS. Missing strings become "", except
        // newdynamicResourceUrl, which stays null.
        val extraGoodsType = intent.getIntExtra("goodsType", StoreGoodType.OTHER_GOODS.type)
        val extraResUrl = intent.getStringExtra("resUrl") ?: ""
        val extraDynamicResourceUrl = intent.getStringExtra("dynamicResourceUrl") ?: ""
        val extraNewdynamicResourceUrl = intent.getStringExtra("newdynamicResourceUrl")
        val extraNewAnimType = intent.getIntExtra("new_anim_type", 0)

        // Missing numeric extras become zero, so the preview gets validPeriod 0 and scaleRatio 0F.
        val extraValidPeriod = intent.getLongExtra("validPeriod", 0L)
        val extraScaleRatio = intent.getFloatExtra("scaleRatio", 0F)

        // Null when the intent carries no "extraConfig".
        val extraExtraConfig = intent.getParcelableExtra<GoodsExtraConfig>("extraConfig")
        val extraRingDesc = intent.getStringExtra("ringDesc") ?: ""

        val extraExtraConfigGoodsId = intent.getLongExtra("extraConfigGoodsId", 0L)

        val data = StoreGoodsInfo(
            goodsType = extraGoodsType,
            resUrl = extraResUrl,
            dynamicResourceUrl = extraDynamicResourceUrl,
            newDynamicResourceUrl = extraNewdynamicResourceUrl,
            newAnimType = extraNewAnimType,
            scaleRatio = extraScaleRatio,
            validPeriod = extraValidPeriod,
            extraConfig = extraExtraConfig,
            ringDesc = extraRingDesc,
            extraConfigGoodsId = extraExtraConfigGoodsId,
        )

        // These values are not part of StoreGoodsInfo and are passed to the dialog factory
        // separately.
        val normalExtraLevel = intent.getIntExtra("level", 0)
        val normalExtraSubLevel = intent.getIntExtra("subLevel", 0)
        val normalExtraUid = intent.getLongExtra("uid", 0L)
        val extraConfigUsedStatus = intent.getBooleanExtra("extraConfigUsedStatus", false)

        val extraScene = intent.getIntExtra("extraScene", 0)
        // If the factory returns null for this goods data and scene, nothing is shown.
        ReviewDialogFactory.createReviewFragment(data, extraScene, normalExtraLevel, normalExtraSubLevel, normalExtraUid, extraConfigUsedStatus)?.startPreview(fragmentManager)
    }

    /**
     * The implementation is its own service object.
     */
    override fun getService(): IStoreService {
        return this
    }
}
