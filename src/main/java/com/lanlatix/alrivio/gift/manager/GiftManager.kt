package com.lanlatix.alrivio.gift.manager

import android.media.MediaMetadataRetriever
import app.download.types.GiftResType
import app.gift.ActivityBannerItemData as GiftBanner
import app.gift.BuyUpdateCustomGiftNumReq
import app.gift.CustomGiftRenewalRequest
import app.gift.GetGiftsReq
import app.gift.GiftSubTab as GiftTab
import app.gift.GuardianListGiftValueRes
import app.gift.SendGiftReq
import app.gift.UploadCustomGiftReq
import app.gift.api.GiftApi
import app.net.ApiResponse
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.effect.EffectSaveResource
import com.lanlatix.alrivio.gift.data.GiftInvalidError
import com.lanlatix.alrivio.gift.data.GiftLocalGiftsEmptyError
import com.lanlatix.alrivio.gift.datasource.local.GiftLocalService
import com.lanlatix.alrivio.module.anchor.data.FromScene
import com.lanlatix.alrivio.module.gift.data.GiftComboData
import com.lanlatix.alrivio.module.gift.data.GiftErrorMapper
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.GiftPageType
import com.lanlatix.alrivio.module.gift.data.GiftProgressNotify
import com.lanlatix.alrivio.module.gift.data.InteractionGiftType
import com.lanlatix.alrivio.module.gift.data.InteractionGiftUnlockNotifyData
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify
import com.lanlatix.alrivio.module.gift.data.SendGiftNotify2
import com.lanlatix.alrivio.module.gift.data.UserInteractionGiftData
import com.lanlatix.alrivio.module.gift.data.VideoSize
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomLimitTimeGiftData
import com.lanlatix.alrivio.profile.data.UserInfo
import app.dto.CountryConfigVersion as GiftConfigVersion
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.data.json.fromJsonType
import com.lanlatix.frame.data.json.toJson
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import gift.listener.GiftView
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import com.lanlatix.alrivio.gift.manager.getGifts as fetchGifts
import com.lanlatix.alrivio.gift.manager.handleInteractionGiftUnlockNotify as onInteractionGiftUnlock
import com.lanlatix.alrivio.gift.manager.handleSendGiftNotify as onSendGiftNotify
import com.lanlatix.alrivio.gift.manager.loadGiftsByIds as fetchGiftsByIds

/**
 * 礼物管理: the gift list (memory, then GiftLocalService, then the server's incremental config), gift effects,
 * the room's time-limited gifts, upgradable gift levels, sends, and the gift notifies it hands to each
 * [GiftView] (the gift view models). Work runs on the frame's serial handler.
 */
class GiftManager : BaseFrame<GiftView>(), GiftManager2 {

    internal val giftService: GiftApi get() = GiftHttpServiceProvider()

    /** The cached gifts, as the server sent them. */
    private val giftsList = mutableListOf<GiftInfo>()

    /** Last combo count seen per combo id. */
    internal val comboFlagMap = ConcurrentHashMap<String, Int>()

    /** Room owner uid -> that room's time-limited gifts by gift id. */
    internal val timeLimitGifts = ConcurrentHashMap<Long, MutableMap<Long, RoomLimitTimeGiftData>>()

    /** Seq ids of the sends this client showed itself; their server notify is dropped once. */
    internal val selfSendGiftSeqIds: MutableSet<Long> by lazy(GiftManagerSelfSendGiftSeqIds)

    /** Upgradable gift group id -> the user's highest unlocked gift of it. */
    private val upgradeGifts = ConcurrentHashMap<Int, GiftInfo>()

    private val interactionGifts = ConcurrentHashMap<Pair<Int, InteractionGiftType>, UserInteractionGiftData>()

    private val seqId = AtomicLong(System.currentTimeMillis())

    private val giftUnlockSubscriber = object : UriSubscriber<InteractionGiftUnlockNotifyData>() {
        override val uri = "URI_GIFT_UNLOCK_NOTIFY"
        override fun filter(data: InteractionGiftUnlockNotifyData?) = data != null
        override fun onReceive(data: InteractionGiftUnlockNotifyData) {
            launch { onInteractionGiftUnlock(data) }
        }
    }

    private val giftProgressSubscriber = object : UriSubscriber<GiftProgressNotify>() {
        override val uri = GiftProgressNotify.URI
        override fun filter(data: GiftProgressNotify?) = data != null
        override fun onReceive(data: GiftProgressNotify) {
            launch { GiftManagerInteractionGiftProgressOnNotify(this@GiftManager, data)() }
        }
    }

