package com.lanlatix.frame.base

/** Lazy value for one thread (views, adapters, view models): no lock is taken. */
fun <T> fastLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun <T> lazyFast(initializer: () -> T): Lazy<T> = fastLazy(initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = fastLazy(initializer)

fun <T> simpleLazy(initializer: () -> T): Lazy<T> = fastLazy(initializer)

/** Lazy value safe to read from several threads: the first reader computes it under a lock. */
fun <T> createLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.SYNCHRONIZED, initializer)

fun <T> lazyFactory(initializer: () -> T): Lazy<T> = createLazy(initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = createLazy(initializer)

fun <T> lazyInit(initializer: () -> T): Lazy<T> = createLazy(initializer)

object LazyFactory {
    @JvmStatic
    fun <T> create(initializer: () -> T): Lazy<T> = createLazy(initializer)

    @JvmStatic
    fun <T> createLazy(initializer: () -> T): Lazy<T> = com.lanlatix.frame.base.createLazy(initializer)

    @JvmStatic
    fun <T> lazy(initializer: () -> T): Lazy<T> = createLazy(initializer)
}
