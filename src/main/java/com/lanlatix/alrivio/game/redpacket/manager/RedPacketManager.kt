/*
 * Handles room red packets from two directions: calls out to the server and pushes in from it.
 * Each suspend method forwards to one shared RedPacketApi instance or to StoreModule and returns
 * the Resource unchanged, with no caching or retries. Five UriSubscriber objects, subscribed in
 * init, filter server pushes and pass them to RedPacketView callbacks through dispatch. Property
 * initializers run before the init block, so the listener objects exist when init subscribes them,
 * and the subscriptions happen as a side effect of construction. currentRedPacket keeps the
 * selected packet as JSON in GameLocalService rather than in a field of this class.
 */
package com.lanlatix.alrivio.game.redpacket.manager

import app.backpack.data.GetUserBackpackGoodsListRes
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.data.json.toJson2
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.game.redpacket.datasource.local.GameLocalService
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.game.data.RedPacketRainInfo
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.room.data.RoomRedPacketQueueNotify
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import com.lanlatix.alrivio.module.store.StoreModule
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.StoreType
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import java.lang.reflect.Type
import app.log.AppLogger
import app.log.Logger
import app.net.ApiResponse
import redpacket.RedPacketView
import redpacket.api.RedPacketApi
import app.redpacket.GetRedPacketGrabRecordReq
import app.redpacket.GetRedPacketGrabRecordRes
import app.redpacket.GetRedPacketHistoryReq
import app.redpacket.GetRedPacketHistoryRes
import app.redpacket.GetRoomRedPacketReq
import app.redpacket.GetRoomRedPacketRes
import app.redpacket.GrabRedPacketReq
import app.redpacket.GrabRedPacketRes
import app.redpacket.RedPacketConfigRes
import app.redpacket.RedPacketDetailRes
import app.redpacket.SendRedPacketReq
import app.redpacket.SendRedPacketReq2
import app.redpacket.SendRedPacketRes
import app.redpacket2.GrabGiftRedPacketReq
import app.redpacket2.GrabGiftRedPacketRes
import app.redpacket2.RedPacketGiftTemplate
import app.redpacket2.RedPacketGrabNotify
import app.redpacket2.RedPacketOptionRes
import app.redpacket2.RedPacketRainResultNotify
import app.redpacket2.RedPacketRainTapReq
import app.redpacket2.RedPacketShareInfo

class RedPacketManager : BaseFrame<RedPacketView>(), RedPacketService {

    /**
     * A pure relay with no network call: the id and result reach every view callback unchanged.
     */
    override fun onGrabDialogDismissed(redPacketId: String, result: GrabDialogDismissResult) {
        dispatch {
            it.onGrabDialogDismissed(redPacketId, result)
        }
    }

    /**
     * The getter parses the stored JSON on every read, so each call returns a new object. Changing
     * that object is not saved until it is assigned back through the setter. Any parse exception
     * is logged and turned into null instead of being thrown.
     */
    override var currentRedPacket: RedPacketInfo?
        get() {
        // This reads the JSON last written by the setter.
        val json = GameLocalService.curRedPacket
        return try {
            val type: Type = object : TypeToken<RedPacketInfo>() {}.type
            gson.fromJson<RedPacketInfo>(json, type)
        } catch (e: Exception) {
            Logger.e("tag_gson", "froJsonErrorNull, e:$e")
            null
        }
    }
        set(info) {
        // orEmpty stores an empty string whenever toJson2 yields null, so the stored value is
        // never null.
        GameLocalService.curRedPacket = info.toJson2().orEmpty()
    }

    /**
     * Kotlin's default lazy is synchronized, so the API service is created once, on the first
     * getRedPacketHttpService call, not when the manager is built.
     */
    private val redPacketHttpService = lazy {
        App.instance.networkService.createService(RedPacketApi::class.java)
    }

    private fun getRedPacketHttpService(): RedPacketApi {
        return redPacketHttpService.value
    }

    private fun handleRedPacketQueueNotify(notify: RoomRedPacketQueueNotify) {
        // Only the ids are logged; the whole list, in push order, is handed to the views.
        Logger.info("tag_red_packet", "handleRedPacketQueueNotify, ids:${notify.redPackets.map { it.redPacketId }}")
        dispatch {
            it.onRedPacketListLoaded(notify.redPackets)
        }
    }

    private fun handleRedPacketGrabNotify(notify: RedPacketGrabNotify) {
        dispatch {
            it.onRedPacketDetailLoaded(notify)
        }
    }

    private fun handleRedPacketRainStartNotify(info: RedPacketRainInfo) {
        Logger.info("tag_red_packet", "handleRedPacketRainStartNotify, id: ${info.redPacketId}")
        dispatch {
            it.onRedPacketRainStarted(info)
        }
    }

