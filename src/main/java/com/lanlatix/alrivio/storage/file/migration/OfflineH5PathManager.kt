/*
 * Picks the offline H5 location for a game type, preferring FilePath.cyneRix over the legacy
 * directory, and prepares the new save directory.
 */
package com.lanlatix.alrivio.storage.file.migration

import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.file.FilePath
import java.io.File
import kotlinx.coroutines.withContext

/**
 * 离线H5路径管理器
 *
 * 负责决定使用新路径还是旧路径
 */
object OfflineH5PathManager {


    /**
     * 获取游戏的离线H5路径
     *
     * 优先使用新路径，如果新路径不存在则回退到旧路径
     *
     * @param gameType 游戏类型
     * @return 实际使用的路径
     */
    fun resolveGamePath(gameType: String): String {
        val newPath = FilePath.cyneRix + gameType
        val oldPath = FilePath.offlineH5Legacy + File.separator + gameType

        // An existing new path wins even if the legacy one exists too. When neither exists, the
        // new path is returned.
        return when {
            File(newPath).exists() -> newPath
            File(oldPath).exists() -> oldPath
            else -> newPath
        }
    }

    /**
     * 获取离线H5保存目录
     *
     * @return 保存目录路径
     */
    suspend fun getOfflineH5SaveDir(): String {
        val saveDir = FilePath.cyneRix + File.separator
        // 确保目录存在
        withContext(Dispatcher.io) {
            FileUtils.ensureDir(saveDir)
        }
        return saveDir
    }
}
