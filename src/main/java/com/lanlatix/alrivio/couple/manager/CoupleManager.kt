/*
 * Exposes one lazily created CoupleManager as CoupleApi, with JVM getter coupleManagerInstance.
 */
package com.lanlatix.alrivio.couple.manager

@get:JvmName("coupleManagerInstance")
val coupleManager: CoupleApi by lazy { CoupleManager() }
fun getCoupleManager(): CoupleApi = coupleManager