    /** Listens to the gift notifies of the app's socket (GiftManagerInitializer does it for the app's manager). */
    internal fun subscribeNotifies() {
        App.instance.networkService.subscribeNotify(giftUnlockSubscriber)
        App.instance.networkService.subscribeNotify(giftProgressSubscriber)
    }

    fun getGiftsList(): MutableList<GiftInfo> = giftsList

    /** The cached gifts shown to this user: valid, visible, upgradable ones at the user's level, in sort order. */
    fun getGiftList(): List<GiftInfo> = resolveUpgradableGifts(giftsList)
        .filter { it.isGiftValid() && it.isVisibleToUser() && it.isVisibleInGiftPanel }
        .sortedWith(GiftSortComparator())

    internal fun resolveUpgradableGifts(gifts: List<GiftInfo>): List<GiftInfo> =
        gifts.map { gift -> if (gift.isUpgradableGift) upgradeGifts[gift.giftGroupId] ?: gift else gift }

    internal suspend fun loadLocalGifts(): Resource<List<GiftInfo>> {
        val gifts = withContext(Dispatcher.io()) {
            GiftLocalService.gifts.fromJsonType<List<GiftInfo>>(GiftInfoListTypeToken().type)
        }
        if (gifts.isNullOrEmpty()) return Resource.Failure(GiftLocalGiftsEmptyError())
        giftsList.clear()
        giftsList.addAll(gifts)
        return Resource.Success(gifts)
    }

    /** Asks the server for the gifts changed since the cached versions and merges them in. */
    internal suspend fun getRemoteGifts(): Resource<List<GiftInfo>> {
        val req = GetGiftsReq(giftsList.map { GiftConfigVersion(it.id.toInt(), it.version.toInt()) })
        return when (val rsp = giftService.getGiftConfig(req)) {
            is Resource.Success -> {
                val updated = rsp.data.data?.giftList.orEmpty()
                val updatedIds = updated.map { it.id }.toSet()
                giftsList.removeAll { it.id in updatedIds }
                giftsList.addAll(updated.filter { it.isGiftValid() })
                saveLocalGifts(giftsList)
                GiftManagerPreDownloadGiftsEffect(ArrayList(updated), this, TaskPriority.LOW)()
                Resource.Success(giftsList.toList())
            }
            is Resource.Failure -> rsp
        }
    }

    internal suspend fun saveLocalGifts(gifts: List<GiftInfo>) {
        val json = gifts.toJson().orEmpty()
        withContext(Dispatcher.io()) { GiftLocalService.gifts = json }
    }

    internal fun notifyGifts(gifts: List<GiftInfo>, pageType: GiftPageType) {
        val pageGifts = if (pageType == GiftPageType.UN_KNOW) gifts else gifts.filter { isOnPage(it, pageType) }
        dispatch { it.showGiftPage(pageGifts, pageType) }
    }

    internal fun notifyGiftList(gifts: List<GiftInfo>) = notifyGifts(gifts, GiftPageType.UN_KNOW)

    internal fun removeCacheGift(gift: GiftInfo): Boolean = giftsList.removeAll(GiftManagerRemoveCacheGiftLambda(gift))

    /** Keeps [gift] as the user's level of its upgradable group and shows the list again. */
    internal suspend fun saveUpgradeGift(gift: GiftInfo) {
        upgradeGifts[gift.giftGroupId] = gift
        notifyGiftList(getGiftList())
    }

    internal fun notifyWhoSendGift(userInfo: UserInfo) = dispatch(GiftManagerNotifyWhoSendGiftLambda(userInfo))

    internal suspend fun handleSendGift(notify: SendGiftNotify2) = GiftManagerHandleSendGiftNotify(notify, this)()

    /** A combo notify that jumped past the threshold: one preview carries the whole run so far. */
    internal suspend fun compensateSendGiftCombo(preCount: Int, notify: SendGiftNotify2) {
        val gift = (getGiftById(notify.giftId) as? Resource.Success)?.data ?: return
        dispatch(CompensateSendGiftComboNotifyLambda(notify, gift, notify.comboCount))
    }

    internal suspend fun fetchInteractionGiftGroupInfo(objectId: Int, type: InteractionGiftType): Resource<UserInteractionGiftData> =
        when (val rsp = giftService.getUserInteractionGift(objectId, type.type)) {
            is Resource.Success -> rsp.data.data?.let {
                interactionGifts[objectId to type] = it
                Resource.Success(it)
            } ?: Resource.Failure(CommonDataNullError())
            is Resource.Failure -> rsp
        }

