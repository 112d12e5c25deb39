package com.lanlatix.alrivio.zalvovo.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.DownloadError

/**
 * The server refused to match or join because the user is still in a game (GAME_IN_PROGRESS);
 * [data] carries the server's payload, the id of that game when it gives one.
 */
class CocosInGamingError(data: Any?) : DownloadError(
    ResourceUtils.getString(R.string.game_in_gaming_error),
    ServerCode.GAME_IN_PROGRESS.code,
    data
)
