/*
 * Provides one lazily created WalletManager, reachable from both Kotlin and Java.
 */
package com.lanlatix.alrivio.wallet.manager

@get:JvmName("walletManagerInstance")
val walletManager by lazy { WalletManager() }

fun getWalletManager(): WalletManager = walletManager
