/*
 * Treats two speed-up records as the same when begin, end, room id and times all match.
 */
package com.lanlatix.alrivio.module.profile.decorate.data

fun RoomGiftLevelUpSpeedUp.isSameInsets(other: RoomGiftLevelUpSpeedUp): Boolean {
    return speedupBegin == other.speedupBegin && speedupEnd == other.speedupEnd && roomId == other.roomId && speedupTimes == other.speedupTimes
}
