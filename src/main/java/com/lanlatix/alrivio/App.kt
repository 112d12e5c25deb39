/*
 * Sets up the application process and holds its shared services. attachBaseContext records the
 * singleton and the start time. onCreate first runs baseStartTask synchronously, covering bundles,
 * logging, APM, statistics and crash reporting. It then hands a list of inner startup tasks to
 * StartTaskDispatcher, which takes ordering constraints from each task's dependencies(). Most
 * services are lazy properties that are built on first access; many tasks only register a lambda
 * that returns such a property, so the service is created when that lambda is first invoked. The
 * foreground, background, configuration and memory callbacks forward to the call float, account,
 * language and image services, and the companion exposes the instance.
 */
package com.lanlatix.alrivio

import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import androidx.work.Configuration as WorkConfiguration
import android.os.SystemClock
import androidx.room.Room
import com.lanlatix.frame.aab.AAB
import com.lanlatix.frame.apm.initApmService
import com.lanlatix.frame.applyConfig
import com.lanlatix.frame.debug.datasource.performanceDataController
import com.lanlatix.frame.debug.floatkit.floatKitManager
import com.lanlatix.frame.download.createDownloadService
import com.lanlatix.frame.download.setDownloadInitiator
import com.lanlatix.frame.googleservice.GoogleServiceFactory
import com.lanlatix.frame.image.imageService
import com.lanlatix.frame.log.manager.LogManager
import com.lanlatix.frame.log.manager.LogService
import com.lanlatix.frame.media.MediaServiceFactory
import com.lanlatix.frame.network.NetworkService
import com.lanlatix.frame.cynerix.offlineH5Manager
import com.lanlatix.frame.oss.setOssInitiator
import com.lanlatix.frame.push.manager.pushService
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.router.manager.deeplinkRouterManager
import com.lanlatix.frame.security.SecurityServiceFactory
import com.lanlatix.frame.share.setShareConfig
import com.lanlatix.frame.sound.SoundControl
import com.lanlatix.frame.startup.dispatcher.StartTaskDispatcher
import com.lanlatix.frame.startup.task.MainThreadStartUpTask
import com.lanlatix.frame.startup.task.SubNoWaitStartUpTask
import com.lanlatix.frame.startup.task.SubWaitStartUpTask
import com.lanlatix.frame.statistics.report.setReporterProvider
import com.lanlatix.frame.storage.file.filePath
import com.lanlatix.frame.storageService
import com.lanlatix.frame.tceffect.TCEffectManager
import com.lanlatix.frame.util.ActivityStateListener
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.frame.util.ScreenAdapter
import com.lanlatix.frame.util.initNetworkUtil
import com.lanlatix.frame.crash.report.CrashReporter
import com.lanlatix.tcturing.TCTuringManager
import com.lanlatix.alrivio.apm.ApmDisabledChecker
import com.lanlatix.alrivio.commonui.RefreshStyleConfig
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import com.lanlatix.alrivio.config.AppConfig
import com.lanlatix.alrivio.config.GlobalConfigLocalService
import com.lanlatix.alrivio.config.StayForegroundMonitor
import com.lanlatix.alrivio.crash.CrashConfigurator
import com.lanlatix.alrivio.crash.initCrash
import com.lanlatix.alrivio.ctrlconfig.OssCtrlManager
import com.lanlatix.alrivio.deviceidservice.DeviceIdProvider
import com.lanlatix.alrivio.effect.BackupHostResolver
import com.lanlatix.alrivio.effect.EffectCacheConfig
import com.lanlatix.alrivio.effect.SvgaConfig
import com.lanlatix.alrivio.media.MediaModule
import com.lanlatix.alrivio.media.create
import com.lanlatix.alrivio.media.RtcEngineFactory
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.AccountVerifyListener
import com.lanlatix.alrivio.module.attribution.AttributionModule
import com.lanlatix.alrivio.module.call.CallModule
import com.lanlatix.alrivio.module.couple.CoupleModule
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.message.MessageModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.lanlatix.alrivio.module.youtube.YoutubeModule
import com.lanlatix.alrivio.network.NetworkConfigProvider
import com.lanlatix.alrivio.network.NetworkManager
import com.lanlatix.alrivio.push.NotificationUtil
import com.lanlatix.alrivio.push.PushCallbackImpl
import com.lanlatix.alrivio.share.ShareDynamicLinkConfig
import com.lanlatix.alrivio.sound.SoundConfigImpl
import com.lanlatix.alrivio.storage.db.AppDatabase
import com.lanlatix.alrivio.storage.file.migration.OfflineH5Migration
import com.lanlatix.alrivio.module.webview.WebModule
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import com.lanlatix.alrivio.webview.WebLoadPolicy
import com.lanlatix.alrivio.webview.WebWhiteListManager
import com.lanlatix.alrivio.webview.jsbridge.manager.JSBridgeManagers
import com.lanlatix.alrivio.webview.loader.initWebResourceLoader
import com.lanlatix.alrivio.webview.payermax.PayerMaxInitializer
import app.cleanup.AppCacheManager
import app.deeplink.config.DeepLinkEndpoint
import app.download.types.DownloadRouter
import app.log.Logger
import app.referrer.ReferrerService
import app.log.XlogManager
import app.netconfig.AppNetConfig
import app.view.ResourceUtils
import googleservice.GoogleSignOutListener
import imageconfig.CdnResizeManager
import locale.LocaleSettings
import interceptor.DeeplinkInterceptor
import app.AppHolder as AppContextHolder
import contextprovider.AppContextProvider
import asr.AsrServiceFactory
import asrconfig.AsrConfig
import app.log.Logger as AppLog
import effectservice.EffectManagerHolder
import logconfig.LogConfig
import aabinit.AabInitListener
import facebook.FacebookSettings
import stat.events.StatisticsConfigProvider
import security.blacklist.BlacklistUrlProvider
import language.LanguageManagerFactory
import startup.StartUpTask
import com.facebook.LoggingBehavior
import com.google.android.play.core.splitcompat.SplitCompatApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.opensource.svgaplayer.control.SVGAManager
import com.tencent.rtmp.TXLiveBase
import com.tencent.tcmediax.api.TCMediaXBase
import com.tencent.xmagic.auth.Auth
import org.conscrypt.NativeCrypto
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Implements ActivityStateListener for onForeground and onBackground, and
 * WorkConfiguration.Provider so that WorkManager takes its configuration from
 * workManagerConfiguration.
 */
