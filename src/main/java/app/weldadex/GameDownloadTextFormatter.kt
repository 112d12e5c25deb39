/*
 * Builds the downloading label for a game from a percentage or from byte counts, using the first
 * form the inputs allow.
 */
package app.weldadex

import app.helpers.FileSizeFormatter
import app.view.ResourceUtils
import com.lanlatix.alrivio.R

/**
 * 游戏下载文案格式化工具。
 */
object GameDownloadTextFormatter {

    /**
     * 生成"下载中"展示文案。
     * - progress 非空且 >= 0 → game_downloading(progress)  // 百分比
     * - 否则若 totalSize > 0 → game_downloading_size(已下载/总大小)            // 字节尺寸
     * - 兜底 → game_downloading_size(已下载)
     */
    fun formatDownloadProgress(progress: Int?, downloadedSize: Long, totalSize: Long): String {
        // A progress of 0 already counts here; a null or negative progress falls through to the
        // byte sizes.
        if (progress != null && progress >= 0) {
            // 有百分比进度优先展示
            return ResourceUtils.getString(R.string.game_downloading, progress.toString())
        }
        // For example, a null progress with a totalSize of 0 skips this branch and shows only the
        // downloaded size.
        if (totalSize > 0) {
            // 展示 已下载/总大小
            val downloadedText = FileSizeFormatter.formatFileSize(downloadedSize)
            val totalText = FileSizeFormatter.formatFileSize(totalSize)
            return ResourceUtils.getString(R.string.game_downloading_size, "$downloadedText/$totalText")
        }
        // 兜底：仅展示已下载大小
        val downloadedText = FileSizeFormatter.formatFileSize(downloadedSize)
        return ResourceUtils.getString(R.string.game_downloading_size, downloadedText)
    }
}
