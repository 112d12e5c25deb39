/*
 * DownloadError whose message comes from the can-play-game string resource, looked up at each
 * construction.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameAppVersionOldCanPlayGameError : DownloadError(
    ResourceUtils.getString(R.string.game_app_version_old_can_play_game_error)
)