    private fun handleRoomRedPacketNotify(notify: RoomRedPacketRes) {
        Logger.info("tag_red_packet", "handleRoomRedPacketNotify:$notify")
        dispatch {
            it.onRedPacketSent(notify)
        }
    }

    private fun handleRedPacketRainResultNotify(notify: RedPacketRainResultNotify) {
        Logger.info("tag_red_packet", "handleRedPacketRainResultNotify, id: ${notify.redPacketId}")
        dispatch {
            it.onRedPacketGrabbed(notify)
        }
    }

    override suspend fun fetchRoomRedPacket(roomId: Long): Resource<ApiResponse<RoomRedPacketRes>> {
        return getRedPacketHttpService().getRedPacketInRoom(roomId)
    }

    /**
     * Sends a GrabRedPacketReq to the grabRedPacket endpoint, built from the two arguments, and
     * returns its GrabRedPacketRes.
     */
    override suspend fun sendRedPacket(redPacketId: String, roomId: Long): Resource<ApiResponse<GrabRedPacketRes>> {
        return getRedPacketHttpService().grabRedPacket(
            GrabRedPacketReq(
                roomId = roomId, redPacketId = redPacketId
            )
        )
    }

    /**
     * The return type is inferred from StoreModule.queryUserGoodsList, limited to RED_PACKET_COVER
     * goods.
     */
    override suspend fun getUserGoods()= StoreModule.queryUserGoodsList(StoreGoodType.RED_PACKET_COVER)

    /**
     * Same Normal store query as getCoverGoods; only the goods type differs, rain skins here and
     * covers there.
     */
    override suspend fun getStoreGoods(): Resource<List<StoreGoodsInfo>> {
        return StoreModule.getStoreGoodList(StoreGoodType.RED_PACKET_RAIN_SKIN, StoreType.Normal)
    }

    override suspend fun getCoverGoods(): Resource<List<StoreGoodsInfo>> {
        return StoreModule.getStoreGoodList(StoreGoodType.RED_PACKET_COVER, StoreType.Normal)
    }

    override suspend fun getRedPacketRanking(): Resource<ApiResponse<List<RedPacketGiftTemplate>>> {
        return getRedPacketHttpService().getRedPacketTemplates()
    }

    override suspend fun getRedPacketDetail(roomId: Long): Resource<ApiResponse<GetRoomRedPacketRes>> {
        return getRedPacketHttpService().getRoomRedPackets(
            GetRoomRedPacketReq(
                roomId = roomId
            )
        )
    }

    override suspend fun getRedPacketConfig(): Resource<ApiResponse<RedPacketConfigRes>> {
        return getRedPacketHttpService().getRedPacketConfig()
    }

    /**
     * Creates a SendRedPacketReq for the sendRedPacket endpoint from room, coin value and grab
     * count.
     */
    override suspend fun fetchRedPacketPage(
        roomId: Long,
        coinValue: Int,
        grabNum: Int
    ): Resource<ApiResponse<SendRedPacketRes>> {
        return getRedPacketHttpService().sendRedPacket(
            SendRedPacketReq(
                roomId = roomId,
                coinValue = coinValue,
                grabNum = grabNum
            )
        )
    }

    /**
     * Goes to sendActivityRedPacket with a SendRedPacketReq2. templateId and skinId may be null
     * and are passed through as given.
     */
    override suspend fun loadRedPacketHistory(
        roomId: Long,
        type: Int,
        totalCoinValue: Int,
        templateId: Long?,
        skinId: Long?
    ): Resource<ApiResponse<SendRedPacketRes>> {
        return getRedPacketHttpService().sendActivityRedPacket(
            SendRedPacketReq2(
                roomId = roomId,
                type = type,
                totalCoinValue = totalCoinValue,
                skinId = skinId,
                templateId = templateId
            )
        )
    }

    override suspend fun fetchRedPacketTemplate(
        type: Int
    ): Resource<ApiResponse<RedPacketOptionRes>> {
        return getRedPacketHttpService().getRedPacketCoinOptions(type)
    }

    /**
     * Calls getRedPacketHistory for the given room and returns the history response.
     */
    override suspend fun fetchRedPacketStatus(roomId: Long): Resource<ApiResponse<GetRedPacketHistoryRes>> {
        return getRedPacketHttpService().getRedPacketHistory(
            GetRedPacketHistoryReq(
                roomId = roomId
            )
        )
    }

    /**
     * Needs no arguments and returns the backpack goods list from getGoodsList.
     */
    override suspend fun fetchRedPacketConfig(): Resource<ApiResponse<GetUserBackpackGoodsListRes>> {
        return getRedPacketHttpService().getGoodsList()
    }

