package com.lanlatix.alrivio.wallet.manager

/**
 * Built on first access only; default lazy synchronizes, so one shared instance.
 */
private val walletManager = lazy { createCreator() }

fun getWalletManager(): WalletManager = walletManager.value
