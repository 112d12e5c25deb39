package com.lanlatix.alrivio.module.webview.data

import android.os.Parcelable
import app.view.ResourceUtils
import com.lanlatix.alrivio.module.game.LuckyGameResources
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

/**
 * An H5 game the web page runs from a downloaded package: where the package is, which game it is
 * ([gameType] is the game's DecorType value), whether it must be downloaded even when a copy is
 * there, and the query parameters added to the local page's URL.
 * It travels to the web fragment in its arguments (extra_offline_h5_game_info).
 */
@Parcelize
data class OfflineH5GameInfo(
    val downloadUrl: String?,
    val gameType: Int,
    val needDownload: Boolean,
    val urlExtraParams: Map<String, @RawValue Any?>? = null,
) : Parcelable {
    /** The game's name for the "loading" tip; empty for a game without one. */
    val gameName: String
        get() {
            val type = LuckyGameType.fromDecorType(DecorType.fromValue(gameType))
            val nameRes = LuckyGameResources.getGameNameRes(type, urlExtraParams?.get("subConfigType")?.toString())
            return if (nameRes == 0) "" else ResourceUtils.getString(nameRes)
        }
}
