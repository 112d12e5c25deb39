/*
 * Opens the room create screen through its router path and binds its layout. It then checks the
 * name counter, and the toast shown when create is tapped with a name but no cover.
 */
package com.lanlatix.alrivio.room.create

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import app.room.binding.RoomCreateBinding
import com.google.firebase.FirebaseApp
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RoomCreateRouteTest {

    @Test
    fun `the room list's create route shows the form, counts the name and asks for a cover before creating`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // RoomListFragment's create button opens it by this path.
        Router.build(app, "/room_create").start()
        val activity = Robolectric.buildActivity(RoomCreateActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The inflated create layout is the first child of the content view, so the generated
        // binding binds to it.
        val binding = RoomCreateBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        binding.nameEdit.setText("Abc")
        // Once a name is typed, the pen icon is hidden.
        assertEquals(View.GONE, binding.nameEditPenIcon.visibility)
        assertEquals("Name edit num: 3", binding.nameEditNum.text.toString())

        // A name without a cover: nothing is sent, the cover is asked for.
        binding.createButton.performClick()
        // Runs the posted work so the toast exists before its text is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Create cover empty", ShadowToast.getTextOfLatestToast())
    }
}
