/*
 * Stores the offline H5 migration's completion flag, startup count, accumulated time and size, and
 * report flags as delegated properties in one private SharedPreferences file. The base class
 * receives a deferred preferences supplier and a supplier of the current account uid as text. Each
 * property's type follows from its default value, for example 0 for Int and 0L for Long.
 */
package com.lanlatix.alrivio.storage.file.migration

import android.content.Context
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.module.account.AccountModule
import preference.CachedPreferenceService

/**
 * 离线 H5 迁移相关的 Preference 服务。
 *
 * 存储迁移状态、启动次数、耗时和大小等元数据，按用户 uid 区分。
 */
internal object OfflineH5MigrationPref : CachedPreferenceService(
    {
        AppUtil.getApplication().getSharedPreferences(
            "pref_offline_h5_migration",
            Context.MODE_PRIVATE
        )
    },
    { AccountModule.getUid().toString() }
) {
    // Returns this same object, so access through instance and direct access reach the same stored
    // values.
    val instance: OfflineH5MigrationPref get() = this

    /** 迁移是否已完成 */
    var offlineH5MigrationCompleted by PrefFlagProperty(
        "offline_h5_migration_completed",
        false
    )

    /** 累计启动次数 */
    var migrationStartCount by PrefFlagProperty(
        "offline_h5_migration_start_count",
        0
    )

    /** 累计迁移耗时（毫秒） */
    var cumulativeMigrationTime by PrefFlagProperty(
        "offline_h5_cumulative_migration_time",
        0L
    )

    /** 累计迁移大小（字节） */
    var cumulativeMigrationSize by PrefFlagProperty(
        "offline_h5_cumulative_migration_size",
        0L
    )

    /** 是否已经上报过成功 (suc) */
    var hasReportedSuccess by PrefFlagProperty(
        "offline_h5_has_reported_success",
        false
    )

    /** 是否已经上报过失败 (fail) */
    var hasReportedFailure by PrefFlagProperty(
        "offline_h5_has_reported_failure",
        false
    )
}
