package com.lanlatix.alrivio.module.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * 游戏准备时禁止离开异常
 */
class GameReadyProhibitLeaveError : DownloadError(ResourceUtils.getString((R.string.game_error_ready_prohibit_leave)))
