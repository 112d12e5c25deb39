/*
 * Lazily builds the GiftManager with GiftManagerInitializer on first access, synchronized by
 * default.
 */
@file:JvmName("GiftManagerKt")

package com.lanlatix.alrivio.gift.manager

val giftManagerLazy = lazy(GiftManagerInitializer)

fun getGiftManager() = giftManagerLazy.value
