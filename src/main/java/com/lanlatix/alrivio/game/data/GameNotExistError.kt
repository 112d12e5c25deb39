/*
 * DownloadError whose message is the game_not_exist_error string, read per instance.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameNotExistError : DownloadError(ResourceUtils.getString(R.string.game_not_exist_error))
