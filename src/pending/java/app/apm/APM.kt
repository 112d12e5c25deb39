/*
 * APM entry point where ApmBuilder collects plugins and handlers through chained calls. The
 * companion exposes instance lookup, and isInitialized and getInstance both rely on
 * getInstanceOrNull.
 */
package app.apm

import app.apm.handler.ApmHandler
import app.apm.handler.ApmHandlerRegistry
import app.apm.plugin.ApmPlugin

class APM {

    class ApmBuilder {
        /**
         * The linked set keeps insertion order and ignores a plugin added twice.
         */
        val plugins = linkedSetOf<ApmPlugin>()

        val pluginRegistry = PluginRegistry()

        val handlerRegistry = ApmHandlerRegistry()

        fun addHandler(handler: ApmHandler): ApmBuilder {
            handlerRegistry.add(handler)
            return this
        }

        fun addPlugin(plugin: ApmPlugin): ApmBuilder {
            plugins.add(plugin)
            return this
        }
    }

    companion object ApmCompanion {
        @JvmField
        val plugins = LinkedHashSet<Any>()

        /**
         * check if sdk is initialized
         */
        @JvmStatic
        fun isInitialized(): Boolean {
            return getInstanceOrNull() != null
        }

        fun getInstanceOrNull(): APM? {
            return null
        }

        @JvmStatic
        fun getInstance(): APM {
            // error throws IllegalStateException when no instance is returned.
            return getInstanceOrNull() ?: error("must call APM.init first!")
        }
    }
}
