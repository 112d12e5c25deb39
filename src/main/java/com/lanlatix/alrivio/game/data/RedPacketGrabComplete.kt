package com.lanlatix.alrivio.game.data

import com.lanlatix.frame.base.AppError

/**
 * 领完请求返回的error。
 */
class RedPacketGrabComplete internal constructor() : AppError()