class App : SplitCompatApplication(), ActivityStateListener, WorkConfiguration.Provider {

    /**
     * WorkManager starts on first use (it runs FetchGlobalConfigWorker). It runs work only in the app's default
     * process, which it names here: an application info without a process name (as Robolectric gives) would count as
     * another process, and the work would never run.
     */
    override val workManagerConfiguration: WorkConfiguration
        get() = WorkConfiguration.Builder().setDefaultProcessName(packageName).build()

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses from startup tasks on
     * different threads still build one instance; InitOther forces creation here through connect()
     * if nothing touched it earlier.
     */
    val networkService by lazy { NetworkService.create(NetworkConfigProvider()) }
    /**
     * Private, so only InitNetwork's networkManager.init(this@App) reaches it.
     */
    private val networkManager by lazy { NetworkManager() }
    /**
     * InitOssService registers a lambda returning this property, so this service is built when the
     * OSS side first invokes that lambda or when other code reads it.
     */
    val aliyunOssService by lazy { AliyunOssService() }
    val qCloudOssService by lazy { QCloudOssService() }
    /**
     * InitDownloadService registers a lambda returning this, after InitNetwork has run.
     */
    val downloadService by lazy { createDownloadService(DownloadRouter()) }

    val effect by lazy { EffectManagerHolder.create(EffectCacheConfig()) }
    val googleService by lazy { GoogleServiceFactory.create(GoogleSignOutListener()) }
    /**
     * The service gets a lambda rather than a Context, so applicationContext is read each time the
     * lambda is invoked.
     */
    val referrerService by lazy { ReferrerService { applicationContext } }

    val deviceIdService by lazy { createDeviceIdService() }

