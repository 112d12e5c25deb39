/*
 * Keeps offline H5 migration statistics in the shared OfflineH5MigrationPref.instance, so every
 * tracker instance reads and writes the same startup count, time total and size total. Callers
 * record startups, add size and time, and check the count against the 10 and 15 thresholds. A
 * terminal report reads the totals and a sample of the legacy directory, sends them through
 * reportStats, sets the success or failure flag, then zeroes the counters.
 */
package com.lanlatix.alrivio.storage.file.migration

import com.lanlatix.alrivio.file.FilePath
import java.io.File
import app.log.Logger

/**
 * 离线H5迁移上报追踪器
 *
 * 负责记录迁移统计数据并在适当时机上报
 * 只负责统计和上报，不负责单次迁移的时间计算
 */
class OfflineH5MigrationTracker {

    /**
     * resultType must be one of the three strings that reportStats maps, or nothing is sent.
     */
    data class MigrationStats(
        val resultType: String,          // "success_clean", "success_anomaly", "failure_timeout"
        val totalFileSize: Long,         // 总文件大小(字节)
        val totalTime: Long,              // 总迁移耗时(毫秒)
        val legacySubDirs: List<String> = emptyList(),  // 遗留子目录 (最多10个)
        val reason: Int = 0              // 失败原因码
    )

    companion object {
        /**
         * 已上报成功时返回 null，否则创建新的追踪器
         */
        fun create(): OfflineH5MigrationTracker? {
            // Returning null lets holders such as MigrationTimer skip all accounting through safe
            // calls once success has been reported.
            if (OfflineH5MigrationPref.instance.hasReportedSuccess) return null
            return OfflineH5MigrationTracker()
        }
    }

    /**
     * 累加文件大小
     *
     * @param size 文件大小(字节)
     */
    fun addSize(size: Long) {
        OfflineH5MigrationPref.instance.cumulativeMigrationSize += size
    }

    /**
     * 累加迁移耗时
     *
     * @param time 耗时(毫秒)
     */
    fun addTime(time: Long) {
        OfflineH5MigrationPref.instance.cumulativeMigrationTime += time
    }

    /**
     * 重置迁移统计数据
     */
    fun reset() {
        // Also zeroes the start count, so both thresholds must be reached again from zero; the
        // reported flags are left as they are.
        val pref = OfflineH5MigrationPref.instance
        pref.migrationStartCount = 0
        pref.cumulativeMigrationTime = 0
        pref.cumulativeMigrationSize = 0
    }

    /**
     * 获取累积的耗时和文件大小
     *
     * @return Pair(totalTime, totalFileSize)
     */
    fun getTotals(): Pair<Long, Long> {
        val pref = OfflineH5MigrationPref.instance
        return Pair(pref.cumulativeMigrationTime, pref.cumulativeMigrationSize)
    }

    /**
     * 获取遗留目录列表(最多10个)
     */
    fun listLegacyDirs(): List<String> {
        return try {
            val legacyDir = File(FilePath.offlineH5Legacy)
            if (legacyDir.exists()) {
                // Takes at most the first 10 entries in listFiles order and prefixes directories
                // with dir_. A null listing becomes the single marker empty.
                legacyDir.listFiles()?.take(10)?.map { file ->
                    if (file.isDirectory) "dir_${file.name}" else file.name
                } ?: listOf("empty")
            } else {
                // A missing directory yields the marker exists, and any exception yields
                // exception. An existing but empty directory gives an empty list.
                listOf("exists")
            }
        } catch (e: Exception) {
            listOf("exception")
        }
    }

    /**
     * 检查是否已迁移
     *
     * @return 是否已成功迁移
     */
    fun isMigrated(): Boolean = OfflineH5MigrationPref.instance.hasReportedSuccess

    /**
     * 检查是否已迁移完成
     *
     * @return 是否已迁移完成
     */
    fun isMigrationDone(): Boolean = OfflineH5MigrationPref.instance.hasReportedSuccess

