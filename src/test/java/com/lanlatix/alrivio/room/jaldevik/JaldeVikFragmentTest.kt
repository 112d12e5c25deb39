/*
 * Robolectric tests that attach seat fragments to a bare FragmentActivity and check which seats
 * template ends up in the R.id.fragment_container_seats child container. setUp installs the room
 * SDK service before the activity is built. show adds a fragment, drains the main looper and
 * returns the child fragment in that container. The first test changes the template through the
 * activity-scoped RoomSeatViewModel. The last one swaps the game PK manager's lazy HTTP service
 * for a local answer table and puts the original back afterwards.
 */
package com.lanlatix.alrivio.room.jaldevik

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.pk.api.NorsaRaPkApi
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.room.data.MicSeatsTemplate
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex
import com.lanlatix.alrivio.pk.gamepk.manager.GamePKManager
import com.lanlatix.alrivio.pk.gamepk.manager.gamePKManager
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.jaldevik.column5.Column5SeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.defaults.DefaultSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.ludo.LudoDefaultSeatsTemplate
import com.lanlatix.alrivio.room.jaldevik.ludo.LudoJaldeVikFragment
import com.lanlatix.alrivio.room.jaldevik.ludo.NoDecorationDefaultMemberSeatView
import com.lanlatix.alrivio.room.jaldevik.viewmodel.RoomSeatViewModel
import com.lanlatix.alrivio.room.sdk.service.RoomSdkService
import com.lanlatix.alrivio.room.sdk.service.RoomSdkServiceImpl
import com.lanlatix.alrivio.room.sdk.supplier.AppSupplier
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class JaldeVikFragmentTest {
    /**
     * Set anew in setUp, so each test gets its own activity.
     */
    private lateinit var activity: FragmentActivity

    @Before
    fun setUp() {
        // BaseFragment.onResume logs to Crashlytics.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The room SDK as the room module installs it when it starts (RoomServiceImpl.init).
        RoomSdkService.install(RoomSdkServiceImpl(App.instance.mediaService, AppSupplier().getStatReporter()))
        // setup() takes the activity through create, start and resume, so fragments added later
        // come up straight away.
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /**
     * commitNow runs the fragment's own lifecycle at once, and idling then runs the work it posted
     * to the main looper before the lookup. Returns null if nothing sits in the container.
     */
    private fun show(fragment: Fragment): Fragment? {
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment.childFragmentManager.findFragmentById(R.id.fragment_container_seats)
    }

    @Test
    fun `the seat area shows the template that the seat view model picks`() {
        val seats = JaldeVikFragment()
        // No mic mode yet: the default template, owner, super mic and twelve seats.
        assertTrue(show(seats) is DefaultSeatsTemplate)
        // Finding MIC_12 shows that the default template laid out all twelve member seats.
        assertNotNull(seats.getSeatViewByIndex(MicIndex.MIC_12.index))

        // A 15 or 20 seat room: the five-column template.
        ViewModelProvider(activity)[RoomSeatViewModel::class.java].micSeatsTemplate.value = MicSeatsTemplate.Columns5
        // ViewModelProvider(activity) yields the activity-scoped instance, and the fragment must
        // watch that same instance for the change to reach it. The swap is only seen once the
        // looper runs its posted work.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(seats.childFragmentManager.findFragmentById(R.id.fragment_container_seats) is Column5SeatsTemplate)
        // MIC_20 is past the default template's twelve seats, so finding its view shows that the
        // five-column grid is in place.
        assertNotNull(seats.getSeatViewByIndex(MicIndex.MIC_20.index))
    }

    @Test
    fun `the ludo room's seat area shows the owner and seven plain seats`() {
        // The cast fails the test if the ludo fragment puts any other template in the container.
        val template = show(LudoJaldeVikFragment()) as LudoDefaultSeatsTemplate
        assertTrue(template.getSeatView(MicIndex.MIC_7) is NoDecorationDefaultMemberSeatView)
    }

    @Test
    fun `opening the seats leaves the room's running game PK running`() {
        // The cast reaches the concrete manager so that its private field can be swapped.
        val manager = gamePKManager as GamePKManager
        val asked = mutableListOf<String>()
        // gamePKHttpService$delegate is the backing field Kotlin makes for a by-lazy property.
        // Setting it to a lazyOf value replaces the service the manager calls.
        val api = manager.javaClass.getDeclaredField("gamePKHttpService\$delegate").apply { isAccessible = true }
        // Kept so the finally block can put the manager's own service back for later tests.
        val served = api.get(manager)
        // LocalApi answers getPkInfo and closePk with the JSON given and fills asked with the
        // calls made, which is what the closePk check reads.
        api.set(manager, lazyOf(LocalApi.of(NorsaRaPkApi::class.java, mapOf(
            "getPkInfo" to """{"pkGameId":"p1","type":8,"state":1,"leftTime":120,"backgroundUrl":""}""",
            "closePk" to """{"pkGameId":"p1","type":8,"state":3}"""), asked)))
        try {
            // Loads the PK info so the manager holds a running game PK before the seats open.
            runBlocking { manager.getGamePKInfo(1L) }
            // The seats load (loadData): the charm PK and the game PK are shown as they stand.
            show(JaldeVikFragment())
            // Together with the next check: the PK still counts as running, and no close request
            // went out while the seats loaded.
            assertTrue(manager.isPKRunning())
            assertFalse("closePk" in asked)
        } finally {
            // Closes the PK so the shared manager doesn't carry it into other tests. This runs
            // before the delegate is restored, so it is answered locally.
            runBlocking { manager.closeGamePK() }
            api.set(manager, served)
        }
    }
}
