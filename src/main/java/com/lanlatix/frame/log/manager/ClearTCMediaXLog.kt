/*
 * Deletes the effect log directory given by tencentEffectLogPath, and does nothing when that path
 * is null or is not an existing directory.
 */
package com.lanlatix.frame.log.manager

import com.lanlatix.frame.storage.file.tencentEffectLogPath
import com.lanlatix.frame.util.FileUtils
import java.io.File

/**
 * 清理 TC 媒体日志
 */
suspend fun clearTCMediaXLog() {
    //tencentEffectLogPath
    val tencentEffectLogPath = tencentEffectLogPath()?: return
    val tencentEffectDir = File(tencentEffectLogPath)
    if (tencentEffectDir.exists() && tencentEffectDir.isDirectory) {
        FileUtils.delete(tencentEffectDir)
    }
}
