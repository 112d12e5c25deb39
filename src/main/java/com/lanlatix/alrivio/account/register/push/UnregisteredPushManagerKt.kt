/*
 * Holds one lazily created UnregisteredPushManager shared within this module.
 */
package com.lanlatix.alrivio.account.register.push

private val unregisteredPushManagerLazy = lazy { UnregisteredPushManager() }

internal val unregisteredPushManager: UnregisteredPushManager by unregisteredPushManagerLazy