    /** An upgradable gift group progressed: fetch it again and keep the user's highest unlocked level. */
    internal suspend fun handleInteractionGiftUpgrade(data: GiftProgressNotify) {
        val result = fetchInteractionGiftGroupInfo(data.objectId, InteractionGiftType.UPGRADEABLE)
        if (result is Resource.Success) {
            result.data.userInteractionGiftList?.lastOrNull { !it.isLockedGift }?.let { saveUpgradeGift(it) }
        }
    }

    /** The user's custom gift config, handed to each view. */
    fun loadCustomGiftConfig() {
        launch {
            val rsp = giftService.getCustomGiftConfig()
            if (rsp is Resource.Success) rsp.data.data?.let { dispatch(GiftManagerNotifyCustomGiftConfigLambda(it)) }
        }
    }

    fun defaultShowGiftPage(show: Boolean) {
        if (show) getGifts()
    }

    private fun isOnPage(gift: GiftInfo, pageType: GiftPageType): Boolean = when (pageType) {
        GiftPageType.NORMAL -> gift.isNormalGift() || gift.isLimitTimeGift
        GiftPageType.LUCKY -> gift.isAnyLuckyGift()
        GiftPageType.VIP -> gift.isVipGift()
        GiftPageType.CUSTOMIZE -> gift.isCustomGift()
        GiftPageType.FLAG -> gift.isFlagGift()
        GiftPageType.EXCLUSIVE -> gift.isExclusiveGift
        GiftPageType.TRICK -> gift.isTrickGift()
        else -> false
    }

    override suspend fun getGiftById(giftId: Long): Resource<GiftInfo> {
        getGiftList().firstOrNull { it.id == giftId }?.let { return Resource.Success(it) }
        return when (val rsp = giftService.getGiftInfoById(giftId)) {
            is Resource.Success -> rsp.data.data?.let { Resource.Success(resolveUpgradableGifts(listOf(it)).first()) }
                ?: Resource.Failure(GiftInvalidError())
            is Resource.Failure -> rsp
        }
    }

    override suspend fun getGiftsByIds(giftType: MutableSet<Long>): Resource<List<GiftInfo>> = fetchGiftsByIds(giftType)

    override fun getGifts(show: Boolean, pageType: GiftPageType?) {
        launch { fetchGifts(show, pageType ?: GiftPageType.UN_KNOW) }
    }

    override fun updateGiftPanel(notify: SendGiftNotify2, show: Boolean) {
        launch { onSendGiftNotify(show, notify) }
    }

    override fun updateRoomGifts(roomId: Long, giftRandomList: List<RoomLimitTimeGiftData?>) {
        launch { GiftManagerUpdateTimeLimitGift(giftRandomList.filterNotNull(), this@GiftManager, roomId)() }
    }

    /** Shows [gift] as the user's own preview (its effect fetched first). */
    override fun previewGift(gift: GiftInfo) {
        launch {
            if (gift.isEffectGift()) {
                (downloadGiftEffect(gift, TaskPriority.HIGH) as? Resource.Success)?.let { gift.effectSaveResource = it.data }
            }
            val notify = SendGiftNotify(senderUid = ProfileModule.getSelfUid(), receiverUids = emptyList(), giftInfo = gift,
                count = 1, timeMillis = System.currentTimeMillis())
            dispatch(GiftManagerHandleSendGiftNotifyLambda(notify))
        }
    }

    /** Entering a room: combo counts and own-send seq ids of the last room no longer apply. */
    override fun clearGiftSelection() {
        comboFlagMap.clear()
        selfSendGiftSeqIds.clear()
    }

    override fun getRoomGiftMap(roomId: Long): MutableMap<Long, RoomLimitTimeGiftData> =
        timeLimitGifts.getOrPut(roomId) { mutableMapOf() }

    override fun getGiftPageTypes(gift: GiftInfo): List<GiftPageType> = GiftPageType.entries.filter { isOnPage(gift, it) }

    /** The activities that carry a banner, as gift list banners. */
    override suspend fun loadGiftBanners(): Resource<List<GiftBanner>?> =
        when (val rsp = giftService.getActivityRelatedGifts()) {
            is Resource.Success -> Resource.Success(rsp.data.data?.filter { it.hasValidBanner() }?.map {
                val config = it.relatedBannerConfig!!
                GiftBanner(it.activityId, config.imgUrl, it.name, config.jumpUrl)
            })
            is Resource.Failure -> rsp
        }

    /** The sub tabs the cached gifts name, in their sort order. */
    override suspend fun loadGiftTabs(): Resource<List<GiftTab>?> {
        if (giftsList.isEmpty() && loadLocalGifts() !is Resource.Success) return Resource.Failure(GiftLocalGiftsEmptyError())
        return Resource.Success(getGiftList().flatMap { it.subTitleMsg.orEmpty() }
            .distinctBy { it.subTitleId }.sortedBy { it.sort }.map { GiftTab(it.subTitleId, it.subTitleName) })
    }

