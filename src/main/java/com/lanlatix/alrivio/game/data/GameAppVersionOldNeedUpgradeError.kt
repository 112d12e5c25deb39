/*
 * DownloadError carrying the need-upgrade string resource as its message, fetched whenever an
 * instance is built.
 */
package com.lanlatix.alrivio.game.data

import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.frame.base.DownloadError

class GameAppVersionOldNeedUpgradeError : DownloadError(
    ResourceUtils.getString(R.string.game_app_version_old_need_upgrade_error)
)
