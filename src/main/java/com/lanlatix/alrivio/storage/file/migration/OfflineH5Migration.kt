/*
 * Moves game- directories from the legacy offline H5 folder into the CyneRix folder, and sets a
 * persistent completion flag once a run ends with nothing failed. executeMigration is the single
 * entry point. It first checks the completion flag and the tracker's report state, then walks each
 * matching directory. For each one it removes legacy copies of games already at the target, skips
 * names in the in-memory gameTypes set, and deletes games that lack disk space. Any other game is
 * copied through migration_temp and renamed into place. A MigrationTimer times each phase, and an
 * OfflineH5MigrationTracker counts startups and sizes and reports outcomes. Only a run in which
 * every directory lands in a counter with no failures marks completion; otherwise a later call
 * scans the legacy folder again.
 */
package com.lanlatix.alrivio.storage.file.migration

import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.file.FilePath
import app.log.Logger
import java.io.File
import java.util.concurrent.ConcurrentHashMap

private const val TAG = "OfflineH5Migration"

/**
 * 离线游戏包路径迁移工具。
 *
 * 将 OfflineH5Legacy 下的 game- 开头目录迁移到 CyneRix 下，统一管理离线游戏资源。
 * 已记录的游戏会跳过。
 *
 * 迁移结果按四类统计：已记录跳过、已从 legacy 删除、迁移失败、因空间不足删除。
 * 四者之和等于迁移目录总数且无失败时，迁移才算完成。
 */
internal object OfflineH5Migration {

    /** Legacy 游戏包目录前缀 */
    private const val LEGACY_PREFIX = "game-"

    /** 最多记录的游戏类型数量 */
    private const val MAX_RECORDED_GAME_COUNT = 100

    /** 已迁移/已存在的游戏包类型，用于避免重复处理 */
    private val gameTypes = ConcurrentHashMap.newKeySet<String>()

    /** 迁移用临时目录 */
    private val tempDir: File
        get() = File(FilePath.cyneRix, "migration_temp")

    /** 获取指定游戏包的临时目录文件 */
    private fun getTempFileFor(name: String): File = File(tempDir, "${name}_temp")

