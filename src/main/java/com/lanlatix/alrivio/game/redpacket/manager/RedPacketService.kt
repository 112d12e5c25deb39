/*
 * Declares the red packet operations that a FrameManager bound to RedPacketView exposes: sending,
 * status, pages and history, grab records, covers and goods, gift packets, sharing and cancelling.
 * Every call except onGrabDialogDismissed is a suspend function, so it must be called from a
 * coroutine. Each result comes wrapped in a Resource, and most wrap an ApiResponse around the
 * payload. The one property, currentRedPacket, is mutable shared state that callers and
 * implementations both read and write.
 */
package com.lanlatix.alrivio.game.redpacket.manager

import app.backpack.data.GetUserBackpackGoodsListRes
import com.lanlatix.frame.frame.FrameManager
import com.lanlatix.alrivio.module.game.data.GrabDialogDismissResult
import com.lanlatix.alrivio.module.room.data.RedPacketInfo
import com.lanlatix.alrivio.module.room.data.RoomRedPacketRes
import com.lanlatix.alrivio.module.store.data.StoreGoodsInfo
import com.lanlatix.alrivio.module.store.data.UserGoodInfo
import com.lanlatix.frame.base.Resource
import app.net.ApiResponse
import redpacket.RedPacketView
import app.redpacket.GetRedPacketGrabRecordRes
import app.redpacket.GetRedPacketHistoryRes
import app.redpacket.GetRoomRedPacketRes
import app.redpacket.GrabRedPacketRes
import app.redpacket.RedPacketConfigRes
import app.redpacket.RedPacketDetailRes
import app.redpacket.SendRedPacketRes
import app.redpacket2.GrabGiftRedPacketRes
import app.redpacket2.RedPacketGiftTemplate
import app.redpacket2.RedPacketOptionRes
import app.redpacket2.RedPacketShareInfo

interface RedPacketService : FrameManager<RedPacketView> {
    // 发送红包
    suspend fun sendRedPacket(
        content: String,
        packetCover: Long
    ): Resource<ApiResponse<GrabRedPacketRes>>

    // 获取红包的状态
    suspend fun fetchRedPacketStatus(
        redPacketId: Long
    ): Resource<ApiResponse<GetRedPacketHistoryRes>>

    // 获取红包列表
    suspend fun fetchRedPacketPage(
        roomId: Long,
        pageSize: Int,
        pageNum: Int
    ): Resource<ApiResponse<SendRedPacketRes>>

    // 获取红包抢的记录
    suspend fun fetchRedPacketGrabRecord(
        redPacketId: String,
    ): Resource<ApiResponse<RedPacketDetailRes>>

    // 当前需要抢的红包信息
    var currentRedPacket: RedPacketInfo?

    // 获取可选择的红包封面
    suspend fun getRedPacketConfig(): Resource<ApiResponse<RedPacketConfigRes>>

    /**
     * Both time bounds are nullable, so a caller can leave either end of the history range open.
     */
    suspend fun loadRedPacketHistory(
        roomId: Long,
        page: Int,
        pageSize: Int,
        startTimeMs: Long?,
        endTimeMs: Long?
    ):  Resource<ApiResponse<SendRedPacketRes>>

    /**
     * Unlike most members, the three goods calls return a plain list in the Resource with no
     * ApiResponse layer, so callers unwrap them differently.
     */
    suspend fun getUserGoods(): Resource<List<UserGoodInfo>>

    suspend fun getStoreGoods(): Resource<List<StoreGoodsInfo>>

    suspend fun getCoverGoods(): Resource<List<StoreGoodsInfo>>

    suspend fun fetchRedPacketTemplate(type: Int): Resource<ApiResponse<RedPacketOptionRes>>

    suspend fun fetchRoomRedPacket(
        roomId: Long,
    ): Resource<ApiResponse<RoomRedPacketRes>>

    /**
     * Despite its name being close to getRedPacketConfig, this returns the backpack goods list
     * response, not RedPacketConfigRes.
     */
    suspend fun fetchRedPacketConfig(): Resource<ApiResponse<GetUserBackpackGoodsListRes>>

    /**
     * Takes the red packet id as a String, while fetchRedPacketStatus takes a Long, so callers
     * holding one form must convert.
     */
    suspend fun fetchRedPacketGrabbers(
        roomId: Long,
        redPacketId: String,
    ): Resource<ApiResponse<GetRedPacketGrabRecordRes>>

    suspend fun fetchRedPacketShare(
        redPacketId: String,
    ): Resource<ApiResponse<RedPacketShareInfo>>

    /**
     * The ApiResponse payload is typed as Any, so the result gives callers no typed data to read.
     */
    suspend fun cancelRedPacket(
        redPacketId: String,
    ): Resource<ApiResponse<Any>>

    suspend fun grabGiftRedPacket(
        redPacketId: String,
    ): Resource<ApiResponse<GrabGiftRedPacketRes>>

    suspend fun getRedPacketRanking(): Resource<ApiResponse<List<RedPacketGiftTemplate>>>

    suspend fun getRedPacketDetail(
        roomId: Long
    ): Resource<ApiResponse<GetRoomRedPacketRes>>

    /**
     * Not a suspend function, so UI dismissal callbacks can call it directly without a coroutine.
     */
    fun onGrabDialogDismissed(redPacketId: String, result: GrabDialogDismissResult)
}
