/*
 * Pairs local and remote game version info and checks on disk whether a game type's resource path
 * exists.
 */
package com.lanlatix.alrivio.config

import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.game.LuckyGameType
import com.lanlatix.alrivio.module.game.toDecorType
import com.lanlatix.alrivio.webview.util.ResponseUtil
import app.weldadex.GameVersion

/**
 * @Description h5游戏相关信息
 */
data class H5GameInfo(
    // 本地版本信息
    val localVersion: GameVersion?,
    // 远端版本配置
    val remoteVersion: GameVersionConfig?,
) {
    // 判断指定类型的游戏资源是否存在
    fun isGameAvailable(gameType: GlobalConfigType): Boolean {
        // A config type with no game mapping yields -1, which is still passed to resourcePath.
        val gameVersionType = LuckyGameType.fromGlobalConfigType(gameType)?.toDecorType()?.value ?: -1
        return FileUtils.isFileExists(ResponseUtil.resourcePath(gameVersionType))
    }
}