    override suspend fun downloadGiftEffect(gift: GiftInfo, priority: TaskPriority): Resource<EffectSaveResource> {
        val effect = gift.getGiftEffectInfo()
        return when (val file = getDownloadManager().downloadResource(effect.resourceUrl, priority, GiftResType())) {
            is Resource.Success -> Resource.Success(EffectSaveResource(file.data, effect.animType)).also {
                gift.effectSaveResource = it.data
            }
            is Resource.Failure -> file
        }
    }

    /** The video's size fitted inside [width] x [height], keeping its aspect; null when it can't be read. */
    override suspend fun fetchVideoSize(url: String, width: Int, height: Int): VideoSize? = withContext(Dispatcher.io()) {
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url)
            val videoWidth = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
            val videoHeight = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
            if (videoWidth <= 0 || videoHeight <= 0) return@withContext null
            val scale = minOf(width.toFloat() / videoWidth, height.toFloat() / videoHeight)
            VideoSize((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
        } catch (e: RuntimeException) {
            null
        } finally {
            retriever.release()
        }
    }

    override suspend fun fetchUserInteractionGift(roomId: Int, type: InteractionGiftType, reset: Boolean): Resource<UserInteractionGiftData?> {
        if (!reset) interactionGifts[roomId to type]?.let { return Resource.Success(it) }
        return fetchInteractionGiftGroupInfo(roomId, type)
    }

    /** A new send's seq id, recorded so its server notify is not shown a second time. */
    private fun nextSeqId(): Long = seqId.incrementAndGet().also { selfSendGiftSeqIds.add(it) }

    /** A room send of [num] x [gift] as the [comboCount]th of its combo (no combo id: each send stands alone). */
    override suspend fun sendGifts(toUids: MutableSet<Long>, gift: GiftInfo?, num: Int, comboCount: Int): Resource<ApiResponse<Any?>> {
        gift ?: return Resource.Failure(GiftInvalidError())
        return giftService.sendGift(SendGiftReq(RoomModule.getOwnerUid() ?: 0L, gift.id, num, toUids.toList(),
            FromScene.IN_ROOM.scene, nextSeqId()))
    }

    /** Sends the panel's gift; on success the sender's own preview shows at once and the coins spent are told. */
    override suspend fun queryGiftResult(comboData: GiftComboData): Resource<ApiResponse<GuardianListGiftValueRes?>> {
        val gift = comboData.giftInfo ?: return Resource.Failure(GiftInvalidError())
        val seq = nextSeqId()
        val rsp = giftService.sendGiftWithResult(SendGiftReq(RoomModule.getOwnerUid() ?: 0L, gift.id, comboData.count,
            comboData.toUidSet.toList(), comboData.fromScene, seq, comboData.comboId))
        if (rsp is Resource.Success) {
            dispatch(GiftManagerNotifySendGiftSuccessLambda(rsp.data.data?.giftCoinValue ?: 0L))
            val notify = SendGiftNotify2(seq, ProfileModule.getSelfUid(), comboData.toUidSet.toList(), gift.id, comboData.count,
                comboData.comboId, comboData.comboIndex, Int.MAX_VALUE, comboData.count * comboData.comboIndex, comboData.fromScene)
            launch { onSendGiftNotify(true, notify) }
        }
        // A refused send becomes the gift error the panels tell apart (518: not enough coins).
        return if (rsp is Resource.Failure) Resource.Failure(GiftErrorMapper.mapError(rsp.error)) else rsp
    }

    /** Buys one more edit of the custom gift [roomId] (its resource id). */
    override suspend fun requestGiftList(roomId: Long): Resource<ApiResponse<Any?>> =
        giftService.buyUpdateCustomGiftNum(BuyUpdateCustomGiftNumReq(roomId))

    /** Renews the custom gift [id] for [roomId] (the renewal time). */
    override suspend fun claimGiftReward(roomId: Long, id: Long): Resource<ApiResponse<Any?>> =
        giftService.renewCustomGift(CustomGiftRenewalRequest(roomId, id))

    override suspend fun sendCustomGift(type: Int, name: String?, url: String?, fileId: Long?): Resource<ApiResponse<Any?>> =
        giftService.uploadCustomGift(UploadCustomGiftReq(type, name, url, fileId))

    /** Logout: the caches of the last user go. */
    override fun clear() {
        giftsList.clear()
        comboFlagMap.clear()
        timeLimitGifts.clear()
        selfSendGiftSeqIds.clear()
        upgradeGifts.clear()
        interactionGifts.clear()
    }
}
