/*
 * Opens the sound effect panel through its router path, with RoomSdkService installed as a proxy
 * whose member controller reports the user as neither owner nor admin and whose room session
 * answers null to everything. The test waits for the grid to lay out ten effects, taps the first,
 * and checks that the panel is no longer added and that no SoundEffectPanelDialog remains in the
 * host.
 */
package com.lanlatix.alrivio.room.soundeffect

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.room.control.RoomMemberController
import app.room.control.RoomSession
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.frame.router.Router
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SoundEffectPanelDialogTest {

    /** An implementation of [T] answering [answer] by method name (null: nothing / Unit). */
    private inline fun <reified T> answering(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T

    @Test
    fun `the play centre's sound effect route lists the ten effects, and a member without the right only closes it`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // isOwner and isAdmin both give false; every other member-controller method returns null.
        val members = answering<RoomMemberController<*>> { if (it == "isOwner" || it == "isAdmin") false else null }
        // No room joined (getRoomSession): the app-wide minimize manager reads it on each resumed page.
        val session = answering<RoomSession<*>> { null }
        // The proxy's type comes from install's parameter; it routes getMemberController and
        // getRoomSession and returns null for every other method.
        RoomSdkService.install(answering { if (it == "getMemberController") members else if (it == "getRoomSession") session else null })
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

        // RoomGamePanelFragment.showSoundEffectDialog opens it by this path.
        val panel = Router.getFragment("/music/sound_effect") as BaseDialogFragment
        panel.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        val grid = panel.requireView().findViewById<RecyclerView>(R.id.rv_sound_effect)
        // The grid's diff runs on the adapter's pool and posts its result to the main looper.
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            if (grid.childCount == 10) break
            Thread.sleep(20)
        }
        // Exactly ten effects must be shown once the loop ends.
        assertEquals(10, grid.childCount)

        // Without the owner or admin right, tapping an effect only closes the panel.
        grid.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(panel.isAdded)
        assertTrue(host.supportFragmentManager.fragments.none { it is SoundEffectPanelDialog })
    }
}