    val jsBridgeManager by lazy { JSBridgeManagers.create(WebWhiteListManager()) }
    val mediaService by lazy { MediaServiceFactory.create(RtcEngineFactory()) }
    /**
     * Reading roomSdkService also forces creation of mediaService, which it takes as its first
     * argument.
     */
    val roomSdkService by lazy { RoomSdkServiceImpl(mediaService, AppSupplier().getStatReporter()) }
    val mediaManager by lazy { MediaModule.create() }

    val languageManager by lazy { LanguageManagerFactory.create(LocaleSettings()) }

    val securityService by lazy { SecurityServiceFactory.create(BlacklistUrlProvider()) }

    val soundPlayer by lazy { SoundControl.create(SoundConfigImpl()) }

    /** Game sounds unpack into the sound player's folder (audio.zip). */
    fun resourceManager(): SoundControl = soundPlayer

    /**
     * Zero until attachBaseContext sets it just after super.attachBaseContext; elapsedRealtime is
     * milliseconds since boot, including deep sleep. The private setter leaves this class as the
     * only writer.
     */
    var startTime: Long = 0L
        private set

    val database by lazy {
        Room.databaseBuilder(applicationContext, AppDatabase::class.java, "alrivio_app_db")
            .build()
    }

    val asrService by lazy {
        AsrServiceFactory.create(AsrConfig())
    }

    /**
     * Declared as the LogManager type while built as LogService; InitOther calls
     * registerReportListener on it.
     */
    val logService : LogManager by lazy {
        LogService(LogConfig())
    }

    val ctrlConfigManager by lazy {
        OssCtrlManager()
    }

    private val appConfig by lazy { AppConfig() }

    private val stayForegroundMonitor by lazy { StayForegroundMonitor() }

    /**
     * Calling this or stayForegroundMonitor() builds the private lazy instance on the first call.
     */
    fun appConfig(): AppConfig = appConfig

    fun stayForegroundMonitor(): StayForegroundMonitor = stayForegroundMonitor

    /**
     * Runs each time the app comes to the foreground, showing the call float and refreshing the
     * account; onBackground hides the float again.
     */
    override fun onForeground() {
        super.onForeground()
        CallModule.showCallFloat()
        AccountModule.refreshAccount()
    }

    /**
     * The instance is assigned and the context provider set before AppUtil.beforeAttach and
     * super.attachBaseContext, so code run during attach can already read App.instance; startTime
     * is taken only after super returns.
     */
    override fun attachBaseContext(base: Context) {
        AppLog.info("tag_time_app_start", "app attachBaseContext start")
        instance = this
        AppContextHolder.setProvider(AppContextProvider())

        AppUtil.beforeAttach(this)
        super.attachBaseContext(base)
        startTime = SystemClock.elapsedRealtime()
        AppUtil.afterAttach(this)
        AppLog.info("tag_time_app_start", "app attachBaseContext end")
    }

    // Every SharedPreferences instance is handed to the storage service for wrapping.
    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences {
        // The platform preferences are fetched first with the same name and mode, and the wrapped
        // object is returned in their place.
        return storageService.wrap(name, mode, super.getSharedPreferences(name, mode))
    }

    override fun onBackground() {
        super.onBackground()
        CallModule.hideCallFloat()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Reading languageManager here creates it if InitLanguage has not run yet.
        languageManager.onConfigurationChanged(newConfig)

    }

    override fun onCreate() {
        super.onCreate()
        // The cost logged below covers only the span from here to the return of runner().start().
        val start = SystemClock.elapsedRealtime()
        // Runs before any dispatcher task is added, so logging, APM and crash reporting are set up
        // before the tasks below run.
        baseStartTask()

        // Tasks are added in this order; any ordering between them beyond what dependencies()
        // declares is left to the dispatcher.
        StartTaskDispatcher.get().apply {
            addTask(WarmUpJni())
            addTask(InitTCTuring1())
            addTask(InitNetwork())
            addTask(InitPush())
            addTask(InitUI())
            addTask(InitTCEffect())
            addTask(InitSVGA())
            addTask(InitImageService())
            addTask(InitRouter())
            addTask(InitLanguage())
            addTask(InitSecurityService())
            addTask(InitGoogleService())
            addTask(InitStorageService())
            addTask(InitShareManager())
            addTask(InitOssService())
            addTask(InitJSBridgeManager())
            addTask(InitWebResourceLoader())
            addTask(InitDownloadService())
            addTask(InitEffect())
            addTask(InitFirebaseAnalytics())
            addTask(InitFB())
            addTask(InitPayerMax())
            addTask(InitTCTuring2())
            // No other task lists InitCyneRix as a dependency, so leaving it out when the flag
            // is off removes nothing other tasks need.
            if (GlobalConfigLocalService.offlineH5Enable2) {
                addTask(InitCyneRix())
            }
            addTask(InitModules())
            addTask(InitOther())
        }.runner().start()
        Logger.info("tag_time_app_start", "app onCreate end, cost:${SystemClock.elapsedRealtime() - start}")
    }

