/*
 * Holds red packet and red packet rain state for a room screen and exposes it as LiveData and
 * ObservableDataImpl streams. Methods called by the UI launch coroutines on scope that call
 * redPacketManager, often through the extension functions in this package, and publish results
 * with emit or emit2. One-shot queries return a fresh ResultLiveData on each call. The instance
 * registers itself with redPacketManager on creation and unregisters in onCleared. Its override
 * callbacks merge pushed updates into two shared caches: redPackets, the time-sorted list behind
 * redPacketList, and rainQueue, the rain deque behind redPacketRainList. onRedPacketClicked
 * rebuilds both caches from a full room query, so later pushes merge onto that snapshot.
 */
package com.lanlatix.alrivio.game.redpacket.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.log.Logger
import app.redpacket2.GrabGiftRedPacketRes
import app.redpacket2.RedPacketGiftTemplate
import app.redpacket2.RedPacketGrabNotify
import app.redpacket2.RedPacketOptionRes
import app.redpacket2.RedPacketRainResultNotify
import app.redpacket2.RedPacketRainSkin
import app.redpacket2.RedPacketShareInfo
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.game.redpacket.manager.redPacketManager
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketGrabRecord
import com.lanlatix.alrivio.module.game.data.RedPacketHistoryRecord
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.room.data.CommonRedPacket
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import com.lanlatix.alrivio.module.store.data.GoodUseStatus
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.wallet.data.Currency
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import game.viewmodel.RedPacketRainController
import com.lanlatix.alrivio.game.redpacket.viewmodel.getRedPacketDetail as getRedPacketDetailTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.getRedPacketGrabRecords as getRedPacketGrabRecordsTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.getRedPacketHistory as getRedPacketHistoryTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.getRedPacketOption as getRedPacketOptionTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.grabGiftRedPacket as grabGiftRedPacketTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.sendRedPacket as sendRedPacketTask
import com.lanlatix.alrivio.game.redpacket.viewmodel.sendRedPacket2 as sendRedPacket2Task
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import redpacket.RedPacketView
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Acts as both RedPacketRainController and RedPacketView. Several interface properties
 * (grabDismissResult, rainCountdown, rainStatus, rainSummary, redPacketRainList, redPacketResult)
 * are getters that return private holders. Emitting to the interface property therefore updates
 * the private holder behind it.
 */
open class RedPacketViewModel : BaseViewModel(), RedPacketRainController, RedPacketView{

     //按红包时间排序
    protected class RedPacketTimeComparator(): java.util.Comparator<RedPacketInfo> {
        override fun compare(o1: RedPacketInfo, o2: RedPacketInfo): Int {
            // Sorts ascending by redPacketTime using compareValues. Both onRedPacketClicked and
            // mergeRedPackets use this comparator, so full loads and pushes produce the same
            // ordering.
            return compareValues(o1.redPacketTime, o2.redPacketTime)
        }
    }

    /**
     * 红包雨开关
     */
    override var isRainActive: Boolean = false

    /**
     * 红包详情弹窗关闭的事件结果通道
     */
    private val dismissResult: LiveData<Pair<String, GrabDialogDismissResult>> = MutableLiveData()

    /**
     * 红包数据缓存
     */
    private val redPackets = mutableListOf<RedPacketInfo>()

    /**
     * 发红包结果返回
     */
    val sendResult = ObservableDataImpl<Resource<String>>()

    /**
     * 红包列表
     */
    override val redPacketList: LiveData<Resource<List<RedPacketInfo>?>> = MutableLiveData()

    /**
     * 红包领取记录
     */
    val grabRecords: LiveData<Resource<Pair<RedPacketInfo, List<RedPacketGrabRecord>>>> = MutableLiveData()

    /**
     * 红包实时领取结果
     */
    private val notifyLiveData: LiveData<RedPacketGrabNotify?> = MutableLiveData()

    /**
     * 个人红包领取记录
     */
    val historyRecords: LiveData<Resource<List<RedPacketHistoryRecord>>> = MutableLiveData()



    /**
     * 红包雨排队数量
     */
    private val redPacketCount: LiveData<Int> = MutableLiveData()


    /**
     * 红包信息
     */
    private val rainInfo: LiveData<RedPacketRainInfo> = MutableLiveData()

