package contextprovider

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo

/**
 * Tells [app.AppHolder] the running application and how it was built. The application is the one
 * the process runs (the framework's current application), so this can be made before the app's
 * own fields are set.
 */
open class AppContextProvider {
    open val context: Context
        get() = Class.forName("android.app.ActivityThread")
            .getMethod("currentApplication")
            .invoke(null) as Application

    /**
     * A debuggable build is a debug build; anything else is a release build. Read once: the flag
     * never changes while the process runs, and network threads ask it on every request.
     */
    open val isDebugBuild: Boolean by lazy { (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0 }

    open val appName: String
        get() = context.applicationInfo.loadLabel(context.packageManager).toString()
}
