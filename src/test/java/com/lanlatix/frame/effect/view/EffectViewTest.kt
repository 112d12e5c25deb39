/*
 * Drives an EffectView with fake item views that record each play and keep the callback the view
 * hands them. Each test adds Info effects and then either completes one through that callback,
 * stops the view, or runs the main looper past a timeout. The assertions check which effects
 * played, which Info callbacks fired, the queue size and the child count. events and played are
 * fresh for each test and shared by both inner classes.
 */
package com.lanlatix.frame.effect.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import effectcallback.EffectCallback
import effectinfo.BaseEffectInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** EffectView plays queued effects one at a time and moves on when one ends, is stopped or times out. */
@RunWith(RobolectricTestRunner::class)
class EffectViewTest {
    private val events = ArrayList<String>()
    private val played = ArrayList<ItemView>()

    /**
     * Inner, so it can append to the test's played list; play keeps the callback so that a test
     * can end the effect as a player would.
     */
    inner class ItemView(context: Context) : FrameLayout(context), EffectView2 {
        var callback: EffectCallback? = null
        lateinit var name: String

        override fun play(info: BaseEffectInfo<out EffectView2>?, callback: EffectCallback?) {
            // The name is taken from the info's path; a null info throws here.
            name = info!!.path
            this.callback = callback
            played.add(this)
        }

        override fun stop() {}
        override fun pause() {}
        override fun setVisibility(visible: Boolean) {}
        override fun isVisibility() = true
        override fun addToParent(parent: ViewGroup, params: ViewGroup.LayoutParams) = parent.addView(this, params)
        override fun removeFromParent(parent: ViewGroup) = parent.removeView(this)
    }

    /**
     * Its callback writes "<path> complete" or "<path> cancel" into events, the record the
     * assertions compare; timeoutMS defaults to 0.
     */
    inner class Info(override val path: String, override val timeoutMS: Long = 0) : BaseEffectInfo<ItemView>() {
        override val callback = object : EffectCallback {
            override fun onComplete() { events.add("$path complete") }
            override fun onCancel() { events.add("$path cancel") }
        }

        override fun createView(ctx: Context, attrs: AttributeSet?, defStyleAttr: Int) = ItemView(ctx)
    }

    private val view = EffectView(RuntimeEnvironment.getApplication())

    @Test
    fun `effects play in turn and the next starts when one completes`() {
        view.addEffect(Info("a"))
        view.addEffect(Info("b"))
        assertEquals(listOf("a"), played.map { it.name })
        // size counts both the playing effect and the waiting one.
        assertEquals(2, view.size)
        played[0].callback!!.onComplete()
        // A second answer of the finished effect is not told again.
        played[0].callback!!.onComplete()
        assertEquals(listOf("a", "b"), played.map { it.name })
        assertEquals(listOf("a complete"), events)
        // Only b's view is left as a child: a's view was removed when it completed.
        assertEquals(1, view.childCount)
    }

    @Test
    fun `stop cancels the playing and the waiting effects`() {
        view.addEffect(Info("a"))
        view.addEffect(Info("b"))
        view.stop()
        // Both are cancelled in queue order, the playing one first.
        assertEquals(listOf("a cancel", "b cancel"), events)
        assertEquals(0, view.size)
        assertEquals(0, view.childCount)
    }

    @Test
    fun `an effect that outlives its timeout is cancelled`() {
        view.addEffect(Info("a", timeoutMS = 1000))
        view.addEffect(Info("b"))
        // Advancing 1001 ms passes a's 1000 ms timeout; b then plays and is not cancelled.
        ShadowLooper.idleMainLooper(1001, TimeUnit.MILLISECONDS)
        assertEquals(listOf("a cancel"), events)
        assertEquals(listOf("a", "b"), played.map { it.name })
    }
}
