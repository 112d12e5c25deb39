/*
 * Maps feature names to modules; registering the same name again replaces the earlier module, and
 * unknown names return null.
 */
package com.lanlatix.frame.aab

import java.util.concurrent.ConcurrentHashMap

internal object ModuleRegistry {
    private val modules = ConcurrentHashMap<String, BaseDynamicModule<*>>()
    fun register(dynamicModule: BaseDynamicModule<*>) {
        modules[dynamicModule.featureName] = dynamicModule
    }
    fun getModule(featureName: String): BaseDynamicModule<*>? = modules[featureName]
}
