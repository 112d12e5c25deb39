package v4

import android.app.Activity
import androidx.lifecycle.Lifecycle

/**
 * Runs a screen's setup steps one at a time, each in its own main-thread message posted to the
 * window's decor view, so a frame can be drawn between two steps. Steps stop once the owner's
 * lifecycle is destroyed; [start] again does nothing while steps are running.
 */
class DlManager(private val lifecycle: Lifecycle, private val steps: java.util.Queue<Runnable>) {

    private var running = false

    fun start(activity: Activity) {
        if (running) return
        running = true
        next(activity)
    }

    private fun next(activity: Activity) {
        activity.window.decorView.post {
            val step = if (lifecycle.currentState == Lifecycle.State.DESTROYED) null else steps.poll()
            if (step == null) {
                running = false
                return@post
            }
            step.run()
            next(activity)
        }
    }
}