    /**
     * 执行迁移的统一入口，负责：
     * 1. 检查迁移是否已完成
     * 2. 执行迁移任务
     * 3. 结果分类（成功清理/成功异常/超时失败）
     * 4. 打点上报
     *
     * @return 迁移是否成功（已完成或本次成功完成都返回 true）
     */
    fun executeMigration(): Boolean {
        return try {
            // create() may yield null, so every tracker call below is null-guarded. A null tracker
            // also makes isReportedDone return true, so the scan never runs without one.
            val tracker = OfflineH5MigrationTracker.create()
            // The timer wraps the same tracker, and measure hands back its block's result, which
            // the space check, migration and rename steps rely on.
            val timer = MigrationTimer(tracker)

            // 已完成：检查是否需要补报告警，然后直接返回
            if (finishIfCompleted(tracker)) {
                return true
            }

            // Reached only when the completion flag is unset; if the tracker reports either a done
            // or a migrated state, the call still ends here with true.
            if (isReportedDone(tracker)) {
                Logger.i(TAG, "Migration already reported as completed")
                return true
            }

            val legacyDir = File(FilePath.offlineH5Legacy)
            // A missing legacy folder counts as finished: completion is stored and a clean result
            // is reported without scanning.
            if (!legacyDir.exists()) {
                markCompleted(tracker)
                return true
            }

            // 只处理 game- 开头的目录，其他忽略。
            val recordKeys = legacyDir.listFiles()
                ?.filter { it.isDirectory && it.name.startsWith(LEGACY_PREFIX) }
            // listFiles yields null on an I/O error or a non-directory; that case, like an empty
            // folder or one without game- subfolders, also marks completion.
            if (recordKeys.isNullOrEmpty()) {
                cleanupEmptyLegacyDir()
                markCompleted(tracker)
                return true
            }

            // 记录启动次数
            tracker?.recordStartup()

            // 启动次数达到阈值后触发超时告警
            if (tracker != null && tracker.reachedTimeoutThreshold()) {
                // The startup is counted before this check, so the current launch counts toward
                // the threshold, and the alert does not stop the migration that follows.
                tracker.reportTimeout(reason = 1)
            }

            timer.start()

            // 创建临时目录的父级，后续复制游戏资源到这里中转
            if (!FileUtils.ensureDir(FilePath.cyneRix)) {
                // 目录创建失败
                if (tracker != null && tracker.reachedAnomalyThreshold()) {
                    // Reason 2 is sent only once the anomaly threshold is reached; below it the
                    // call just returns false without setting completion.
                    tracker.reportTimeout(reason = 2)
                }
                return false
            }
            // Clears anything left in migration_temp by an interrupted earlier run, so copies
            // start from an empty area.
            deleteTempDir()

            // 逐个处理游戏包
            var migratedCount = 0  // 已记录而跳过的数量
            var legacyDeletedCount = 0  // 从 legacy 删除的数量（含已迁移成功后清理、已存在游戏清理）
            var failedCount = 0  // 迁移失败的数量
            var spaceDeletedCount = 0  // 因空间不足删除的目录数量
            // Most branches add exactly one to a counter. Two do not: the continue after migrating
            // a game recorded meanwhile adds nothing, and the break after a failed space deletion
            // leaves later directories uncounted. Both make the final sum fall short.
            for (recordKey in recordKeys) {
                val gameName = recordKey.name
                // 目标目录已存在该游戏，清理 legacy 文件
                if (legacyGameExists(gameName)) {
                    // This runs before the isRecorded check, so a game already at the target is
                    // removed from legacy even when its name is in gameTypes.
                    deleteGameDir(recordKey, gameName, "cleanup legacy files for already migrated game")
                    legacyDeletedCount += 1
                    continue
                }

                // 已记录的游戏跳过
                if (isRecorded(gameName)) {
                    migratedCount += 1
                    continue
                }

                // 空间不足时删除该游戏目录，避免磁盘“假满”阻断后续迁移。
                if (!timer.measure("storage_check") { gameDirHasEnoughSpace(recordKey) }) {
                    // Example: a 300 MB game needs more than 600 MB free under CyneRix; with less,
                    // its legacy copy is removed instead of moved.
                    Logger.w(TAG, "Insufficient storage space for game $gameName, deleting it to free space")
                    if (deleteGameDir(recordKey, gameName, "free storage space")) {
                        spaceDeletedCount += 1
                    } else {
                        failedCount += 1
                        // A failed deletion stops the whole loop, so this run cannot finish
                        // cleanly.
                        break
                    }
                    continue
                }

                // 执行迁移
                val success = timer.measure("migration") {
                    // migrateGame runs inside this span and times its own copy and rename
                    // sub-steps with the same timer.
                    migrateGame(recordKey, gameName, timer, tracker)
                }
                if (success) {
                    // 迁移期间已被记录的游戏不再清理
                    if (isRecorded(gameName)) {
                        // The legacy copy is kept and no counter moves, so this run cannot reach
                        // completion.
                        continue
                    }

                    // 迁移后删除legacy目录
                    deleteGameDir(recordKey, gameName, "cleanup legacy files after successful migration")
                    legacyDeletedCount += 1
                } else {
                    failedCount += 1
                }
            }

            // Reached only after a normal loop end; an exception skips stop and goes straight to
            // the catch.
            timer.stop()
            deleteTempDir()

            // 每个 game- 开头目录都须计入某一类统计，且无失败才算完成。
            val totalDirs = recordKeys.size
            // Example: three directories, with one already at the target, one moved and one
            // failed, give 0+2+1+0 = 3. allTracked holds, but isClean is false and completion
            // stays unset.
            val allTracked = migratedCount + legacyDeletedCount + failedCount + spaceDeletedCount == totalDirs
            val isClean = allTracked && failedCount == 0
            return isClean.also { success ->
                // 全量清理完成后，清理空的 legacy 目录
                if (success) {
                    cleanupEmptyLegacyDir()
                    // Completion is stored only here and in the early exits above, so a false
                    // return leaves the next call to scan again.
                    markCompleted(tracker)
                }
            }
        } catch (e: Exception) {
            // Any exception ends the run with false and no completion flag, after migration_temp
            // has been cleared.
            Logger.e(TAG, "Migration failed", e)
            deleteTempDir()
            false
        }
    }

    /**
     * 检查目标目录（CyneRix）下储存空间是否足够。
     * 可用空间需大于游戏目录大小的两倍。
     */
    private fun gameDirHasEnoughSpace(recordKey: File): Boolean {
        return try {
            val estimatedRequired = recordKey.walk()
                .sumOf { it.length() }

            val available = File(FilePath.cyneRix).usableSpace
            available > estimatedRequired * 2
        } catch (e: Exception) {
            // An error while walking the tree or reading free space counts as not enough space, so
            // the caller deletes the game instead of copying it.
            false
        }
    }


    /**
     * 检查游戏包类型是否已迁移/已存在
     */
    private fun isRecorded(gameType: String): Boolean = gameType in gameTypes

    /** legacy game- 文件夹是否已在目标目录存在。*/
    private fun legacyGameExists(gameName: String): Boolean {
        // Only existence is checked, so an empty or partial directory with the game's name still
        // counts as present.
        return File(FilePath.cyneRix, gameName).exists()
    }

