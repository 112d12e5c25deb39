/*
 * Central holder for the dynamic-module feature: it keeps the Application, an optional replacement
 * Context, one lazily created SplitInstallManager and one ModuleInstaller. init() must run before
 * anything reads context, because context falls back to the lateinit application, and that throws
 * if it is unset. Module install requests and install checks are passed to the installer.
 */
package com.lanlatix.frame.aab

import android.app.Application
import android.content.Context
import com.lanlatix.frame.aab.install.ModuleInstaller
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import app.AppHolder.loggerApi

object AAB {
    lateinit var application: Application
    private var contextField: Context? = null
    /**
     * Built from whatever context is current on first access, so a later setContext call does not
     * change the manager.
     */
    private val splitInstallManagerLazy = lazy { SplitInstallManagerFactory.create(context) }
    private val installer = ModuleInstaller()

    /**
     * Returns the replacement set through setContext when there is one, otherwise the application.
     */
    val context: Context
        get() = contextField ?: application

    val splitInstallManager: SplitInstallManager
        get() = splitInstallManagerLazy.value

    fun initContext() {
        try {
            // Builds a new context for the app's own package and makes it the current context; if
            // that fails, the error is logged and the previous context stays.
            val baseContext = context.createPackageContext(context.packageName, 0)
            setContext(baseContext)
        } catch (e: Exception) {
            loggerApi.logError("tag_aab", "createNewContext", e)
        }
    }

    fun init(config: ApplicationProvider) {
        application = config.getApplication()
    }

    fun setContext(context: Context?) {
        contextField = context
    }

    fun addModule(module: DynamicModule) {
        installer.addModule(module)
    }

    fun isModuleInstalled(module: DynamicModule): Boolean {
        return installer.isModuleInstalled(module)
    }
}