    override fun onTerminate() {
        super.onTerminate()
        // Android calls onTerminate only in emulated process environments, so on devices the log
        // buffer is not flushed through this path.
        Logger.flush()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        // The trim level is passed unchanged to the image service.
        imageService.onTrimMemory(level)
    }

    /**
     * AAB.init runs first; initLogging comes before APM, the statistics reporter and crash setup.
     * The configurator is set on CrashReporter before initCrash(this) runs.
     */
    private fun baseStartTask() {
        val start = SystemClock.elapsedRealtime()
        Logger.info("tag_time_app_start", "baseStartTask start")
        AAB.init(AabInitListener())
        initLogging()
        initApm()
        setReporterProvider { StatisticsConfigProvider() }
        CrashReporter.setConfigurator(CrashConfigurator())
        initCrash(this)
        Logger.info("tag_time_app_start", "baseStartTask end, cost: ${SystemClock.elapsedRealtime() - start}")
    }

    private fun initApm() {
        initApmService(ApmDisabledChecker())
    }

    private fun initLogging() {
        // The same filePath() value is passed for both path arguments.
        XlogManager.initXlog(2, filePath(), filePath(), false)
        // Logger gets its own LogConfig instance, separate from the one given to logService.
        Logger.init(LogConfig())
    }

    /**
     * Each class is loaded through its own class loader with initialize set to true, so its static
     * initializer runs on the main thread here rather than at first use. All four calls share one
     * try block, so a failure on one skips the rest. Any Throwable is swallowed, including linkage
     * errors, and the app continues.
     */
    inner class WarmUpJni : MainThreadStartUpTask() {

        override fun run() {
            try {
                Class.forName("org.conscrypt.NativeCrypto", true, NativeCrypto::class.java.classLoader)
                Class.forName("com.tencent.tcmediax.api.TCMediaXBase", true, TCMediaXBase::class.java.classLoader)
                Class.forName("com.tencent.xmagic.auth.Auth", true, Auth::class.java.classLoader)
                Class.forName("com.tencent.rtmp.TXLiveBase", true, TXLiveBase::class.java.classLoader)
            } catch (e: Throwable) {
                // ignore
            }
        }
    }

