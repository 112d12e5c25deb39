package com.lanlatix.alrivio.game.data

import lib.app.base.data.AppError

/**
 * 领完请求返回的error。
 */
class RedPacketGrabComplete internal constructor() : AppError()
