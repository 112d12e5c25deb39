@file:JvmName("OfflineH5ManagerKt")

package com.lanlatix.frame.cynerix

/**
 * Single OfflineH5Manager created on first access. The default synchronized lazy builds it only
 * once across threads.
 */
val offlineH5Manager: OfflineH5Service by lazy { OfflineH5Manager() }
