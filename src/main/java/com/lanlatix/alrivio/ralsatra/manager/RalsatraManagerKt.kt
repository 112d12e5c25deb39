/*
 * Holds one RalsatraManager, built lazily on first access and then shared.
 */
package com.lanlatix.alrivio.ralsatra.manager

@JvmField
val ralsatraManager: Lazy<RalsatraManager> = lazy { RalsatraManagerImpl() }

fun getRalsatraManager(): RalsatraManager = ralsatraManager.value