    /**
     * 红包封面结果
     */
    private val coverResult = ObservableDataImpl<Resource<RedPacketShareInfo?>>()

    /**
     * 红包总结简报
     */
    private val rainResult: LiveData<RedPacketRainResultNotify?> = MutableLiveData()

    /**
     * 红包雨队列
     */
    private val rainQueue = ConcurrentLinkedDeque<RedPacketRainInfo>()

    /**
     * 红包雨队列数据
     */
    private val rainQueueLiveData: LiveData<List<RedPacketRainInfo>?> = MutableLiveData()

    init {
        // Paired with removeListener in onCleared, which is the only place this registration is
        // undone.
        redPacketManager.addListener(this)
    }

    /**
     * 获取所有红包封面
     * @return 所有红包封面
     */
    suspend fun getAllRedPacketCoverList(): List<StoreGoodsInfo> =
        when (val result = redPacketManager.getCoverGoods()) {
            is Resource.Success ->{
                result.data
            }
            is Resource.Failure -> {
                // A failed fetch yields an empty list, so callers cannot tell a failure apart from
                // having no covers.
                emptyList()
            }
        }

    /**
     * 获取红包详情
     * @param redPacketId 红包id
     */
    fun getRedPacketDetail(redPacketId: String) {
        // Returns immediately; the detail arrives later on grabRecords, not as a return value.
        scope.launch { getRedPacketDetailTask(redPacketId) }
    }

    /**
     * 点击红包雨
     * @param redPacketId 红包id
     */
    override fun showNotice(redPacketId: String) {
        // tapRedPacketRain runs inside scope, so this method returns before the tap handling
        // completes.
        scope.launch { tapRedPacketRain(redPacketId) }
    }

    /**
     * 获取红包礼物模板
     * @return 红包礼物模板
     */
    fun getRedPacketGiftTemplate(): LiveData<List<RedPacketGiftTemplate>> {
        // A new ResultLiveData is created per call, so each caller observes only its own response.
        val onceMutableLiveData = ResultLiveData<List<RedPacketGiftTemplate>>()
        scope.launch {
            // Templates are read from getRedPacketRanking. Null data and failures both produce an
            // empty list rather than an error.
            when (val res = redPacketManager.getRedPacketRanking()) {
                is Resource.Success -> {
                    emit2(onceMutableLiveData, res.data.data ?: emptyList())
                }
                is Resource.Failure -> {
                    emit2(onceMutableLiveData, emptyList())
                }
            }
        }
        return onceMutableLiveData
    }

    /**
     * 用户关闭礼物彈窗
     * @param redPacketId 红包id
     * @param grabDialogDismissResult 关闭结果
     */
    override fun onGrabDialogDismissed(redPacketId: String,grabDialogDismissResult: GrabDialogDismissResult) {
        // Publishes the id and result pair through grabDismissResult, whose getter returns
        // dismissResult.
        emit(grabDismissResult, redPacketId to grabDialogDismissResult, false)
    }

    /**
     * 获取红包领取记录
     * @param roomId 聊天室id
     * @param redPacketId 红包id
     */
    fun getRedPacketGrabRecords(roomId: Long, redPacketId: String) {
        // Returns immediately; the packet and its grabbers arrive later on grabRecords.
        scope.launch { getRedPacketGrabRecordsTask(roomId, redPacketId) }
    }

    /**
     * 是否开启红包雨
     * @param enabled 是否开启
     */
    override fun setRainEnabled(enabled: Boolean) {
        isRainActive = enabled
    }

    /**
     * 红包雨排队数量
     * @return 排队数量
     */
    override val rainCountdown: LiveData<Int> get() = redPacketCount

    /**
     * 获取个人红包领取历史
     * @param userId 用户id
     */
    fun getRedPacketHistory(userId: Long) {
        // Returns immediately; the records arrive later on historyRecords.
        scope.launch { getRedPacketHistoryTask(userId) }
    }

    /**
     * 赠送礼物的配置
     * @param optionType 配置类型
     * @return 配置结果
     */
    fun getRedPacketOption(optionType: Int): LiveData<Resource<RedPacketOptionRes>> {
        val result = ResultLiveData<Resource<RedPacketOptionRes>>()
        // The task receives this call's own ResultLiveData and writes the response into it.
        scope.launch { getRedPacketOptionTask(optionType, result) }
        return result
    }

