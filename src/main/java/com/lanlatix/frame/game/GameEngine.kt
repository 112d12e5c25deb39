/*
 * Runs a Cocos game inside a host activity through a GameActivity built around that activity.
 * onCreateGame loads the native library named in the manifest, creates the GameActivity, routes
 * the SurfaceView's touches and surface callbacks to it, and initialises the Cocos helpers and
 * SDKWrapper. The other host callbacks are forwarded to the GameActivity and SDKWrapper, and any
 * call that needs the GameActivity does nothing while it is null. Lifecycle callbacks also record
 * lifecycleState in the companion, which start reads to decide whether a caller must wait until
 * onHostDestroy.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.annotation.MainThread
import com.lanlatix.frame.util.NativeLibLoader
import com.cocos.lib.CanvasRenderingContext2DImpl
import com.cocos.lib.CocosAudioFocusManager
import com.cocos.lib.CocosHelper
import com.cocos.lib.CocosLocalStorage
import com.cocos.lib.GlobalObject
import com.cocos.service.SDKWrapper
import com.google.androidgamesdk.GameActivity
import com.lanlatix.frame.base.lazyFactory
import app.log.Logger
import com.lanlatix.frame.room.service.impl.LifecycleState

/** The one game engine of the app (the game routes wait on it before their game opens). */
val gameEngine: GameEngine by lazy { GameEngine() }

class GameEngine : GameLifecycle {
    private var gameActivity: GameActivity? = null
    private var surfaceView: SurfaceView? = null
    /**
     * Holds only the latest caller from start; a later start replaces it, and it is cleared after
     * its onSuccess in onHostDestroy.
     */
    private var engineCallback: EngineCallback? = null
    val nativeBridge: GameNativeBridge by lazyFactory { GameNativeBridge() }

    // 为 true 时，暂停直接按停止处理
    private var pendingStop: Boolean = false

    /**
     * Shared by every GameEngine instance. start on any instance sees the last state
     * set by any of them.
     */
    companion object {
        private var lifecycleState: LifecycleState = LifecycleState.DESTROY
        private var lastHostInstanceId: String? = null
    }

    @MainThread
    override fun onCreateGame(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        savedInstanceState: Bundle?
    ) {
        // If the library cannot be loaded, nothing below runs, so lifecycleState keeps its old
        // value and gameActivity stays null.
        if (!loadNativeLibraries(activity)) {
            Logger.error(
                "tag_game_life_cycle",
                "onCreate, gameAppInfo:$gameAppInfo, activity:$activity, hostInstanceId:$hostInstanceId, load native libraries failed"
            )
            return
        }
        Logger.info(
            "tag_game_life_cycle",
            "onCreate, gameAppInfo:$gameAppInfo, activity:$activity, hostInstanceId:$hostInstanceId"
        )
        lastHostInstanceId = hostInstanceId
        GlobalObject.setActivity(activity)
        lifecycleState = LifecycleState.CREATE
        // Built directly around the host activity and application; the field keeps it for later
        // host callbacks and for releaseResources.
        val gameActivity = GameActivity(activity, application)
        this.gameActivity = gameActivity
        this.surfaceView = surfaceView
        nativeBridge.onCreateNative(activity, gameAppInfo.rootPath)
        gameActivity.onCreate(savedInstanceState)
        CocosHelper.init(activity)
        CanvasRenderingContext2DImpl.init(activity)
        // Touches on the surface go straight to the native side through the GameActivity's native
        // handle, and the native result decides whether the touch counts as consumed.
        surfaceView.setOnTouchListener { _, event ->
            gameActivity.onTouchEventNative(
                gameActivity.gameActivityNativeHandle,
                event
            )
        }
        // Registers the GameActivity as a SurfaceHolder callback so it learns when the surface is
        // created, changed or destroyed; releaseResources removes this same instance.
        surfaceView.holder.addCallback(gameActivity)
        SDKWrapper.shared().init(activity)
    }

    @MainThread
    override fun onHostDestroy(hostInstanceId: String) {
        Logger.info(
            "tag_game_life_cycle",
            "onDestroy, newHostInstanceId:$hostInstanceId, lastHostInstanceId:$lastHostInstanceId"
        )
        // Set before releasing so a listener added from here on is let through at once.
        lifecycleState = LifecycleState.DESTROY
        releaseResources()
        lastHostInstanceId = null
        // The waiting caller from start is told only after everything is released, then dropped so
        // it is not called twice.
        engineCallback?.onSuccess()
        engineCallback = null
    }

    @MainThread
    override fun onHostStart(hostInstanceId: String) {
        Logger.info("tag_game_life_cycle", "onStart, hostInstanceId:$hostInstanceId")
        gameActivity?.onStart()
        SDKWrapper.shared().onStart()
    }

    @MainThread
    override fun onHostStop(hostInstanceId: String) {
        Logger.info("tag_game_life_cycle", "onStop, hostInstanceId:$hostInstanceId")
        lifecycleState = LifecycleState.STOP
        dispatchStop()
    }

