package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.base.AppError

/**
 * 无法领取红包时返回的error
 */
class RedPacketGrabbedUnable internal constructor(): AppError() {
}