    /**
     * 获取红包雨台费
     * @return 红包雨台费比例，失败时为0
     */
    fun getRedPacketRainFeeRate(): LiveData<Int> {
        val onceMutableLiveData = ResultLiveData<Int>()
        scope.launch {
            when (val res = redPacketManager.getRedPacketConfig()) {
                is Resource.Success -> {
                    // Null config data also maps to 0, so 0 covers a failure, missing data and a
                    // real zero rate alike.
                    emit2(onceMutableLiveData, res.data.data?.rainPlatformFeeRate ?: 0)
                }
                is Resource.Failure -> {
                    Logger.e(TAG, "getRedPacketRainFeeRate failed: ${res.error}")
                    emit2(onceMutableLiveData, 0)
                }
            }
        }
        return onceMutableLiveData
    }

    /**
     * 获取皮肤列表
     * @return 皮肤列表
     */
    fun getRedPacketRainSkinList(): LiveData<List<RedPacketRainSkin>> {
        val onceMutableLiveData = ResultLiveData<List<RedPacketRainSkin>>()
        scope.launch {
            // The two fetches run one after the other, not concurrently. Both must succeed,
            // otherwise an empty list is emitted.
            val storeGoodsRes = redPacketManager.getStoreGoods()
            val userGoodsRes = redPacketManager.fetchRedPacketConfig()
            if (storeGoodsRes is Resource.Success && userGoodsRes is Resource.Success) {
                // Owned skins come from the user's config; a null list is treated as owning none.
                val userGoodList = userGoodsRes.data.data?.redPacketRainSkinList ?: emptyList()
                val userGoodIdList = userGoodList.map { it.goodsId }
                val skinList = mutableListOf<RedPacketRainSkin>()
                storeGoodsRes.data.forEach {
                    // Store goods without a redPacketRainConfig are skipped and never become
                    // skins.
                    val rainConfig = it.extraConfig?.redPacketRainConfig ?: return@forEach
                    // 为两种情况 一种是已拥有的，一种是未拥有的
                    val isPurchased: Boolean
                    val isExpired: Boolean
                    val isUsing: Boolean
                    val validPeriod: Long
                    // Skins the user owns are unlocked and take their validity from the user's
                    // expireTime. They are marked new when received less than 259200000 ms (72
                    // hours) ago and selected when their status is IN_USE. For example, a skin
                    // received 10 hours ago gets showNew true.
                    if (userGoodIdList.contains(it.id)) {
                        isPurchased = false
                        val userGood = userGoodList.find { good ->
                            good.goodsId == it.id
                        } ?: return@forEach
                        validPeriod = userGood.expireTime
                        val receiveTime = userGood.receiveTimeTimestamp
                        isExpired = System.currentTimeMillis() - receiveTime < 259200000
                        isUsing = userGood.status == GoodUseStatus.IN_USE.status
                    }else{
                        // Skins the user does not own are locked, never new and never selected,
                        // and keep the store's validPeriod.
                        isPurchased = true
                        isExpired = false
                        isUsing = false
                        validPeriod = it.validPeriod
                    }
                    skinList += RedPacketRainSkin(
                        skinId = it.id,
                        goodsType = it.goodsType,
                        previewUrl = it.previewUrl,
                        validPeriod = validPeriod,
                        countDownUrl = rainConfig.countdownImageUrl,
                        fallingImageUrl = rainConfig.fallingImageUrl,
                        previewVideoUrl = rainConfig.previewVideoUrl,
                        isLock = isPurchased,
                        showNew = isExpired,
                        isSelected = isUsing
                    )
                }
                // Adds every owned skin that has a rain config, including ones absent from the
                // store list. Here the rainConfig comes from the user good's own extraConfig.
                userGoodList.forEach {
                    val rainConfig = it.extraConfig?.redPacketRainConfig ?: return@forEach
                    val receiveTime=it.receiveTimeTimestamp
                    val isExpired = System.currentTimeMillis() - receiveTime < 259200000
                    val skin = RedPacketRainSkin(
                        skinId = it.goodsId,
                        goodsType = it.goodsType,
                        previewUrl = it.previewUrl,
                        validPeriod = it.expireTime,
                        countDownUrl = rainConfig.countdownImageUrl,
                        fallingImageUrl = rainConfig.fallingImageUrl,
                        previewVideoUrl = rainConfig.previewVideoUrl,
                        isLock = false,
                        showNew = isExpired,
                        isSelected = it.status == GoodUseStatus.IN_USE.status
                    )
                    skinList += skin
                }
                // distinctBy keeps the first entry per skinId, so a skin present in both lists
                // appears once, built by the store loop. For example, owned skin 7 listed in the
                // store keeps its store-loop entry, and the user-loop duplicate is dropped.
                emit2(onceMutableLiveData, skinList.distinctBy { it.skinId })
            }else{
                // If either fetch fails, the whole result is an empty list.
                emit2(onceMutableLiveData, emptyList())
            }
        }
        return onceMutableLiveData
    }

