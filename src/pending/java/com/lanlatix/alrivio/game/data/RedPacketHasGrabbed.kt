package com.lanlatix.alrivio.game.data

import com.lanlatix.alrivio.game.export.R
import lib.app.base.data.AppError
import lib.app.base.util.ColorUtils

/**
 * 已经领取过
 */
class RedPacketHasGrabbed : AppError(ColorUtils.getString(R.string.game_red_packet_has_grabbed))
