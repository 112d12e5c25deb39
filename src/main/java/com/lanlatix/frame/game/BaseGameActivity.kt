/*
 * Implements GameLifecycle by delegation: each override hands its arguments to gameEngine and, for
 * the two motion-event methods, returns the engine's answer, so all behaviour lives in the engine.
 * The calls come from whatever hosts this object; the five host lifecycle and creation methods
 * carry @MainThread, so their callers must be on the main thread.
 */
package com.lanlatix.frame.game

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MotionEvent
import android.view.SurfaceView
import androidx.annotation.MainThread
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel

/**
 * Forwards every lifecycle, input and system callback unchanged to gameEngine. This class keeps
 * no state of its own.
 */
abstract class BaseGameActivity : BaseViewModel(), GameLifecycle {

    @MainThread
    override fun onHostResume(hostInstanceId: String) {
        gameEngine.onHostResume(hostInstanceId)
    }

    @MainThread
    override fun onHostPause(hostInstanceId: String) {
        gameEngine.onHostPause(hostInstanceId)
    }

    @MainThread
    override fun onHostDestroy(hostInstanceId: String) {
        gameEngine.onHostDestroy(hostInstanceId)
    }

    /**
     * The Boolean is the engine's own result, so the engine decides whether a touch counts as
     * consumed; a null event is passed through as is.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return gameEngine.dispatchTouchEvent(event)
    }

    @MainThread
    override fun onHostStart(hostInstanceId: String) {
        gameEngine.onHostStart(hostInstanceId)
    }

    @MainThread
    override fun onHostStop(hostInstanceId: String) {
        gameEngine.onHostStop(hostInstanceId)
    }

    override fun dispatchGenericMotionEvent(event: MotionEvent?): Boolean {
        return gameEngine.dispatchGenericMotionEvent(event)
    }

    /**
     * bundle fills the engine's savedInstanceState parameter and may be null.
     */
    @MainThread
    override fun onCreateGame(
        gameAppInfo: GameAppInfo,
        application: Application,
        activity: Activity,
        hostInstanceId: String,
        surfaceView: SurfaceView,
        bundle: Bundle?
    ) {
        gameEngine.onCreateGame(
            gameAppInfo,
            application,
            activity,
            hostInstanceId,
            surfaceView,
            bundle
        )
    }

    /**
     * Named arguments keep the three values bound to the matching engine parameters even if their
     * order differs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        gameEngine.onActivityResult(
            requestCode = requestCode,
            resultCode = resultCode,
            data = data
        )
    }

    override fun onBackPressed() {
        gameEngine.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        gameEngine.onConfigurationChanged(newConfig)
    }

    override fun onNewIntent(intent: Intent?) {
        gameEngine.onNewIntent(intent)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        gameEngine.onSaveInstanceState(outState)
    }

    override fun onTrimMemory(level: Int) {
        gameEngine.onTrimMemory(level)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        gameEngine.onWindowFocusChanged(hasFocus)
    }
}
