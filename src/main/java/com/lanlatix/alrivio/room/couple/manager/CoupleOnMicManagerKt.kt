/*
 * Lazily creates one shared CoupleOnMicManager, exposed only through CoupleOnMicChecker; the first
 * access also registers it as a room listener.
 */
package com.lanlatix.alrivio.room.couple.manager

val coupleOnMicManager: CoupleOnMicChecker by lazy { CoupleOnMicManager() }
