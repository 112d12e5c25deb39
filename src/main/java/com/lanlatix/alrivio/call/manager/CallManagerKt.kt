/*
 * Holds one CallManager, created on first access, behind CallManager2.
 */
package com.lanlatix.alrivio.call.manager

val callManager: CallManager2 by lazy { CallManager() }
