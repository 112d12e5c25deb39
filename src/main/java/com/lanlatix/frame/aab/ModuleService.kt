package com.lanlatix.frame.aab

/**
 * The service interface of a feature that may ship as a dynamic module. An implementation returns
 * itself; the stand-in that a module facade uses before the feature is installed returns null.
 */
interface ModuleService<T> {
    fun getService(): T?
}