    /**
     * 加载房间红包
     * @param roomId 聊天室id
     */
    override fun onRedPacketClicked(roomId: Long) {
        scope.launch {
            // Both room queries run concurrently and are awaited before any cache change.
            val res1 = async { queryRoomRedPackets(roomId) }
            val res2 = async { queryRoomRedPacketSummary(roomId) }
            val response1 = res1.await()
            val response2 = res2.await()
            // The cache is emptied before the results are examined. After a failed room query it
            // therefore holds only the gift packets from the summary.
            redPackets.clear()
            var redPacketList = mutableListOf<RedPacketInfo>()
            when (response1) {
                is Resource.Success -> {
                    redPacketList = response1.data.data?.redPackets?.toMutableList() ?: mutableListOf()
                }
                is Resource.Failure -> {
                    // 失败不处理
                }
            }
            when(response2){
                is Resource.Success -> {
                    // Queue count is queueLength + actives.size - 1. For example, queueLength 2
                    // with 3 actives gives 4; an empty queue with no actives gives -1.
                    response2.data.data?.funRedPackets?.let { funRedPackets ->
                        emit2(rainCountdown, funRedPackets.queueLength + funRedPackets.actives.size - 1)
                    }
                    // rainQueue is replaced only when the summary succeeds. On failure the deque
                    // keeps its old contents while an empty list is published.
                    rainQueue.clear()
                    rainQueue.addAll(response2.data.data?.funRedPackets?.actives?.map { active ->
                        active.convertRainInfo()
                    }?: run { emptyList() })
                    emit2(redPacketRainList,rainQueue.toList())
                    // Gift red packets from the summary are converted and joined with the room
                    // list before sorting.
                    val giftRedPackets = response2.data.data?.giftRedPackets?.map {
                        it.toRedPacketInfo()
                    }?: run { emptyList() }
                    redPacketList.addAll(giftRedPackets)
                }
                is Resource.Failure -> {
                    // On failure only the rain list is cleared for observers; the room list from
                    // the first query still goes through.
                    emit2(redPacketRainList, emptyList())
                }
            }
            val sortedRedPacketList = redPacketList.sortedWith(RedPacketTimeComparator())
            val currentRedPacket = redPacketManager.currentRedPacket
            currentRedPacket?.let {
                // If redPacketManager holds a current red packet with a matching id, its isMeOpen
                // is copied onto the fresh entry, so the local open state survives a reload.
                sortedRedPacketList.find { it.redPacketId == currentRedPacket.redPacketId}?.apply {
                    isMeOpen = currentRedPacket.isMeOpen
                }
            }
            redPackets.addAll(sortedRedPacketList)
            // The this@ qualifier is needed because the local redPacketList variable shadows the
            // property.
            emit2(this@RedPacketViewModel.redPacketList, Resource.Success(sortedRedPacketList))
        }
    }

    /**
     * 获取用户当前使用中的红包封面
     * @return 使用中的红包封面，没有则为null
     */
    fun getUserCurrentRedCoverList(): LiveData<UserGoodInfo?> {
        val onceMutableLiveData = ResultLiveData<UserGoodInfo?>()
        scope.launch {
            val redCovers = getUserHasRedCoverList()
            // The result is null when no cover is IN_USE or when the fetch failed, since
            // getUserHasRedCoverList turns a failure into an empty list.
            val userGoodInfo = redCovers.firstOrNull {
                it.status == GoodUseStatus.IN_USE.status
            }
            emit2(onceMutableLiveData, userGoodInfo)
        }
        return onceMutableLiveData
    }

