/*
 * Red packet rain skin entry with media urls, validity, lock and new flags; every field but
 * goodsType has a default.
 */
package app.redpacket2

import diff.DiffCallback

data class RedPacketRainSkin(
    val skinId: Long = 0,
    val goodsType: Int,
    val previewUrl: String = "",
    val validPeriod: Long = 0,
    val countDownUrl: String = "",
    val fallingImageUrl: String = "",
    val previewVideoUrl: String = "",
    val isLock: Boolean = false,
    val showNew: Boolean = false,
    var isSelected: Boolean = false
) : DiffCallback
