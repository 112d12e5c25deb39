package com.lanlatix.alrivio.uno.manager

/**
 * Created once, on the first unoManager read; Kotlin's default lazy is synchronized, so
 * concurrent first calls share one instance.
 */
private val unoManagerLazy = lazy<UnoManager2> { UnoManager() }

val unoManager: UnoManager2 get() = unoManagerLazy.value
