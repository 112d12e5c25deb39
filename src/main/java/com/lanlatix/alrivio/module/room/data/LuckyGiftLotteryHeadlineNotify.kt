/*
 * Gson-filled payload for a lucky-gift lottery win shown as a headline. It carries the winner, the
 * gift, the multiplier and the coins won, plus a placement value, an optional gift count and the
 * room id. All seven fields take part in equality, hashing and text output.
 */
package com.lanlatix.alrivio.module.room.data

import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.profile.data.UserInfo
import com.google.gson.annotations.GsonNullable
import com.google.gson.annotations.SerializedName

/**
 * @suppress
 */
class LuckyGiftLotteryHeadlineNotify {

    /**
     * 中奖人
     */
    @SerializedName("userInfo")
    lateinit var userInfo: UserInfo

    /**
     * 奖品礼物信息
     */
    @SerializedName("giftInfo")
    lateinit var giftInfo: GiftInfo

    /**
     * 抽中的倍数
     */
    @SerializedName("lotteryRatio")
    var lotteryRatio: Int = 0

    /**
     * 中奖获得钻石
     */
    @SerializedName("lotteryCoins")
    var lotteryCoins: Int = 0

    /**
     * showPlace is private and has no accessor, so outside this class it shows up only through
     * equals, hashCode and toString.
     */
    @SerializedName("showPlace")
    private var showPlace: Int = 0

    /**
     * @suppress
     */
    @GsonNullable
    @SerializedName("giftCount")
    private var giftCount: Int? = null

    /**
     * @suppress
     */
    @SerializedName("roomId")
    var roomId: Long = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LuckyGiftLotteryHeadlineNotify) return false
        // userInfo and giftInfo are lateinit, so comparing an instance before Gson sets them
        // throws UninitializedPropertyAccessException.
        if (userInfo != other.userInfo) return false
        if (giftInfo != other.giftInfo) return false
        if (lotteryRatio != other.lotteryRatio) return false
        if (lotteryCoins != other.lotteryCoins) return false
        if (showPlace != other.showPlace) return false
        // giftCount is nullable, and null is equal only to null.
        if (giftCount != other.giftCount) return false
        if (roomId != other.roomId) return false
        return true
    }

    override fun hashCode(): Int {
        var result = userInfo.hashCode()
        result = 31 * result + giftInfo.hashCode()
        result = 31 * result + lotteryRatio
        result = 31 * result + lotteryCoins
        result = 31 * result + showPlace
        // A null giftCount hashes as 0, the same as a count of 0. The hashes collide, but equals
        // still tells the two cases apart.
        result = 31 * result + (giftCount?.hashCode() ?: 0)
        result = 31 * result + roomId.hashCode()
        return result
    }

    override fun toString(): String {
        return "LuckyGiftLotteryHeadlineNotify(userInfo=$userInfo, giftInfo=$giftInfo, lotteryRatio=$lotteryRatio, lotteryCoins=$lotteryCoins, showPlace=$showPlace, giftCount=$giftCount, roomId=$roomId)"
    }
}
