package com.lanlatix.frame.util

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.AppHolder
import java.lang.ref.WeakReference
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The application and its activities: which activity is in front, whether the app is in the
 * background, and listeners told of both. The application calls [beforeAttach] and [afterAttach]
 * around attaching its base context.
 */
object AppUtil {
    @Volatile
    private var attached: Application? = null

    /** Live activities, oldest first. */
    private val activities = CopyOnWriteArrayList<WeakReference<Activity>>()
    private var startedCount = 0
    private val listeners = CopyOnWriteArrayList<ActivityStateListener>()

    private val callbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(WeakReference(activity))
            listeners.forEach { it.onActivityCreated(activity, savedInstanceState) }
        }

        override fun onActivityStarted(activity: Activity) {
            startedCount++
            listeners.forEach { it.onActivityStarted(activity) }
            if (startedCount == 1) listeners.forEach { it.onForeground() }
        }

        override fun onActivityResumed(activity: Activity) {
            // The resumed activity moves to the end, so the last entry is the one in front.
            activities.removeAll { it.get() == null || it.get() === activity }
            activities.add(WeakReference(activity))
            listeners.forEach { it.onActivityResumed(activity) }
        }

        override fun onActivityPaused(activity: Activity) {
            listeners.forEach { it.onActivityPaused(activity) }
        }

        override fun onActivityStopped(activity: Activity) {
            startedCount--
            listeners.forEach { it.onActivityStopped(activity) }
            if (startedCount == 0) listeners.forEach { it.onBackground() }
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            listeners.forEach { it.onActivitySaveInstanceState(activity, outState) }
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.removeAll { it.get() == null || it.get() === activity }
            listeners.forEach { it.onActivityDestroyed(activity) }
        }
    }

    @JvmStatic
    val instance: AppUtil get() = this

    /** Holds the current activity, for callers that read it as `activityHolder.currentActivity()`. */
    @JvmStatic
    val activityHolder: AppUtil get() = this

    @JvmStatic
    fun beforeAttach(application: Application) {
        attached = application
    }

    /** Starts following the activities; an application that listens itself is registered too. */
    @JvmStatic
    fun afterAttach(application: Application) {
        attached = application
        application.registerActivityLifecycleCallbacks(callbacks)
        (application as? ActivityStateListener)?.let { registerActivityStateListener(it) }
    }

    // The application and its context, under each name the app reads them by.
    @JvmStatic
    fun getApplication(): Application = attached ?: AppHolder.context.applicationContext as Application

    @get:JvmName("applicationValue")
    val application: Application get() = getApplication()

    @JvmStatic
    fun application(): Application = getApplication()

    @get:JvmName("appValue")
    val app: Application get() = getApplication()

    @JvmStatic
    fun getApp(): Application = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @get:JvmName("contextValue")
    val context: Context get() = getContext()

    @JvmStatic
    fun getAppContext(): Context = getContext()

    @get:JvmName("appContextValue")
    val appContext: Context get() = getContext()

    @JvmStatic
    fun appContext(): Context = getContext()

    val appCtx: Context get() = getContext()

    @JvmStatic
    fun getSystemService(name: String): Any? = getContext().getSystemService(name)

    @JvmStatic
    fun systemService(name: String): Any? = getSystemService(name)

    // The activity in front (the last resumed one still alive).
    @JvmStatic
    fun getCurrentActivity(): Activity? =
        activities.lastOrNull { it.get()?.let { a -> !a.isFinishing } == true }?.get()

    @get:JvmName("currentActivityValue")
    val currentActivity: Activity? get() = getCurrentActivity()

    @JvmStatic
    fun currentActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun getTopActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun topActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun getActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun getCurrentRunningActivity(): Activity? = getCurrentActivity()

    @JvmStatic
    fun coreActivity(): Activity? = getCurrentActivity()

    val aliveActivity: Activity? get() = getCurrentActivity()

    @JvmStatic
    fun currentActivityName(): String = getCurrentActivity()?.javaClass?.name ?: ""

    // Foreground and background.
    @JvmStatic
    fun isBackground(): Boolean = startedCount <= 0

    @get:JvmName("isBackgroundValue")
    val isBackground: Boolean get() = isBackground()

    @JvmStatic
    fun isInBackground(): Boolean = isBackground()

    @JvmStatic
    fun isAppBackground(): Boolean = isBackground()

    @JvmStatic
    fun isForeground(): Boolean = !isBackground()

    // Listeners.
    @JvmStatic
    fun registerActivityStateListener(listener: ActivityStateListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    @JvmStatic
    fun unregisterActivityStateListener(listener: ActivityStateListener) {
        listeners.remove(listener)
    }

    @JvmStatic
    fun addActivityStateListener(listener: ActivityStateListener) = registerActivityStateListener(listener)

    @JvmStatic
    fun registerAppStateListener(listener: ActivityStateListener) = registerActivityStateListener(listener)

    @JvmStatic
    fun unregisterAppStateListener(listener: ActivityStateListener) = unregisterActivityStateListener(listener)

    @JvmStatic
    fun registerLifecycleCallback(listener: ActivityStateListener) = registerActivityStateListener(listener)

    /**
     * Starts the app again from its launcher activity in a new task and ends this process, so
     * every class and resource is set up anew.
     */
    fun rebootApp() {
        val context = getContext()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName) ?: return
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK or android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
        android.os.Process.killProcess(android.os.Process.myPid())
    }
}

private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

/** Runs [block] on the main thread: at once when called there, else posted to it. */
fun runOnUiThread(block: () -> Unit) {
    if (Looper.myLooper() == Looper.getMainLooper()) block() else mainHandler.post(block)
}

fun runOnUiThread(runnable: Runnable) = runOnUiThread { runnable.run() }

/** Runs [block] on the main thread after [delayMillis]. */
fun runOnUiThreadDelayed(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed(block, delayMillis)
}

fun runOnUiThreadDelayed(runnable: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(runnable, delayMillis)
}

/** Runs [runnable] on the main thread after [delayMillis]. */
fun postDelayed(runnable: Runnable, delayMillis: Long) {
    mainHandler.postDelayed(runnable, delayMillis)
}

fun postDelayed(block: () -> Unit, delayMillis: Long) {
    mainHandler.postDelayed(block, delayMillis)
}

/** Drops [runnable] if it is still waiting to run on the main thread. */
fun removeCallbacks(runnable: Runnable) {
    mainHandler.removeCallbacks(runnable)
}

/** The receiver forms callers use (`task.removeCallbacks()`, `task.runOnUiThreadDelayed(ms)`, under their import names). */
@JvmName("removeCallbacksOf")
fun Runnable.removeCallbacks() = removeCallbacks(this)

@JvmName("runOnUiThreadDelayedOf")
fun Runnable.runOnUiThreadDelayed(delayMillis: Long) = runOnUiThreadDelayed(this, delayMillis)

/** [runOnUiThread] under the name part of the app calls it by. */
fun runOnMainThread(block: () -> Unit) = runOnUiThread(block)

/** Runs [block] on the main thread after [delayMillis]. */
fun runDelayed(block: () -> Unit, delayMillis: Long) = runOnUiThreadDelayed(block, delayMillis)

fun runDelayed(runnable: Runnable, delayMillis: Long) = runOnUiThreadDelayed(runnable, delayMillis)

@JvmName("runThisDelayed")
fun Runnable.runDelayed(delayMillis: Long) = runOnUiThreadDelayed(this, delayMillis)
