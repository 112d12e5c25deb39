/*
 * Implements the store API. Every suspend method forwards to a lazily created StoreService client
 * and returns its Resource-wrapped reply unchanged. The only local logic builds paths to game skin
 * files and starts a background check of the skin archive. Both directory properties are getters,
 * so each read recomputes the path and calls makeDirs before returning it.
 */
package com.lanlatix.alrivio.store.manager

import pathcheck.SoundPathChecker
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.TextUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.module.store.LudoSkinGoodType
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import goods.ActivityTagReq as ActivityTagQuery
import goods.BuyGoodIdReq as BuyGoodIdRequest
import goods.GiftGoodsReq as GiftGoodsRequest
import app.backpack.data.GetUserBackpackGoodsListRes as UserGoodDetail
import com.lanlatix.alrivio.store.data.UserGoodIdInfo as UserGoodIdResult
import goods.QueryUserGoodsRes as UserGoodsList
import goods.QueryUserGoodsReq as UserGoodsQuery
import kotlinx.coroutines.launch
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import store.StoreService
import java.io.File

class StoreManager : BaseFrame<BaseView>(), StoreManagerApi {
    /**
     * The client is built from the app's network service on first use, so constructing
     * StoreManager does no network setup.
     */
    private val storeHttpService by lazy {
        App.instance.networkService.create(StoreService::class.java)
    }

    private val baseDirectory: String
        get() {
            val folder = FilePath.defaultGameSkinPath.toString()
            FileUtils.makeDirs(folder)
            return folder
        }

    private val gameDirectory: String
        get() {
            val folder = FilePath.gameSkinPath.toString()
            FileUtils.makeDirs(folder)
            return folder
        }

    override suspend fun getStoreGoods(
        goodType: StoreGoodType,
        storeType: StoreType
    ): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        // The good and store codes come from the enums' type fields; the last argument is always 1
        // here.
        return storeHttpService.getGoodsList(goodType.type, storeType.type, 1)
    }

    override fun getLudoSkinResourcePath(
        url: String,
        assetName: String,
        goodType: LudoSkinGoodType,
        chessColorSuffix: String,
        isLudo: Boolean
    ): String? {
        // Dice, chess and theme map to a file in the base skin directory. Any other good type
        // yields null instead of a path.
        return when (goodType) {
            LudoSkinGoodType.LUDO_DICE, LudoSkinGoodType.LUDO_CHESS, LudoSkinGoodType.LUDO_THEME -> {
                getResourceDirectory("") + buildSkinFileName(goodType, chessColorSuffix, isLudo)
            }

            else -> null
        }
    }

    override suspend fun getGiftGoods(id: Long): Resource<ApiResponse<List<GiftGoodsInfo>>> {
        return storeHttpService.getGiftGoods(id)
    }

    override fun downloadGameGoodResource() {
        // Runs on the IO dispatcher and returns at once. Reading baseDirectory inside the
        // coroutine also creates that folder off the calling thread.
        launch(Dispatcher.io()) {
            SoundPathChecker.check(baseDirectory, "skin.zip")
        }
    }

    override suspend fun getGiftGoodsByGroup(
        id: Long,
        goodsId: Long,
        groupDays: Int
    ): Resource<ApiResponse<Map<String, List<GiftGoodsInfo>>>> {
        return storeHttpService.getGiftGoodsInWindow(id, goodsId, groupDays)
    }

    override suspend fun queryGoodsItem(query: GiftGoodsRequest): Resource<ApiResponse<Any?>> {
        return storeHttpService.giftGoods(query)
    }

    /**
     * uid may be null and is passed on as it is.
     */
    override suspend fun queryGoodsDetail(uid: Long?): Resource<ApiResponse<UserGoodDetail>> {
        return storeHttpService.getUserGoodsList(uid)
    }

    override suspend fun getGoodsByIds(
        uid: Long,
        ids: List<Long>
    ): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.getGoodsInfoByIdIgnoreRegion(uid, ids)
    }

    override suspend fun getStoreGoodsByQuery(query: ActivityTagQuery): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.queryActivityTagGoods(query)
    }

    override suspend fun getAllStoreGoods(): Resource<ApiResponse<List<StoreGoodsInfo>>> {
        return storeHttpService.getRingGoodsList()
    }

    override suspend fun getGoodIdInfo(goodId: Long): Resource<ApiResponse<GoodIdInfo>> {
        return storeHttpService.getGoodIdInfo(goodId)
    }

    override suspend fun queryGoodsAction(buyGoodId: BuyGoodIdRequest): Resource<ApiResponse<Any?>> {
        return storeHttpService.buyGoodId(buyGoodId)
    }

    private fun buildSkinFileName(
        goodType: LudoSkinGoodType,
        color: String,
        isLudo: Boolean
    ): String {
        return when (goodType) {
            LudoSkinGoodType.LUDO_DICE -> {
                "dice"
            }

            LudoSkinGoodType.LUDO_CHESS -> {
                "chess${color}${if (isLudo) "_l" else ""}"
            }

            LudoSkinGoodType.LUDO_THEME -> {
                "theme"
            }

            else -> ""
        }
    }

    private fun getResourceDirectory(language: String): String {
        // An empty language selects the shared default skin directory; the only call in this class
        // passes an empty string.
        if (language.isEmpty()) {
            return baseDirectory
        }
        // Otherwise the language is converted to a file name and placed under the game skin
        // directory, with File.separator appended so a file name can follow directly.
        return "$gameDirectory${TextUtil.toFileName(language)}${File.separator}"
    }

    /*Start: 装扮相关*/
    override suspend fun getGoodsSkus(type: StoreGoodType): Resource<ApiResponse<UserGoodsList>> {
        // The server query takes a set of type codes; here it always holds the single code of the
        // requested type.
        val query = UserGoodsQuery(setOf(type.type))
        return storeHttpService.queryUserGoodsList(query)
    }

    override suspend fun operateUserGoods(
        id: Long,
        operation: UserGoodOpType
    ): Resource<ApiResponse<Any?>> {
        // Sends the operation's type code, not the enum itself.
        return storeHttpService.useGoods(id, operation.type)
    }

    override suspend fun updateUserGoods(
        uid: Long,
        updateStickerId: Boolean,
        updateID: Boolean
    ): Resource<ApiResponse<Any?>> {
        // Both flags are forwarded unchanged to the buyGoods endpoint together with uid.
        return storeHttpService.buyGoods(uid, updateStickerId, updateID)
    }

    override suspend fun getUserGoodIdInfo(uid: Long): Resource<ApiResponse<UserGoodIdResult>> {
        return storeHttpService.getUserGoodIdInfo(uid)
    }
    /*End: 装扮相关*/
}