    inner class InitImageService : MainThreadStartUpTask() {
        /**
         * Runs after InitUI and WarmUpJni have finished.
         */
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitUI::class.java, WarmUpJni::class.java)
        }

        override fun run() {
            imageService.setFetcherConfig(CdnResizeManager())
        }
    }

    /**
     * Declares no dependencies; InitWebResourceLoader, InitDownloadService and InitModules list it
     * as theirs.
     */
    inner class InitNetwork : SubWaitStartUpTask() {
        override fun run() {
            networkManager.init(this@App)
            initNetworkUtil()
        }
    }

    inner class InitWebResourceLoader : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitNetwork::class.java)
        }

        override fun run() {
            // The resource loader gets its policy before WebModule.initWebConfig runs.
            initWebResourceLoader(WebLoadPolicy())
            WebModule.initWebConfig()
        }
    }

    inner class InitRouter : SubWaitStartUpTask() {
        override fun run() {
            Router.setDeepLinkEndpoint(DeepLinkEndpoint())
            // The deep link endpoint is set on Router before the interceptor is installed on the
            // deeplink router manager.
            deeplinkRouterManager().setInterceptor(DeeplinkInterceptor())

        }
    }

    inner class InitFirebaseAnalytics : SubWaitStartUpTask() {
        override fun run() {
         // Sets the ad personalization user property to "true" and turns analytics collection on
         // at every start.
         FirebaseAnalytics.getInstance(applicationContext).apply {
                setUserProperty(FirebaseAnalytics.UserProperty.ALLOW_AD_PERSONALIZATION_SIGNALS, "true")
                setAnalyticsCollectionEnabled(true)
            }
        }
    }

    inner class InitGoogleService : SubWaitStartUpTask() {
        override fun run() {
            googleService.init()
        }
    }

    inner class InitPush : MainThreadStartUpTask() {
        override fun run() {
            pushService.apply {
                // The callback is registered on pushService before the notification channel is
                // created.
                setCallback(PushCallbackImpl())
            }
            // The channel is created from the R.string.channel_event resource.
            NotificationUtil.createNotificationChannel(ResourceUtils.getString(R.string.channel_event))
        }

    }

    inner class InitUI : MainThreadStartUpTask() {
        override fun run() {
            RefreshStyleConfig.installDefaults(this@App)

            // 初始化屏幕尺寸适配框架
            ScreenAdapter.init(this@App, !AppContextHolder.isDebugBuild())

            // 安装窗口代理
            WindowManagerProxy.install()
        }
    }

    inner class InitPayerMax : SubWaitStartUpTask() {
        override fun run() {
            PayerMaxInitializer.init(this@App)
        }
    }

    /**
     * Both calls run only when isDebugBuild() is false. Within that branch setAutoInitEnabled
     * therefore always gets false; debug builds skip both calls.
     */
    inner class InitFB : SubWaitStartUpTask() {
        override fun run() {
            if(!AppContextHolder.isDebugBuild()){
                FacebookSettings.setAutoInitEnabled(AppContextHolder.isDebugBuild())
                FacebookSettings.addLoggingBehavior(LoggingBehavior.APP_EVENTS)
            }
        }
    }

    inner class InitDebugKit : MainThreadStartUpTask() {

        var app: App? = null
        override fun run() {

            floatKitManager.attach(app, true)

            floatKitManager.setDebugAction {
                val activity = AppUtil.topActivity()
                if (activity != null) {
                    Router.build(activity, "/debug").navigate()
                }
            }

            performanceDataController.start()

        }
    }

    inner class InitSecurityService : SubWaitStartUpTask() {
        override fun run() {
            securityService.init()
        }
    }

    inner class InitStorageService : SubWaitStartUpTask() {
        override fun run() {
            // A new AppCacheManager is passed to applyConfig on every start.
            applyConfig(AppCacheManager())

        }
    }

    inner class InitShareManager : SubWaitStartUpTask() {
        override fun run() {
            setShareConfig(ShareDynamicLinkConfig())
        }
    }

    inner class InitLanguage : SubWaitStartUpTask() {
        override fun run() {
            languageManager.init()
        }
    }

    inner class InitOssService : SubWaitStartUpTask() {
        override fun run() {
            // Registers a lambda rather than the service itself, so aliyunOssService is built on
            // the first invocation of the lambda.
            setOssInitiator { aliyunOssService }
        }
    }

    inner class InitJSBridgeManager : SubWaitStartUpTask() {
        override fun run() {
            // jsBridgeManager is built lazily with a WebWhiteListManager, the first time this
            // lambda is invoked or the property is read.
            JSBridgeManagers.setInitiator { jsBridgeManager }
        }
    }

    inner class InitDownloadService : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitNetwork::class.java)
        }

        override fun run() {
            setDownloadInitiator { downloadService }
        }
    }

    inner class InitEffect: SubWaitStartUpTask() {
        override fun run() {
            // Same deferral as the OSS and download initiators: effect is created with
            // EffectCacheConfig on the lambda's first invocation.
            EffectManagerHolder.setInitiator { effect }
        }
    }

    /**
     * Added only when GlobalConfigLocalService.offlineH5Enable2 is set.
     */
    inner class InitCyneRix : SubWaitStartUpTask() {
        override fun run() {
            offlineH5Manager().setConfig(AppNetConfig())
        }
    }


    inner class InitTCTuring1 : MainThreadStartUpTask() {
        override fun run() {
            // System.loadLibrary throws UnsatisfiedLinkError if the library cannot be found;
            // unlike WarmUpJni, nothing here catches it.
            System.loadLibrary("turingpri_mini")
        }
    }

    inner class InitTCEffect : MainThreadStartUpTask() {
        /**
         * Waits for InitUI and WarmUpJni, like InitImageService.
         */
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(
                InitUI::class.java,
                WarmUpJni::class.java
            )
        }

        override fun run() {
            TCEffectManager.setHostResolver(BackupHostResolver())
        }
    }

    inner class InitSVGA : SubWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(
                InitUI::class.java,
            )
        }
        override fun run() {
            // Uses the shared SvgaConfig.config together with applicationContext.
            SVGAManager.init(applicationContext, SvgaConfig.config)
        }
    }

    inner class InitTCTuring2 : SubWaitStartUpTask() {
        /**
         * Waits for InitTCTuring1, so the device id provider is set only after the native library
         * has loaded.
         */
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitTCTuring1::class.java)
        }

        override fun run() {
            TCTuringManager.setDeviceIdProvider(DeviceIdProvider())
        }
    }

    /**
     * Starts the feature modules whose services install what their screens look up (the room SDK,
     * the lucky game and rocket, medal, operation and youtube managers), before any of them opens;
     * and, for the signed-in user (now, and at each login), [UserModules].
     */
    inner class InitModules : MainThreadStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(InitNetwork::class.java)
        }

        override fun run() {
            // GameModule.init runs before GameModule.onStart; the remaining modules are
            // initialized in the order listed.
            RoomModule.init()
            GameModule.init()
            GameModule.onStart()
            MedalModule.init()
            OperationModule.init()
            YoutubeModule.init()
            // The listener is added before the login check, so a login after the check still
            // reaches UserModules. A user who is already signed in gets one direct call on the
            // next line.
            AccountModule.addLoginListener(UserModules)
            if (AccountModule.isLoggedIn()) UserModules.onCodeSent()
        }
    }

    /**
     * The modules whose managers take the notifies that reach the user on any screen (private
     * messages and the Messages tab's dot, the buy-coins float, couple invites, level ups, voice
     * match orders): their managers subscribe when made, and make calls that need the
     * login; and the wealth levels, which are the signed-in user's.
     */
    private object UserModules : AccountVerifyListener {
        /**
         * Runs on each login event and once at startup for an already signed-in user. It resets
         * wallet and couple state, preloads levels and refreshes wealth levels. It then hides the
         * call float, and last starts an unread sync in a new MainScope, which runs on the main
         * dispatcher.
         */
        override fun onCodeSent() {
            WalletModule.reset()
            CoupleModule.reset()
            LevelModule.preload()
            WealthLevelModule.refresh()
            CallModule.hideCallFloat()
            // Logout's MessageModule.release unsubscribes: each login syncs (and subscribes) again.
            MainScope().launch { MessageModule.syncUnreadCount(true) }
        }
    }

    /**
     * Depends only on WarmUpJni. Reading soundPlayer, deviceIdService, networkService and
     * logService here creates each lazy instance unless another task or caller already did.
     */
    inner class InitOther : SubNoWaitStartUpTask() {
        override fun dependencies(): List<Class<out StartUpTask>> {
            return listOf(WarmUpJni::class.java)
        }

        override fun run() {
            soundPlayer.prepare()
            deviceIdService.initialize()
            networkService.connect()
            logService.registerReportListener()
            // initialize, start and clear are called in that order on every start.
            AttributionModule.apply {
                initialize()
                start()
                clear()
            }
            ctrlConfigManager.fetchControlConfig()
            // The offline H5 migration is the last step and runs after the control config fetch
            // has been started.
            OfflineH5Migration.executeMigration()
        }
    }

    companion object {
        /**
         * Kotlin would give this property a JVM getter named getInstance, which clashes with the
         * getInstance() function below; the annotation renames the getter. Reading instance before
         * attachBaseContext assigns it throws UninitializedPropertyAccessException.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: App

        // The same instance under the names its callers use.
        fun getInstance(): App = instance
        fun instance(): App = instance
        fun get(): App = instance
        fun getApp(): App = instance
    }
}
