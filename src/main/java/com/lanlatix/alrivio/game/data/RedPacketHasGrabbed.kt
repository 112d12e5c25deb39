package com.lanlatix.alrivio.game.data

import com.lanlatix.alrivio.game.export.R
import com.lanlatix.frame.base.AppError
import app.view.ResourceUtils as ColorUtils

/**
 * 已经领取过
 */
class RedPacketHasGrabbed : AppError(ColorUtils.getString(R.string.game_red_packet_has_grabbed))
