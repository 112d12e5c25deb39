package com.lanlatix.alrivio.uno.manager

/**
 * Created once, on the first getUnoManager() call; Kotlin's default lazy is synchronized, so
 * concurrent first calls share one instance.
 */
private val unoManagerLazy = lazy { createUnoManager() }

fun getUnoManager(): UnoManager2 = unoManagerLazy.value
