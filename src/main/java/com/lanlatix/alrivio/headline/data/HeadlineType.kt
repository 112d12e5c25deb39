/*
 * Pairs each headline kind with a fixed notify string, exposed as uri.
 */
package com.lanlatix.alrivio.headline.data

enum class HeadlineType(val uri: String) {
    SendGift("GIFT_SEND_NOTIFY"),
    LuckyFruit("GREEDYO_REWARD_NOTIFY"),
    SendRedPacket("NEW_REDPACKET"),
}
