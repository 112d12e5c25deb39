/*
 * Exposes one shared BanService, a BanManager created on first access.
 */
package com.lanlatix.alrivio.account.ban

val banManager: BanService by lazy { BanManager() }