    /**
     * Returns false when no GameActivity exists, telling the host that the event was not handled.
     */
    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onGenericMotionEvent(event) ?: false
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return gameActivity?.onTouchEvent(event) ?: false
    }

    @MainThread
    override fun onHostResume(hostInstanceId: String) {
        Logger.info("tag_game_life_cycle", "onResume, hostInstanceId:$hostInstanceId")
        lifecycleState = LifecycleState.RESUME
        gameActivity?.onResume()
        // The audio focus listener is registered again only when focus was recorded as lost;
        // onWindowFocusChanged makes the same check when the window regains focus.
        if (CocosAudioFocusManager.isAudioFocusLoss()) {
            gameActivity?.let { CocosAudioFocusManager.registerAudioFocusListener(it) }
        }
        SDKWrapper.shared().onResume()
    }

    @MainThread
    override fun onHostPause(hostInstanceId: String) {
        Logger.info("tag_game_life_cycle", "onPause, hostInstanceId:$hostInstanceId")
        lifecycleState = LifecycleState.PAUSE
        if (pendingStop) {
            dispatchStop()
        } else {
            gameActivity?.onPause()
            SDKWrapper.shared().onPause()
        }
    }

    /**
     * DESTROY is also the initial state, so with no game running onSuccess fires at once;
     * otherwise onStart fires now and onSuccess follows from onHostDestroy. Example: after
     * onCreateGame the state is CREATE, so start stores the callback and calls onStart, and the
     * later destroy calls onSuccess.
     */
    fun start(listener: EngineCallback) {
        Logger.info("tag_game_life_cycle", "enterEngine")
        if (lifecycleState == LifecycleState.DESTROY) {
            listener.onSuccess()
        } else {
            engineCallback = listener
            listener.onStart()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        Logger.info("tag_game_life_cycle", "onConfigurationChanged")
        SDKWrapper.shared().onConfigurationChanged(newConfig)
        gameActivity?.onConfigurationChanged(newConfig)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        Logger.info("tag_game_life_cycle", "onWindowFocusChanged")
        gameActivity?.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            if (CocosAudioFocusManager.isAudioFocusLoss()) {
                gameActivity?.let { CocosAudioFocusManager.registerAudioFocusListener(it) }
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.info("tag_game_life_cycle", "onNewIntent")
        SDKWrapper.shared().onNewIntent(intent)
    }

    override fun onBackPressed() {
        SDKWrapper.shared().onBackPressed()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Logger.info("tag_game_life_cycle", "onSaveInstanceState")
        SDKWrapper.shared().onSaveInstanceState(outState)
        // 保存状态时将信息传递给 GameActivity
        gameActivity?.onSaveInstanceState(outState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        SDKWrapper.shared().onActivityResult(requestCode, resultCode, data)
    }

    override fun onTrimMemory(level: Int) {
        Logger.info("tag_game_life_cycle", "onTrimMemory, level:$level")
        // Every trim level, however mild, is reported to SDKWrapper as low memory; only the
        // GameActivity receives the actual level.
        SDKWrapper.shared().onLowMemory()
        gameActivity?.onTrimMemory(level)
    }

    /**
     * Returns false when the meta-data name is missing or empty, or when any Exception is thrown,
     * including the NullPointerException raised when the application has no meta-data Bundle.
     */
    fun loadNativeLibraries(activity: Activity): Boolean {
        return try {
            val activityInfo = activity.packageManager.getApplicationInfo(
                activity.packageName,
                PackageManager.GET_META_DATA
            )
            val libName = activityInfo.metaData.getString("android.app.lib_name")
            if (libName == null || libName.isEmpty()) {
                Logger.error(
                    "tag_game",
                    "onLoadNativeLibraries, can not find library, please config android.app.lib_name at AndroidManifest.xml"
                )
                return false
            }
            NativeLibLoader.loadLibrary(libName)
            activity.intent.putExtra("android.app.lib_name", libName)
            true
        } catch (e: Exception) {
            Logger.error("tag_game", "onLoadNativeLibraries, e:$e")
            false
        }
    }

    fun releaseResources() {
        // The surface callback is removed while gameActivity still points at the registered
        // instance, and the GameActivity is destroyed before both references are dropped. The
        // static Cocos helpers, SDKWrapper and the global activity are cleared last.
        surfaceView?.holder?.removeCallback(gameActivity)
        gameActivity?.onDestroy()
        surfaceView = null
        gameActivity = null
        CocosHelper.destroy()
        CocosLocalStorage.destroy()
        CanvasRenderingContext2DImpl.destroy()
        SDKWrapper.shared().onDestroy()
        GlobalObject.setActivity(null)
    }

    /**
     * Shared stop path for onHostStop and for the pendingStop branch of onHostPause.
     */
    fun dispatchStop() {
        gameActivity?.onStop()
        SDKWrapper.shared().onStop()
    }
}
