/*
 * Robolectric tests that open the mic grab page from its router path inside a bare
 * FragmentActivity and check what it shows in each game status. openPage initialises Firebase,
 * installs the room SDK with a media service whose local mute call does nothing, hosts the
 * fragment and drains the main looper. The stage tests then feed a room game snapshot to the
 * shared manager. They drain the manager's handler looper and then the main looper before reading
 * the views.
 */
package com.lanlatix.alrivio.eldevia

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.eldevia.manager.EldeViaManager
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.frame.media.MediaService2
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EldeViaRouteTest {

    private fun openPage(): EldeViaFragment {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK as the room module installs it (other tests may leave a stand-in installed).
        // The RTC engine is a device (its native code does not load here): the mic the prepare stage opens goes nowhere.
        val media = object : MediaService2 by App.instance.mediaService {
            // Only this call is overridden: every other MediaService2 call is delegated to the
            // app's own media service.
            override fun muteLocalAudioStream(mute: Boolean) = Unit
        }
        // The SDK is installed before the page is created, so the page meets this SDK and not one
        // an earlier test left in place.
        RoomSdkService.install(RoomSdkServiceImpl(media, AppSupplier().getStatReporter()))
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the mic grab room hosts it: Router.getFragment("/eldevia").
        val page = Router.getFragment("/eldevia") as EldeViaFragment
        // commitNow attaches the fragment at once, so requireView works as soon as openPage
        // returns; the idle after it runs work the page posted.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return page
    }

    @Test
    fun `the eldevia route gives the mic grab page, which shows its stage and toolbar`() {
        val view = openPage().requireView()
        assertTrue(view.findViewById<View>(R.id.iv_stage).isShown)
        assertTrue(view.findViewById<View>(R.id.top_bar_layout).isShown)
    }

    @Test
    fun `in the prepare stage a user off the seats is offered to sit and prepare, no health shown yet`() {
        val view = openPage().requireView()
        // The cast gives the test initialize and handler, which it needs to push a snapshot and
        // drain the looper it is handled on.
        val manager = getEldeViaManager() as EldeViaManager
        // Status 1 is the snapshot this test treats as the prepare stage; there are no seats or
        // users in it, so the current user is off the seats.
        manager.initialize("""{"gameId":"g1","roomId":7,"status":1}""", 100L)
        // The order matters: the manager's looper first handles the snapshot, then the main looper
        // runs whatever that left for the views.
        shadowOf(manager.handler.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(view.findViewById<View>(R.id.cl_player).isShown)
        val button = view.findViewById<TextView>(R.id.btn_op)
        assertEquals(view.context.getString(R.string.mic_grab_sit_and_prepare), button.text.toString())
        assertTrue(button.isEnabled)
        // The player's own health panel stays hidden until the game is past preparing.
        assertFalse(view.findViewById<View>(R.id.cl_my_health).isShown)
    }

    @Test
    fun `a grab result with a leader but nobody who grabbed the mic shows no singer lyrics`() {
        val view = openPage().requireView()
        val manager = getEldeViaManager() as EldeViaManager
        // Status 7 with a leaderUid but no user who grabbed the mic, the case in the test name.
        manager.initialize("""{"gameId":"g1","roomId":7,"status":7,"leaderUid":5}""", 100L)
        shadowOf(manager.handler.looper).idle()
        shadowOf(Looper.getMainLooper()).idle()

        // assertNotEquals lets the lyric list be either GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, view.findViewById<View>(R.id.rv_lyric).visibility)
    }
}
