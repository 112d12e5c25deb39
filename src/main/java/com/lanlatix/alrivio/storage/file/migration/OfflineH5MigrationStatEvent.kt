/*
 * Defines the statistics event for offline H5 migration results. Each instance carries one action
 * plus parameters for uid, size, time, dirs and int_key_1, and Action lists the three outcomes
 * with the wire values that are sent.
 */
package com.lanlatix.alrivio.storage.file.migration

import com.lanlatix.frame.statistics.EventAction
import com.lanlatix.frame.statistics.StatisticsEvent

class OfflineH5MigrationStatEvent(
    override val action: EventAction
) : StatisticsEvent("offline_h5_migration") {
    /**
     * 统计用户 uid
     */
    val opUid = EventParam("op_uid")
    /**
     * 迁移文件大小
     */
    val size = EventParam("size")
    /**
     * 迁移耗时
     */
    val time = EventParam("time")

    val dirs = EventParam("dirs")

    val intKey1 = EventParam("int_key_1")

    /**
     * 迁移结果上报动作
     */
    enum class Action(
        override val value: String,
        val desc: String
    ) : EventAction {
        SUCCESS_CLEAN("suc", "迁移成功且旧目录已清理"),
        SUCCESS_ANOMALY("suc_anomaly", "迁移成功但旧目录仍存在"),
        FAILURE_TIMEOUT("fail", "15次启动后仍未完成迁移")
    }
}
