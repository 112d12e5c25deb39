/*
 * DownloadError whose message is the game_version_not_match_error string, looked up at each
 * construction.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameVersionNotMatchError : DownloadError(ResourceUtils.getString(R.string.game_version_not_match_error))
