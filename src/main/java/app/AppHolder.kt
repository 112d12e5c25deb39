package app

import android.app.ActivityManager
import android.content.Context
import android.os.Environment
import app.log.Logger
import contextprovider.AppContextProvider
import java.io.File

/**
 * Process-wide facts about the app: its context, its build (debug or release), its name and
 * deep-link scheme, and the log. The application sets the [AppContextProvider] first thing in
 * attachBaseContext.
 */
object AppHolder {
    private const val PLATFORM = "android"
    private const val DEEP_LINK_SCHEME = "wenext"
    private const val DEEP_LINK_HOST = "lama"

    @Volatile
    private var provider: AppContextProvider? = null

    @JvmStatic
    val instance: AppHolder get() = this

    /** The same holder under the name part of the app reads it by. */
    @JvmStatic
    val AppContextHolder: AppHolder get() = this

    @JvmStatic
    fun setProvider(provider: AppContextProvider) {
        this.provider = provider
    }

    @JvmStatic
    fun isInitialized(): Boolean = provider != null

    /** Puts the default provider in place when the application has not set one yet. */
    @JvmStatic
    fun ensureInitialized() {
        if (provider == null) {
            synchronized(this) {
                if (provider == null) provider = AppContextProvider()
            }
        }
    }

    private fun provider(): AppContextProvider {
        ensureInitialized()
        return provider!!
    }

    @get:JvmName("contextValue")
    val context: Context get() = provider().context

    @JvmStatic
    fun getContext(): Context = context

    // The log, under each name the app reads it by.
    @get:JvmName("loggerValue")
    val logger: Logger get() = Logger

    @JvmStatic
    fun logger(): Logger = Logger

    @JvmStatic
    fun getLogger(): Logger = Logger

    @JvmStatic
    val appLogger: Logger get() = Logger

    @get:JvmName("logValue")
    val log: Logger get() = Logger

    @JvmStatic
    fun getLog(): Logger = Logger

    @JvmStatic
    val loggerApi: Logger get() = Logger

    @JvmStatic
    fun get(): Logger = Logger

    // The build.
    @JvmStatic
    fun isDebugBuild(): Boolean = provider().isDebugBuild

    @JvmStatic
    fun isDebug(): Boolean = isDebugBuild()

    @JvmStatic
    fun isDebugMode(): Boolean = isDebugBuild()

    @get:JvmName("isReleaseValue")
    val isRelease: Boolean get() = !isDebugBuild()

    @JvmStatic
    fun isRelease(): Boolean = isRelease

    /** A release build talks to the production servers, a debug build to the test ones. */
    @JvmStatic
    fun isProdEnv(): Boolean = isRelease

    @JvmStatic
    fun isProd(): Boolean = isProdEnv()

    @JvmStatic
    fun isReleaseEnv(): Boolean = isProdEnv()

    /** Web pages come from the stable (production) site in the production environment. */
    @JvmStatic
    fun isStableWeb(): Boolean = isProdEnv()

    /** The test environment: not the production one. */
    val isTestEnv: Boolean get() = !isProdEnv()

    val isDebugEnabled: Boolean get() = isDebugBuild()

    // The app.
    @JvmStatic
    val appName: String get() = provider().appName

    @JvmStatic
    fun appName(): String = appName

    @JvmStatic
    fun getProductName(): String = appName.lowercase()

    @get:JvmName("platformValue")
    val platform: String get() = PLATFORM

    @JvmStatic
    fun platform(): String = PLATFORM

    @JvmStatic
    fun getPlatform(): String = PLATFORM

    @JvmStatic
    fun deepLinkScheme(): String = DEEP_LINK_SCHEME

    /** Start of the app's own deep links, such as `wenext://lama/main`. */
    @JvmStatic
    fun linkPrefix(): String = "$DEEP_LINK_SCHEME://$DEEP_LINK_HOST"

    /** Album folder, relative to the shared storage, that saved pictures go into. */
    @JvmStatic
    fun getAlbumDir(): String = Environment.DIRECTORY_PICTURES + File.separator + appName

    /** True while no screen of the app is in front of the user. */
    @JvmStatic
    fun isInBackground(): Boolean {
        val state = ActivityManager.RunningAppProcessInfo()
        ActivityManager.getMyMemoryState(state)
        return state.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
    }
}
