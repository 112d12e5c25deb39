/*
 * Resolves the local path of an emotion's animation resource, or returns null when it is missing.
 * For non-zip emotions, packageUrl maps straight to a file path. For zip emotions, the code looks
 * inside the unpacked resource directory for the file named after the emotion's type, and deletes
 * that directory when the file is absent.
 */
package com.lanlatix.alrivio.emotion.manager

import app.log.Logger
import com.lanlatix.frame.storage.file.toFilePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import java.io.File

/**
 * 获取表情动画资源路径
 */
fun EmotionManager.getEmotionAnimationResPath(emotionInfo: EmotionInfo): String? {
    if (!emotionInfo.isZipSource()) {
        val resPath = emotionInfo.packageUrl.toFilePath()
        val resPathFile = storageService.fileService.getFile(resPath)
        // The file counts as present only when use() gives a non-null, non-empty result.
        if (!resPathFile.use().isNullOrEmpty()) {
            return resPath
        }
        Logger.e("tag_emotion", "getEmotionAnimationResPath, non-zip not exist, resPath:${resPath}")
        return null
    }
    val emotionResDir = getEmotionResourcePath(emotionInfo)
    val emotionResFile = storageService.fileService.getFile(emotionResDir)
    if (emotionResFile.use().isNullOrEmpty()) {
        Logger.e("tag_emotion", "getEmotionAnimationResPath, zip no exist, emotionResFile:${emotionResDir}")
        return null
    }
    val resPath = emotionResDir + File.separator + getEmotionResName(emotionInfo.type)
    if (FileUtils.exists(resPath)) {
        return resPath
    }
    // The directory has content but not the expected file, so it is removed rather than left in
    // that state.
    emotionResFile.delete()
    Logger.e("tag_emotion", "getEmotionAnimationResPath, zip not exist, resPath:${resPath}")
    return null
}
