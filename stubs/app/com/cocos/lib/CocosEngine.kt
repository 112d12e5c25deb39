/*
 * Stand-in for the Cocos Creator engine's Java layer (com.cocos.lib), a whole game engine whose
 * native renderer and script runtime cannot run here and that no registry serves. Only the members
 * the app's GameEngine and GameBridgeFrame call: the engine's activity and helpers are kept and
 * released, game-thread work runs on one background thread, and messages to the script go nowhere
 * (there is no script runtime), so a caller's awaited answer ends in its own timeout; a script's message
 * to the app comes in through JsbBridge.callByScript, the entry the native runtime calls.
 */
package com.cocos.lib

import android.app.Activity
import android.content.Context
import android.media.AudioManager
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

object GlobalObject {
    private var current: Activity? = null

    @JvmStatic
    fun setActivity(activity: Activity?) {
        current = activity
    }

    @JvmStatic
    fun getActivity(): Activity? = current
}

object CocosHelper {
    private var gameThread: ExecutorService? = null

    @JvmStatic
    fun init(activity: Activity) {
        if (gameThread == null) gameThread = Executors.newSingleThreadExecutor()
    }

    @JvmStatic
    fun runOnGameThread(runnable: Runnable) {
        (gameThread ?: Executors.newSingleThreadExecutor().also { gameThread = it }).execute(runnable)
    }

    @JvmStatic
    fun destroy() {
        gameThread?.shutdown()
        gameThread = null
    }
}

object CanvasRenderingContext2DImpl {
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun destroy() {
        context = null
    }
}

object CocosLocalStorage {
    @JvmStatic
    fun destroy() {}
}

object CocosAudioFocusManager {
    @Volatile
    private var focusLoss = false

    private val listener = AudioManager.OnAudioFocusChangeListener { change ->
        focusLoss = change == AudioManager.AUDIOFOCUS_LOSS
    }

    @JvmStatic
    fun isAudioFocusLoss(): Boolean = focusLoss

    @JvmStatic
    fun registerAudioFocusListener(context: Context) {
        val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager ?: return
        @Suppress("DEPRECATION")
        val result = audioManager.requestAudioFocus(listener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN)
        focusLoss = result != AudioManager.AUDIOFOCUS_REQUEST_GRANTED
    }
}

object JsbBridge {
    interface ICallback {
        fun onScript(methodName: String?, data: String?)
    }

    @Volatile
    private var callback: ICallback? = null

    @JvmStatic
    fun setCallback(callback: ICallback?) {
        this.callback = callback
    }

    /** The engine's entry for a script's message to the app (the native runtime calls it). */
    @JvmStatic
    private fun callByScript(methodName: String?, data: String?) {
        callback?.onScript(methodName, data)
    }

    /** The script side would receive this; with no script runtime nothing answers. */
    @JvmStatic
    fun sendToScript(methodName: String, data: String?) {}
}
