/*
 * Base class for a dynamically delivered feature that exposes a service of type T. On construction
 * it registers in ModuleRegistry under featureName and subscribes to split-install updates. It
 * acts only on updates for its own sessionId and passes progress, completion and errors to its
 * ProgressListeners. requestInstall goes through addModule to AAB, and waitForInstall suspends on
 * a temporary listener. The service starts as createService() and is replaced by the
 * ServiceRegistry implementation once the module is installed.
 */
package com.lanlatix.frame.aab

import android.os.SystemClock
import android.util.Log
import com.lanlatix.frame.aab.constant.ErrorCode
import com.lanlatix.frame.data.collections.SynchronizedList
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.util.AppUtil
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus
import app.AppHolder.loggerApi
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlin.coroutines.resume
import kotlin.reflect.KClass
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import progress.ProgressListener
import app.view.ResourceUtils
import service.ServiceRegistry

abstract class BaseDynamicModule<T : ModuleService<T>>(private val clazz: KClass<T>) :
    ModuleService<T>, DynamicModule {

    /**
     * When false, a session that needs user confirmation is only logged and no prompt is launched.
     */
    open val isPromptable: Boolean = true
    /**
     * While this stays -1, confirmation is launched through AAB.context rather than through an
     * activity for result.
     */
    private var requestCode: Int = -1

    /**
     * Last SplitInstallSessionStatus seen for this module's session.
     */
    open var status: Int = 0
    /**
     * Reset to 0 on every matching update and set again only when the status is FAILED.
     */
    open var errorCode: Int = ErrorCode.NO_ERROR.code
    /**
     * Only updates whose session id equals this value are handled.
     */
    override var sessionId: Int = 0

    private val listeners = SynchronizedList<ProgressListener>()

    init {
        ModuleRegistry.register(this)
    }

    /**
     * Null means "not yet asked". The first isInstalled() call caches the installer's answer, and
     * onComplete sets it to true; nothing in this class sets it back to false.
     */
    private var installed: Boolean? = null

    /**
     * Starts as createService(). Once installed, if its service is still null, the getter tries to
     * swap in the implementation from ServiceRegistry. Facades read it as `service` or getService().
     */
    @get:JvmName("currentService")
    var service: T = createService()
        get() {
            // Each read retries the registry lookup while the module is installed and the current
            // service reports no inner service.
            if (isInstalled() && field.getService() == null) {
                initService()
            }
            return field
        }

    /**
     * The property getter is renamed to currentService on the JVM so that this override can own
     * the getService() signature.
     */
    override fun getService(): T = service

    init {
        // The manager delivers every session's updates to every registered module, which is why
        // onStateUpdate filters by sessionId.
        AAB.splitInstallManager.registerListener(this)
    }

    /**
     * Called from the property initializer during base-class construction, so subclass fields it
     * reads are not yet assigned.
     */
    abstract fun createService(): T
    override fun addModule() {
        AAB.addModule(this)
    }

    fun addListener2(l: ProgressListener) {
        listeners.add(l)
    }

    fun removeListener2(l: ProgressListener) {
        listeners.remove(l)
    }

    override fun onProgress(progressBytes: Long, totalBytes: Long) {
        listeners.forEach { it.onProgress(progressBytes, totalBytes) }
    }

    override fun onComplete() {
        // Set before the service is read so that the getter's isInstalled() check passes and
        // initService runs before listeners are told.
        installed = true
        service//触发初始化
        listeners.forEach { it.onComplete() }
    }

    override fun onError(errorCode: Int) {
        listeners.forEach { it.onError(errorCode) }
    }

    open fun isInstalled(): Boolean {
        return installed ?: AAB.isModuleInstalled(this).also { installed = it }
    }

    override fun onStateUpdate(splitInstallSessionState: SplitInstallSessionState) {
        // Updates from other modules' sessions end here.
        if (this.sessionId != splitInstallSessionState.sessionId()) {
            return
        }
        status = splitInstallSessionState.status()
        errorCode = 0

        when (status) {
            SplitInstallSessionStatus.PENDING -> loggerApi.logInfo("tag_aab_install", "PENDING...")
            SplitInstallSessionStatus.INSTALLED -> {
                loggerApi.logInfo("tag_aab_install", "INSTALLED")
                // Context refresh and resource refresh come first, so the service setup and
                // listeners in onComplete run against the updated ones.
                AAB.initContext()
                ResourceUtils.refreshResources(AAB.application)
                onComplete()
            }
            SplitInstallSessionStatus.DOWNLOADING -> {
                val totalBytes = splitInstallSessionState.totalBytesToDownload()
                val progress = splitInstallSessionState.bytesDownloaded()
                // Integer division into KiB, for example 1536 of 4096 bytes logs "1/4".
                loggerApi.logInfo("tag_aab_install", "DOWNLOADING...${progress / 1024}/${totalBytes / 1024}")
                onProgress(progress, totalBytes)
            }

            SplitInstallSessionStatus.DOWNLOADED -> {
                loggerApi.logInfo("tag_aab_install", "DOWNLOADED")
            }

            SplitInstallSessionStatus.UNKNOWN -> {
                loggerApi.logInfo("tag_aab_install", "UNKNOWN")
            }

            SplitInstallSessionStatus.CANCELING ->{
                loggerApi.logInfo("tag_aab_install", "CANCELING...")
            }

            SplitInstallSessionStatus.CANCELED -> {
                loggerApi.logInfo("tag_aab_install", "CANCELED")
                // Cancellation is reported as an error, so waitForInstall resumes with false.
                onError(ErrorCode.CANCEL.code)
            }

            SplitInstallSessionStatus.FAILED -> {
                errorCode = splitInstallSessionState.errorCode()
                loggerApi.logInfo("tag_aab_install", "FAILED, errorCode is ${errorCode}")
                // The session's own error code is passed on, unlike the fixed CANCEL code above.
                onError(errorCode)
            }

            SplitInstallSessionStatus.INSTALLING -> {
                loggerApi.logInfo("tag_aab_install", "INSTALLING...")
            }

            SplitInstallSessionStatus.REQUIRES_USER_CONFIRMATION ->{
                loggerApi.logInfo("tag_aab_install", "REQUIRES_USER_CONFIRMATION")
                if (isPromptable && splitInstallSessionState.resolutionIntent() != null) {
                    try {
                        val activity = AppUtil.currentActivity
                        // The activity-result path is used only with a foreground activity and a
                        // set request code.
                        if (activity != null && requestCode != -1) {
                            activity.startIntentSenderForResult(splitInstallSessionState.resolutionIntent()?.intentSender, requestCode, null, 0, 0, 0)
                        } else {
                            AAB.context.startIntentSender(splitInstallSessionState.resolutionIntent()!!.intentSender, null, 0, 0, 0)
                        }
                    } catch (e: Exception) {
                        // Launch failures are only logged; listeners get no callback, so waiters
                        // stay suspended.
                        loggerApi.logError("tag_aab_install", "REQUIRES_USER_CONFIRMATION", e)
                    }
                }
            }

            else -> {
                loggerApi.logInfo("tag_aab_install", "DEFAULT")
            }
        }
    }

    internal fun requestInstall() {
        // Does nothing once the module is known to be installed.
        if (isInstalled()) return
        addModule()
    }

    suspend fun waitForInstall(): Boolean {
        if (isInstalled()) return true
        return suspendCancellableCoroutine { cont ->
            if (isInstalled()) {
                if (cont.isActive) {
                    cont.resume(true)
                }
                return@suspendCancellableCoroutine
            }

            val listener = object : ProgressListener {
                override fun onProgress(progressBytes: Long, totalBytes: Long) = Unit

                override fun onComplete() {
                    // The isActive guard stops a second resume after cancellation or an earlier
                    // outcome; the listener then removes itself.
                    if (cont.isActive) {
                        cont.resume(true)
                    }
                    removeListener2(this)
                }

                override fun onError(errorCode: Int) {
                    if (cont.isActive) {
                        cont.resume(false)
                    }
                    removeListener2(this)
                }
            }
            addListener2(listener)
            // A cancelled waiter removes its listener so it is not called later.
            cont.invokeOnCancellation { removeListener2(listener) }

            // The install is requested only after the listener is attached, so a fast completion
            // cannot be missed.
            requestInstall()
        }
    }

    // Waits for the install in the given scope and posts the outcome to the live data.
    fun waitForModuleDownloadFinish(scope: CoroutineScope, onceMutableLiveData: ResultLiveData<Resource<Any>>) {
        scope.launch {
            if (waitForInstall()) {
                onceMutableLiveData.postValue(Resource.Success(Unit))
            } else {
                // Both cancellation and failure become a plain DownloadError; the numeric code is
                // not included.
                onceMutableLiveData.postValue(Resource.Failure(DownloadError()))
            }
        }
    }

    fun initService() {
        try {
            // Looked up by the class passed to the constructor; if there is no match, the current
            // service stays.
            val service = ServiceRegistry.instance.find(clazz.java)
            if (service == null) {
                Log.i("tag_aab_init", "service:${clazz.simpleName} impl not found")
                return
            }

            // The current service is replaced only when the found implementation gives a non-null
            // inner service.
            service.getService()?.let { this.service = it }
        } catch (e: Exception) {
            // Exceptions are logged and leave the current service unchanged.
            Log.e("tag_aab", "service:${clazz.simpleName} init error:$e")
        }
    }
}
