/*
 * Checks that creating a BaseActivity subclass calls onPreSetup before onPostSetup, using an
 * activity that records each hook call in order.
 */
package com.lanlatix.alrivio.commonui

import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BaseActivityTest {

    /**
     * calls is set in the constructor, so it exists before BaseActivity's creation code calls the
     * hooks.
     */
    class SetupHooksActivity : BaseActivity() {
        val calls = mutableListOf<String>()
        override fun onPreSetup() { calls.add("pre") }
        override fun onPostSetup() { calls.add("post") }
    }

    @Test
    fun `creating the activity runs the pre-setup hook before the post-setup hook`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val activity = Robolectric.buildActivity(SetupHooksActivity::class.java).setup().get()
        assertEquals(listOf("pre", "post"), activity.calls)
    }
}
