/*
 * Creates one OfflineH5Manager on first use and returns it as the process-wide OfflineH5Service.
 */
@file:JvmName("OfflineH5ManagerKt")

package com.lanlatix.frame.cynerix

private val manager: OfflineH5Service by lazy { OfflineH5Manager() }

fun offlineH5Manager(): OfflineH5Service = manager
