/*
 * Models the headers shown above a room gift panel as a sealed hierarchy in which each subclass
 * fixes one RoomGiftHeaderType and holds the data its header needs. Every variant is a
 * DiffCallback, so a list differ can match and compare them, and subclasses without overrides use
 * the interface's own behaviour. The lucky jackpot variant adds a change payload that lists which
 * jackpot fields moved and carries the new jackpot info in a JackpotPayload.
 */
package com.lanlatix.alrivio.room.gift.header

import com.lanlatix.alrivio.module.emotion.view.SendGiftEmotionProgressView
import com.lanlatix.alrivio.module.gift.data.CustomGiftConfig
import com.lanlatix.alrivio.module.gift.data.GiftInfo
import com.lanlatix.alrivio.module.gift.data.JackpotAmountInfo as JackpotInfo
import com.lanlatix.alrivio.room.data.RoomGiftHeaderType
import diff.DiffCallback

sealed class RoomGiftHeaderData(val type: RoomGiftHeaderType): DiffCallback {

    class LuckyGiftHeaderData(val giftInfo: GiftInfo) : RoomGiftHeaderData(RoomGiftHeaderType.LuckyGift)

    class TrickGiftHeaderData : RoomGiftHeaderData(RoomGiftHeaderType.TrickGift)

    class CpGiftHeaderData : RoomGiftHeaderData(RoomGiftHeaderType.CPGift)

    data class SendGiftEmotionHeaderData(val giftInfo: GiftInfo,
                                         val progressData: SendGiftEmotionProgressView.SendGiftEmotionProgressData
    ) : RoomGiftHeaderData(RoomGiftHeaderType.EmotionGift) {
        override fun areItemsTheSame(newItem: Any): Boolean {
            // Identity is the gift id alone, so a new progress value for the same gift still
            // counts as the same item.
            return newItem is SendGiftEmotionHeaderData &&  giftInfo.id == newItem.giftInfo.id
        }
    }

    class LuckyJackpotGiftHeaderData(val giftInfo: GiftInfo, val jackpotInfo: JackpotInfo?) :
        RoomGiftHeaderData(RoomGiftHeaderType.LuckyJackpotGift) {
        /**
         * Only jackpotInfo is compared here, so a changed giftInfo with the same id and the same
         * jackpot is treated as unchanged content.
         */
        override fun areContentsTheSame(newItem: Any): Boolean {
            return when (newItem) {
                is LuckyJackpotGiftHeaderData -> jackpotInfo == newItem.jackpotInfo
                else -> false
            }
        }

        override fun areItemsTheSame(newItem: Any): Boolean {
            return when (newItem) {
                is LuckyJackpotGiftHeaderData -> giftInfo.id == newItem.giftInfo.id
                else -> false
            }
        }

        // Reports which jackpot fields changed so the header can update partially.
        override fun getChangePayload(oldItem: Any, newItem: Any): Any {
            return if (oldItem is LuckyJackpotGiftHeaderData && newItem is LuckyJackpotGiftHeaderData) {
                val changes = mutableListOf<JackpotChangeType>()
                // The let runs even when jackpotInfo is null, so oldPool is then null. For
                // example, with no old jackpot and a new pool of 500 the change is
                // PRIZE_POOL_INIT, and with an old jackpot it is PRIZE_POOL.
                oldItem.jackpotInfo?.prizePool.let { oldPool ->
                    val newPool = newItem.jackpotInfo?.prizePool
                    if (oldPool != newPool) {
                        changes += oldItem.jackpotInfo?.let {
                            JackpotChangeType.PRIZE_POOL
                        } ?: JackpotChangeType.PRIZE_POOL_INIT
                    }
                }
                // Countdown is compared the same way, so a first load that brings both a pool and
                // a countdown yields [PRIZE_POOL_INIT, COUNTDOWN].
                oldItem.jackpotInfo?.countdown.let { oldCountdown ->
                    val newCountdown = newItem.jackpotInfo?.countdown
                    if (oldCountdown != newCountdown) {
                        changes += JackpotChangeType.COUNTDOWN
                    }
                }
                if (changes.isNotEmpty()) {
                    JackpotPayload(changes, newItem.jackpotInfo)
                } else {
                    // When neither tracked field differs, the default payload from DiffCallback is
                    // returned instead of an empty JackpotPayload.
                    super.getChangePayload(oldItem, newItem)
                }
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    class LimitTimeGiftHeaderData(val giftInfo: GiftInfo) : RoomGiftHeaderData(RoomGiftHeaderType.LimitTimeGift)

    class CustomGiftHeaderData(val config: CustomGiftConfig? = null) : RoomGiftHeaderData(RoomGiftHeaderType.CustomGift)

    class UpgradeableGiftHeaderData(
        val giftInfo: GiftInfo? = null,
        val level: Int = 0,
        val giftList: List<GiftInfo>? = null,
        val bgUrl: String = ""
    ) :
        RoomGiftHeaderData(RoomGiftHeaderType.UpgradeableGift) {
        override fun areContentsTheSame(newItem: Any): Boolean {
            return when (newItem) {
                is UpgradeableGiftHeaderData -> {
                    // The gift is matched by id only, while giftList uses list equality, so
                    // element order and each element's equals count.
                    giftInfo?.id == newItem.giftInfo?.id
                            && level == newItem.level
                            && giftList == newItem.giftList
                            && bgUrl == newItem.bgUrl
                }

                else -> false
            }
        }

        override fun areItemsTheSame(newItem: Any): Boolean {
            return when (newItem) {
                is UpgradeableGiftHeaderData -> giftInfo?.giftGroupId == newItem.giftInfo?.giftGroupId
                else -> false
            }
        }
    }

    class IntimacyBlockedHeaderData(val uidList: List<Long>) :
        RoomGiftHeaderData(RoomGiftHeaderType.CannotReceiveIntimacyGift)

    enum class JackpotChangeType {
        PRIZE_POOL,
        PRIZE_POOL_INIT,
        COUNTDOWN
    }

    /**
     * Carries the new item's jackpot info, so the header can apply only the listed changes.
     */
    data class JackpotPayload(
        val changes: List<JackpotChangeType>,
        val jackpotInfo: JackpotInfo?
    )
}