    override suspend fun grabGiftRedPacket(redPacketId: String): Resource<ApiResponse<GrabGiftRedPacketRes>> {
        return getRedPacketHttpService().grabActivityRedPacket(
            GrabGiftRedPacketReq(
                redPacketId = redPacketId
            )
        )
    }

    /**
     * Posts a RedPacketRainTapReq to tapRedPacketRain and returns RedPacketShareInfo.
     */
    override suspend fun fetchRedPacketShare(redPacketId: String): Resource<ApiResponse<RedPacketShareInfo>> {
        return getRedPacketHttpService().tapRedPacketRain(
            RedPacketRainTapReq(
                redPacketId = redPacketId
            )
        )
    }

    override suspend fun fetchRedPacketGrabRecord(redPacketId: String): Resource<ApiResponse<RedPacketDetailRes>> {
        return getRedPacketHttpService().getRedPacketDetail(redPacketId)
    }

    /**
     * Reads the rain result from getRedPacketRainResult for this id; the body is typed as Any, so
     * callers receive it untyped.
     */
    override suspend fun cancelRedPacket(redPacketId: String): Resource<ApiResponse<Any>> {
        return getRedPacketHttpService().getRedPacketRainResult(redPacketId)
    }

    override suspend fun fetchRedPacketGrabbers(roomId: Long, redPacketId: String): Resource<ApiResponse<GetRedPacketGrabRecordRes>> {
        return getRedPacketHttpService().getGrabRecords(
            GetRedPacketGrabRecordReq(
                roomId = roomId,
                redPacketId = redPacketId
            )
        )
    }

    private val newRedPacketListener = object : UriSubscriber<RoomRedPacketQueueNotify>() {
        // Null payloads are dropped here, which is why onReceive can take a non-null value.
        override fun filter(data: RoomRedPacketQueueNotify?): Boolean = data != null

        override fun onReceive(data: RoomRedPacketQueueNotify) {
            val ownerUid = RoomModule.getOwnerUid()
            // The push is ignored when the owner uid is unknown (null) or differs from the
            // payload's roomId. For example, with an owner uid of 1001 and a roomId of 1002,
            // nothing is dispatched.
            if (ownerUid != null && ownerUid == data.roomId) {
                handleRedPacketQueueNotify(data)
            }
        }

        override val uri: String = "NEW_REDPACKET"
    }

    private val grabRedPacketListener = object : UriSubscriber<RedPacketGrabNotify>() {
        override fun filter(data: RedPacketGrabNotify?): Boolean = data != null

        override fun onReceive(data: RedPacketGrabNotify) {
            val ownerUid = RoomModule.getOwnerUid()
            if (ownerUid != null && ownerUid == data.roomId) {
                handleRedPacketGrabNotify(data)
            }
        }

        override val uri: String = "GRAB_REDPACKET"
    }

    /**
     * Unlike the queue, grab and rain-result listeners, this one has no room check, so every
     * non-null rain start push reaches the views.
     */
    private val redPacketRainStartListener = object : UriSubscriber<RedPacketRainInfo>() {
        override fun filter(data: RedPacketRainInfo?): Boolean = data != null

        override fun onReceive(data: RedPacketRainInfo) {
            handleRedPacketRainStartNotify(data)
        }

        override val uri: String = "URI_RED_PACKET_RAIN_START_NOTIFY"
    }

    private val redPacketRainResultListener = object : UriSubscriber<RedPacketRainResultNotify>() {
        override fun filter(data: RedPacketRainResultNotify?): Boolean = data != null

        override fun onReceive(data: RedPacketRainResultNotify) {
            val ownerUid = RoomModule.getOwnerUid()
            if (ownerUid != null && ownerUid == data.roomId) {
                handleRedPacketRainResultNotify(data)
            }
        }

        override val uri: String = "URI_RED_PACKET_RAIN_RESULT_NOTIFY"
    }

    /**
     * There is no room check here either; every non-null payload goes to onRedPacketSent.
     */
    private val roomRedPacketsListener = object : UriSubscriber<RoomRedPacketRes>() {
        override fun filter(data: RoomRedPacketRes?): Boolean = data != null

        override fun onReceive(data: RoomRedPacketRes) {
            handleRoomRedPacketNotify(data)
        }

        override val uri: String = "URI_ROOM_RED_PACKETS_NOTIFY"
    }

    // Runs after the listener properties above have been initialized
    init {
        // All five subscriptions are made each time this constructor runs. Through
        // redPacketManager, that happens once.
        val networkService = App.instance.networkService
        networkService.subscribe(newRedPacketListener)
        networkService.subscribe(grabRedPacketListener)
        networkService.subscribe(redPacketRainStartListener)
        networkService.subscribe(redPacketRainResultListener)
        networkService.subscribe(roomRedPacketsListener)
    }
}
