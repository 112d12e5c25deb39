/*
 * Holds one lazily created StoreManager, shared through its StoreManagerApi interface.
 */
@file:JvmName("StoreManagerKt")

package com.lanlatix.alrivio.store.manager

val storeManager: StoreManagerApi by lazy { StoreManager() }
