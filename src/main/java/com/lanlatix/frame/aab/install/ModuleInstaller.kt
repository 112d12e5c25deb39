package com.lanlatix.frame.aab.install

import com.google.android.play.core.splitinstall.SplitInstallException
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.aab.DynamicModule
import app.AppHolder.loggerApi

/**
 * Installs and removes dynamic feature modules through AAB's SplitInstallManager. The module
 * itself listens to the session updates; this class starts the session and hands it its id.
 */
class ModuleInstaller {

    fun addModule(module: DynamicModule) {
        if (isModuleInstalled(module)) {
            module.onComplete()
            return
        }
        val request = SplitInstallRequest.newBuilder().addModule(module.featureName).build()
        AAB.splitInstallManager.startInstall(request)
            .addOnSuccessListener { sessionId -> module.sessionId = sessionId }
            .addOnFailureListener { e ->
                loggerApi.logError("tag_aab_install", "startInstall ${module.featureName}", e)
                module.onError((e as? SplitInstallException)?.errorCode ?: -100)
            }
    }

    /**
     * A module counts as installed when Play reports it, or when the app was built without dynamic
     * delivery (Play reports no modules): then every feature's classes are in the base APK.
     */
    fun isModuleInstalled(module: DynamicModule): Boolean {
        val installed = AAB.splitInstallManager.installedModules
        return installed.isEmpty() || installed.contains(module.featureName)
    }
}
