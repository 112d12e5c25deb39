package com.lanlatix.alrivio.skin.manager

/**
 * Built on first access. Default lazy is synchronized, so one instance exists.
 */
val skinManagerLazy: Lazy<ISkinManager> = lazy { SkinManager() }

fun getSkinManager(): ISkinManager {
    return skinManagerLazy.value
}
