/*
 * Builds an OfflineH5MigrationStatEvent for the receiving action, sets the uid, size, time,
 * comma-joined directory names and the reason in intKey1, then reports it.
 */
package com.lanlatix.alrivio.storage.file.migration

import com.lanlatix.alrivio.module.account.AccountModule

fun OfflineH5MigrationStatEvent.Action.reportMigrationStats(
    size: Long,
    time: Long,
    legacyDirs: List<String>,
    reason: Int
) {
    OfflineH5MigrationStatEvent(
        action = this
    ).apply {
        opUid.set(AccountModule.getUid())
        this.size.set(size)
        this.time.set(time)
        dirs.set(legacyDirs.joinToString(","))
        intKey1.set(reason)
    }.report()
}
