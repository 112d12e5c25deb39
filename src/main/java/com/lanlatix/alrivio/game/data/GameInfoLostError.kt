/*
 * DownloadError whose message is the game_info_lost_error string, read at construction.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameInfoLostError : DownloadError(ResourceUtils.getString(R.string.game_info_lost_error))
