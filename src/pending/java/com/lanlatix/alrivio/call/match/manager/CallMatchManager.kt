package com.lanlatix.alrivio.call.match.manager

/**
 * One shared instance, created on first access. By default lazy initializes under a lock.
 */
val callMatchManager: ICallMatchManager by lazy { CallMatchManager() }