    /**
     * 记录启动次数
     */
    fun recordStartup() {
        val pref = OfflineH5MigrationPref.instance
        pref.migrationStartCount++
    }

    /**
     * 上报迁移统计数据
     *
     * @param stats 迁移统计数据
     */
    fun reportStats(stats: MigrationStats) {
        // An unknown result type returns without reporting.
        val action = when (stats.resultType) {
            "success_clean" -> OfflineH5MigrationStatEvent.Action.SUCCESS_CLEAN
            "success_anomaly" -> OfflineH5MigrationStatEvent.Action.SUCCESS_ANOMALY
            "failure_timeout" -> OfflineH5MigrationStatEvent.Action.FAILURE_TIMEOUT
            else -> return
        }
        // Integer division truncates to whole megabytes: 5,767,168 bytes gives 5, and anything
        // under 1,048,576 bytes gives 0.
        val sizeMB = stats.totalFileSize / 1024 / 1024

        action.reportMigrationStats(
            size = sizeMB,
            time = stats.totalTime,
            legacyDirs = stats.legacySubDirs,
            reason = stats.reason
        )
    }

    /**
     * 上报迁移成功异常观测
     */
    fun reportAnomaly() {
        val pref = OfflineH5MigrationPref.instance
        // Success is reported at most once. The failure flag is not checked here, so a success
        // report can still follow an earlier timeout report.
        if (pref.hasReportedSuccess) return

        val (totalTime, totalFileSize) = getTotals()

        val legacyDirs = listLegacyDirs()

        reportStats(
            MigrationStats(
                resultType = "success_anomaly",
                totalFileSize = totalFileSize,
                totalTime = totalTime,
                legacySubDirs = legacyDirs
            )
        )

        // 标记已上报成功,然后重置计数器
        pref.hasReportedSuccess = true
        // The flag is set only after reportStats returns, so an exception while reporting leaves
        // the flag and counters unchanged.
        reset()
    }

    /**
     * 上报迁移成功干净
     */
    fun reportClean() {
        val pref = OfflineH5MigrationPref.instance
        if (pref.hasReportedSuccess) return

        val (totalTime, totalFileSize) = getTotals()

        val legacyDirs = listLegacyDirs()

        reportStats(
            MigrationStats(
                resultType = "success_clean",
                totalFileSize = totalFileSize,
                totalTime = totalTime,
                legacySubDirs = legacyDirs
            )
        )

        // 标记已上报成功,然后重置计数器
        pref.hasReportedSuccess = true
        reset()
    }

    /**
     * 上报迁移失败超时
     */
    fun reportTimeout(reason: Int) {
        val pref = OfflineH5MigrationPref.instance
        // Either flag blocks this report, so at most one timeout is sent and none after a success.
        if (pref.hasReportedSuccess || pref.hasReportedFailure) return

        Logger.log("OfflineH5Migration", "Migration timeout detected after 15 startups")

        val (totalTime, totalFileSize) = getTotals()

        // 采集旧目录 (最多10个)
        val legacyDirs = listLegacyDirs()

        reportStats(
            MigrationStats(
                resultType = "failure_timeout",
                totalFileSize = totalFileSize,
                totalTime = totalTime,
                legacySubDirs = legacyDirs,
                reason = reason
            )
        )

        // 标记已上报失败,然后重置计数器
        pref.hasReportedFailure = true
        reset()
    }

    /**
     * 检查是否达到异常检测阈值
     *
     * @return 是否达到异常检测阈值
     */
    fun reachedAnomalyThreshold(): Boolean {
        // The check uses >=, so it turns true at the 10th recorded startup and stays true until
        // reset.
        return OfflineH5MigrationPref.instance.migrationStartCount >= 10
    }

    /**
     * 检查是否达到超时检测阈值
     *
     * @return 是否达到超时检测阈值
     */
    fun reachedTimeoutThreshold(): Boolean {
        // Any count that reaches 15 also meets the anomaly threshold.
        return OfflineH5MigrationPref.instance.migrationStartCount >= 15
    }
}