    suspend fun getUserHasRedCoverList(): List<UserGoodInfo> =
        when(val result= redPacketManager.getUserGoods()){
            is Resource.Success ->{
                result.data
            }
            is Resource.Failure -> {
                // A failure maps to an empty list, the same result as owning no goods.
                emptyList()
            }
        }

    /**
     * 获取抢礼物红包
     * @param redPacketId 红包id
     * @return 礼物配置
     */
    fun grabGiftRedPacket(redPacketId: String): LiveData<Resource<GrabGiftRedPacketRes>> {
        val result = ResultLiveData<Resource<GrabGiftRedPacketRes>>()
        // The task writes the grab result into this call's own ResultLiveData.
        scope.launch { grabGiftRedPacketTask(redPacketId, result) }
        return result
    }

    /**
     * 抢红包弹窗关闭结果
     */
    override val grabDismissResult: LiveData<Pair<String, GrabDialogDismissResult>> get() = dismissResult

    /**
     * 获取红包详情返回实时消息推送
     * @param notify 红包详情
     */
    override fun onRedPacketDetailLoaded(notify: RedPacketGrabNotify) {
        // Forwards the pushed notify to rainStatus, whose getter returns notifyLiveData.
        emit(rainStatus, notify, false)
    }

    /**
     * 抢红包
     * @return 红包领取结果
     */
    fun grabRedPacket(redPacketId: String, roomId: Long): LiveData<Resource<RedPacketGrabRecord>> {
        val result = ResultLiveData<Resource<RedPacketGrabRecord>>()
        // Calls the three-argument grabRedPacket overload with this call's ResultLiveData. The
        // call is not recursive because the argument count differs.
        scope.launch { grabRedPacket(redPacketId, roomId, result) }
        return result
    }

    /**
     * 根据时间排序并且合并重复数据
     * @param oldList 原列表
     * @param newList 新列表
     * @return 合并后的列表
     */
    fun mergeRedPackets(oldList: List<RedPacketInfo>, newList: List<RedPacketInfo>): List<RedPacketInfo> {
        // associateBy keeps the last value per redPacketId, so entries from newList replace
        // same-id entries from oldList. The stable sort then orders the result by time. For
        // example, old [A t=5, B t=3] with new [A' t=5] gives [B, A'].
        val mergedMap = (oldList + newList).associateBy { it.redPacketId }
        return mergedMap.values.sortedWith(RedPacketTimeComparator())
    }

    /**
     * 发送红包
     * @param roomId 聊天室id
     * @param coins 金币数量
     * @param count 数量
     */
    fun sendRedPacket(roomId: Long, coins: Int, count: Int) {
        // The balance is checked locally before any request, and an equal balance passes. For
        // example, a balance of 100 with coins 100 proceeds. A balance of 99 emits
        // CurrencyNotSufficientError on sendResult and starts no coroutine.
        if (WalletModule.getBalance(Currency.Coin) < coins) {
            emit2(sendResult, Resource.Failure(CurrencyNotSufficientError()))
            return
        }
        scope.launch { sendRedPacketTask(roomId, coins, count) }
    }

    /**
     * Maps a CommonRedPacket to the queue's rain model; senderUrlImg becomes senderUrl and
     * maxGrabNum becomes totalCount.
     */
    private fun CommonRedPacket.convertRainInfo(): RedPacketRainInfo = RedPacketRainInfo(
        redPacketId = redPacketId,
        sender = sender,
        senderNick = senderNick,
        senderUrl = senderUrlImg,
        senderDynamicUrl = senderDynamicUrl,
        skinId = skinId,
        grabStartTime = grabStartTime,
        grabEndTime = grabEndTime,
        totalCoinValue = totalCoinValue,
        totalCount = maxGrabNum,
        effectConfig = effectConfig
    )

    /**
     * 红包雨开关
     * @return 是否开启
     */

    /**
     * 红包封面结果
     */
    override val redPacketResult: ObservableDataImpl<Resource<RedPacketShareInfo?>> get() = coverResult

