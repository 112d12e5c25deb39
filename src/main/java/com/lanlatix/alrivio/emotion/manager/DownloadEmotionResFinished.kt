/*
 * Handles the end of an emotion resource download. Zip packages are unzipped, and the unzip result
 * is routed to the success or failed callback. Other packages succeed at once with the saved path.
 */
package com.lanlatix.alrivio.emotion.manager

import com.lanlatix.frame.storage.file.WeFile
import com.lanlatix.alrivio.module.emotion.data.EmotionInfo
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

/**
 * 下载完成回调
 */
private fun EmotionManager.finishDownloadEmotionRes(
    emotionInfo: EmotionInfo,
    packageFile: WeFile,
    success: ((String) -> Unit)?,
    failed: ((DownloadError) -> Unit)?,
    packageSavePath: String
) {
    if (emotionInfo.isZipSource()) {
        val unzipRet = unzipEmotion(emotionInfo, packageFile)
        if (unzipRet is Resource.Success) {
            // For zip packages, the success callback receives the unzip result's data, not
            // packageSavePath.
            success?.invoke(unzipRet.data)
        } else if (unzipRet is Resource.Failure) {
            failed?.invoke(unzipRet.error)
        }
    } else {
        success?.invoke(packageSavePath)
    }
}
