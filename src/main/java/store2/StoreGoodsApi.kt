package store2

import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.module.store.data.GiftGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.lanlatix.alrivio.module.store.data.UserGoodOpType
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.frame.base.Resource

/** The store view model as other features reach it (StoreModule.getStoreViewModel; StoreViewModel implements it). */
interface StoreGoodsApi {

    /** The goods [goodsIdList] as user [uid] sees them; empty on failure. */
    suspend fun fetchGoodsInfoForUser(uid: Long, goodsIdList: List<Long>): List<StoreGoodsInfo>

    /** The goods of the activity tags [labIds]; empty on failure. */
    suspend fun fetchGoodsInfo(labIds: Set<Int>): List<StoreGoodsInfo>

    /** Loads one store page's goods into [getStoreGoodsLiveData], tagged with its store type and goods type. */
    fun loadStoreGoodList(type: StoreGoodType, storeType: StoreType, tagType: Int? = null)

    /** The gift goods the two users exchanged, by "send"/"receive". */
    fun getGiftGoodList(uid: Long, coupleUid: Long, onlyQueryRing: Int): LiveData<Resource<Map<String, List<GiftGoodsInfo>>>>

    /** Uses or stops using the user's good [goodId]. */
    fun applyUserGoodOp(goodId: Long, opType: UserGoodOpType, goodType: Int): LiveData<Resource<Boolean>>

    fun buyGood(goodId: Long, price: Int, goodType: Int, isCpProposal: Boolean, useRing: Boolean? = null): LiveData<Resource<Boolean>>

    fun getStoreGoodsLiveData(): LiveData<Triple<StoreType, StoreGoodType, Resource<List<StoreGoodsInfo>>>>

    /** Loads the ring goods into [getStoreGoodsLiveData] as Love / RING. */
    fun getRingGoodsList()
}
