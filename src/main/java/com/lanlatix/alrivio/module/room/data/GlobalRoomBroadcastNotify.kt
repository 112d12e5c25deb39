/*
 * Models one global room broadcast: a sequence id, a broadcastUri, and one optional slot for each
 * kind of payload, such as gift sends, lottery and game rewards, red packets, invite rewards,
 * level changes and flag raising. Gson fills the constructor slots from their annotated keys. The
 * two body properties, lotteryActivityBroadcastNotify and traceId, are outside the constructor. So
 * the generated equals, hashCode, toString and copy use only seqId, broadcastUri and the payload
 * slots.
 */
package com.lanlatix.alrivio.module.room.data

import effectinfo.BroadcastStyle
import com.lanlatix.alrivio.module.gift.data.LuckyGiftLotteryNotify
import com.google.gson.annotations.SerializedName

/**
 * Gson envelope for one global room broadcast. Every payload defaults to null, so a reader must
 * null-check each one it uses. Some property names differ from their JSON keys, e.g.
 * briroNixNotify reads "ramadanGiftSendNotify"; renaming a property keeps its wire key.
 */
data class GlobalRoomBroadcastNotify(
    @SerializedName("seqid")
    val seqId: Long,
    @SerializedName("broadcastUri")
    val broadcastUri: String,
    @SerializedName("giftSendNotify")
    val giftSendNotify: GiftSendNotify? = null,
    @SerializedName("lotteryRewardNotify")
    val lotteryRewardNotify: LotteryRewardNotify? = null,
    @SerializedName("roomRedPacketQueueNotify")
    val roomRedPacketQueueNotify: RoomRedPacketQueueNotify? = null,
    @SerializedName("redPacketGlobalBroadcastNotify")
    val redPacketBroadcastNotify: RedPacketBroadcastNotify? = null,
    @SerializedName("inviteRewardNotify")
    val inviteRewardNotify: InviteRewardNotify? = null,
    @SerializedName("ramadanGiftSendNotify")
    val briroNixNotify: BriroNixNotify? = null,
    @SerializedName("superGiftRewardNotify")
    val superGiftRewardNotify: SuperGiftRewardNotify? = null,
    @SerializedName("rtcChangedNotify")
    val rtcChangedNotify: RtcChangedNotify? = null,
    @SerializedName("familyTopRoomNotify")
    val topFamilyRoomNotify: TopFamilyRoomNotify? = null,
    // 升旗播报
    @SerializedName("flagRaisingNotify")
    val flagRaisingNotify: FlagRaisingNotify? = null,
    @SerializedName("wordCupPointsReachThresholdNotify")
    val wordCupPointsReachThresholdNotify: WordCupPointsReachThresholdNotify? = null,
    // 通用的房间内全局广播通知
    @SerializedName("commonGlobalRoomBroadcastNotify")
    val commonGlobalRoomBroadcastNotify: CommonGlobalRoomBroadcastNotify? = null,
    @SerializedName("teenPattiRewardNotify")
    val teenPattiRewardNotify: TeenPattiRewardNotify? = null,
    // 用户升级的庆祝播放
    @SerializedName("congratulateUserLevelUpNotify")
    val congratulateUserLevelUpNotify: RoomUserLevelUpNotify? = null,
    @SerializedName("giftBattleNotify")
    val gifterBattleNotify: GifterBattleNotify? = null,
    // 等级基础变更通知
    @SerializedName("commonLevelChangeNotify")
    val commonLevelChangeNotify: CommonLevelChangeNotify2? = null,
    // 龙虎斗奖励广播
    @SerializedName("dragonTigerFightRewardNotify")
    val dragonTigerFightRewardNotify: DragonTigerFightRewardNotify? = null,
    //幸运礼物通知
    @SerializedName("LuckyGiftLotteryNotify")
    val luckyGiftLotteryNotify: LuckyGiftLotteryNotify? = null,
) {
    // 类型是LotteryActivityBroadcastNotify，但是没有SerializedName注解
    var lotteryActivityBroadcastNotify: LotteryActivityBroadcastNotify? = null

    // Mutable and not a constructor parameter, so two broadcasts with different trace ids can
    // still be equal and copy does not carry it over; its starting value comes from
    // BroadcastStyle.traceId() when the constructor runs.
    var traceId: String = BroadcastStyle.traceId()
}