    /**
     * 红包雨开始
     * @param notify 红包雨详情
     */
    override fun onRedPacketRainStarted(notify: RedPacketRainInfo) {
        // A Failure with DownloadError is published on redPacketResult each time a rain starts,
        // before the queue is touched.
        emit2(redPacketResult, Resource.Failure(DownloadError()))
        // A start for an id already in the queue does not add a second entry. New rains go to the
        // front of the deque, and the list is republished either way.
        if (rainQueue.none { it.redPacketId == notify.redPacketId}){
            rainQueue.addFirst(notify)
        }
        emit2(redPacketRainList,rainQueue.toList())
    }

    /**
     * 我抢到的红包数据监听
     * @return 红包数据监听
     */
    override val rainStatus: LiveData<RedPacketGrabNotify?> get() = notifyLiveData

    /**
     * 获取红包列表
     * @return 红包列表
     */

    /**
     * 获取红包雨结果简报
     * @return 红包雨结果简报
     */
    override val rainSummary: LiveData<RedPacketRainResultNotify?> get() = rainResult

    /**
     * 获取红包详情返回列表更新推送
     * @param packetList 红包列表
     */
    override fun onRedPacketListLoaded(packetList: List<RedPacketInfo>) {
        // Merges the pushed list into the cache, so same-id entries are replaced and the time
        // order is kept.
        val allRedPackets = mergeRedPackets(redPackets, packetList)
        redPackets.clear()
        redPackets.addAll(allRedPackets)
        // toList hands observers a separate list that later cache changes do not alter.
        emit2(redPacketList, Resource.Success(redPackets.toList()))
    }

    /**
     * 发送红包
     * @param roomId 聊天室id
     * @param count 数量
     * @param coins 金币数量
     * @param grabStartTime 抢红包开始时间
     * @param grabEndTime 抢红包结束时间
     */
    override fun sendRedPacket2(roomId: Long, count: Int, coins: Int, grabStartTime: Long?, grabEndTime: Long?) {
        // Uses the same balance gate as sendRedPacket, but here the parameter order is count
        // before coins.
        if (WalletModule.getBalance(Currency.Coin) < coins) {
            emit2(sendResult, Resource.Failure(CurrencyNotSufficientError()))
            return
        }
        scope.launch { sendRedPacket2Task(roomId, count, coins, grabStartTime, grabEndTime) }
    }

    /**
     * 房间红包推送
     * @param notify 红包列表
     */
    override fun onRedPacketSent(notify: RoomRedPacketRes) {
        // Only giftRedPackets enter the list cache. funRedPackets drive only the queue count
        // below, which uses the same formula as onRedPacketClicked, so an empty queue with no
        // actives again gives -1.
        val allRedPackets = mergeRedPackets(redPackets, notify.giftRedPackets.map { it.toRedPacketInfo() })
        redPackets.clear()
        redPackets.addAll(allRedPackets)
        emit2(redPacketList, Resource.Success(redPackets.toList()))
        val count = notify.funRedPackets.queueLength+notify.funRedPackets.actives.size-1
        emit2(rainCountdown, count)
    }

    override fun onCleared() {
        super.onCleared()
        // Undoes the registration made in init.
        redPacketManager.removeListener(this)
    }

    override val redPacketRainList: LiveData<List<RedPacketRainInfo>?> get() =
        rainQueueLiveData

    override fun showMessage(redPacketId: String) {
        // Removes every queued rain with this id and republishes the list. An id that is not in
        // the deque leaves it unchanged but still triggers a republish.
        rainQueue.removeAll { it.redPacketId == redPacketId }
        emit2(redPacketRainList,rainQueue.toList())
    }


    /**
     * 红包雨结果简报：将对应红包雨移出队列并发布简报
     */
    override fun onRedPacketGrabbed(notify: RedPacketRainResultNotify) {
        // Drops the finished rain from rainQueue and publishes the summary through rainSummary,
        // whose getter returns rainResult.
        rainQueue.removeAll { it.redPacketId == notify.redPacketId }
        emit2(rainSummary,notify)
    }

    companion object {
        /**
         * Log tag for the failure messages written in this class.
         */
        private const val TAG = "RedPacketViewModel"
    }
}
