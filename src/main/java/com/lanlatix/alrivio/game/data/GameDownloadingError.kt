/*
 * DownloadError using the game_downloading_tips string as its message, read per instance.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameDownloadingError : DownloadError(ResourceUtils.getString(R.string.game_downloading_tips))
