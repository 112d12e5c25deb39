package com.lanlatix.alrivio.eldevia.manager

/**
 * Kotlin's default lazy is synchronized: the factory runs once, on first access, and every caller
 * shares that instance.
 */
private val eldeViaManagerLazy = lazy { eldeViaManagerFactory() }

fun getEldeViaManager(): IEldeViaManager {
    return eldeViaManagerLazy.value
}
