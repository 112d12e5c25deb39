/*
 * DownloadError whose message is the game_download_error string, read at construction.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameDownloadError : DownloadError(ResourceUtils.getString(R.string.game_download_error))
