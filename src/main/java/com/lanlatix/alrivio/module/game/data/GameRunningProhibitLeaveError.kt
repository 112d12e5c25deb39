package com.lanlatix.alrivio.module.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

/**
 * 游戏运行时禁止离开异常
 */
class GameRunningProhibitLeaveError : DownloadError(ResourceUtils.getString((R.string.game_error_running_prohibit_leave)))