    /**
     * legacy 目录下已无子目录时删除该目录。
     */
    private fun cleanupEmptyLegacyDir() {
        try {
            val legacyDir = File(FilePath.offlineH5Legacy)
            if (legacyDir.exists()) {
                // Plain files are not counted, and File.delete fails on a non-empty directory, so
                // a legacy folder that still holds files survives.
                val remainingFiles = legacyDir.listFiles()?.count { it.isDirectory } ?: 0
                if (remainingFiles == 0) {
                    legacyDir.delete()
                }
            }
        } catch (e: Exception) {
            Logger.e(TAG, "Failed to cleanup empty legacy directory", e)
        }
    }

    /**
     * 检查迁移是否已完成（持久化标志已设置）。
     */
    private fun isMigrationCompleted(): Boolean = OfflineH5MigrationPref.offlineH5MigrationCompleted

    /**
     * 标记迁移已完成并上报"全量清理成功"。
     */
    private fun markCompleted(tracker: OfflineH5MigrationTracker?) {
        OfflineH5MigrationPref.offlineH5MigrationCompleted = true
        tracker?.reportClean()
    }

    /**
     * 若迁移已完成，在尚未上报结果时补报一次异常，并返回 true（调用方直接返回 true）。
     */
    private fun finishIfCompleted(tracker: OfflineH5MigrationTracker?): Boolean {
        if (!isMigrationCompleted()) return false
        // The anomaly is sent only while the tracker shows no final result; true is returned
        // either way.
        if (tracker != null && !tracker.isMigrationDone()) tracker.reportAnomaly()
        return true
    }

    /** 是否已上报过最终结果（成功且干净 或 清理后仍有残留）。 */
    private fun isReportedDone(tracker: OfflineH5MigrationTracker?): Boolean {
        return tracker == null || tracker.isMigrationDone() || tracker.isMigrated()
    }

    /**
     * 删除指定的游戏包目录。
     */
    private fun deleteGameDir(recordKey: File, gameName: String, reason: String): Boolean {
        return try {
            // deleteRecursively can return false after removing part of the tree; executeMigration
            // treats that false as a failed space deletion.
            recordKey.deleteRecursively()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 迁移单个游戏包到目标目录（先拷贝到临时，再重命名到目标）。
     *
     * @return 迁移成功返回 true，否则返回 false。
     */
    private fun migrateGame(recordKey: File, gameName: String, timer: MigrationTimer, tracker: OfflineH5MigrationTracker?): Boolean {
        return try {
            // The target keeps the legacy directory's name directly under CyneRix, which is the
            // path legacyGameExists checks.
            val targetDir = File(FilePath.cyneRix, recordKey.name)
            // The temp path nests under migration_temp, which executeMigration and the catch below
            // clear as a whole.
            val temp = getTempFileFor(recordKey.name)

            // 准备临时目录
            if (!FileUtils.ensureDir(temp.absolutePath)) {
                return false
            }

            // 记录要迁移的总大小
            val sourceSize = recordKey.walk()
                .sumOf { it.length() }
            // Size is added before copying, so a copy that later fails or is discarded still adds
            // to the tracker's total.
            tracker?.addSize(sourceSize)

            // 复制到临时目录
            timer.measure("copy") { recordKey.copyRecursively(temp, overwrite = true) }

            // 拷贝期间该游戏已被记录，丢弃本次副本
            if (isRecorded(gameName)) {
                temp.deleteRecursively()
                return false
            }

            // 原子替换目标目录，如果目标已存在则先删除
            if (!timer.measure("rename") {
                    try {
                        if (targetDir.exists()) {
                            // return@measure false leaves only the lambda; the outer if then
                            // deletes the temp copy and returns false. This branch covers a target
                            // that appeared after the loop's existence check.
                            if (!targetDir.deleteRecursively()) return@measure false
                        }
                    } catch (e: Exception) {
                        // 删除旧资源失败，不继续覆盖以避免混合内容。
                        return@measure false
                    }
                    // The temp directory is under FilePath.cyneRix, the same parent as the
                    // target. A false result discards the temp copy.
                    temp.renameTo(targetDir)
                }) {
                temp.deleteRecursively()
                return false
            }

            true
        } catch (e: Exception) {
            try {
                // This clears all of migration_temp, not only this game's folder. It also runs
                // when copyRecursively throws, which its default error handler does on a copy
                // failure.
                deleteTempDir()
            } catch (e1: Exception) {
                Logger.e(TAG, "Failed to cleanup temp directory after migration failure", e1)
            }
            false
        }
    }

    /**
     * 记录成功迁移或已存在的游戏包类型，供迁移时跳过。
     */
    fun recordGameType(gameType: String) {
        // gameTypes is a set, so the cap counts distinct names. Once it holds 100 names, new ones
        // are dropped and those games are no longer skipped.
        if (gameTypes.size < MAX_RECORDED_GAME_COUNT) {
            gameTypes.add(gameType)
        }
    }

    /**
     * 清理临时目录，释放存储空间。
     */
    private fun deleteTempDir() {
        try {
            if (tempDir.exists()) {
                tempDir.deleteRecursively()
            }
        } catch (e: Exception) {
            // 忽略清理失败
        }
    }
}
