/*
 * Deletes and measures the image, video and temporary cache directories; getCacheSize adds the
 * sizes of whichever directories are non-null.
 */
package com.lanlatix.alrivio.imageselect.util

import com.lanlatix.frame.storage.file.imageCacheDir
import com.lanlatix.frame.storage.file.tempCacheDir
import com.lanlatix.frame.storage.file.videoCacheDir
import com.lanlatix.frame.util.FileUtils
import java.io.File

/**
 * 清理所有缓存
 */
fun clearCache() {
    // 删除图片缓存
    FileUtils.delete(imageCacheDir())

    // 删除视频缓存
    FileUtils.delete(videoCacheDir())

    // 删除临时缓存
    FileUtils.delete(tempCacheDir())
}

/**
 * 获取缓存总大小
 */
fun getCacheSize(): Long {
    var size = 0L

    // A null directory adds nothing, so the total is 0 when all three are null.
    imageCacheDir()?.let { size += FileUtils.size(File(it)) }
    videoCacheDir()?.let { size += FileUtils.size(File(it)) }
    tempCacheDir()?.let { size += FileUtils.size(File(it)) }

    return size
}
