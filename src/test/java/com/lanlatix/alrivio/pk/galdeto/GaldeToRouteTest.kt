/*
 * Opens the room team PK pages through their router paths against ServerApi, an in-memory
 * GaldeToApi that answers fixed JSON and records set-up requests. host() stores a GaldeToViewModel
 * built on a given GaldeToManager in the activity before any page exists, so the pages find this
 * instance. open() shows the dialog for room 42 and runs the main looper. The tests cover the
 * set-up submit, the rules page round trip, and the panel's buttons for a PK that is set up but
 * not started.
 */
package com.lanlatix.alrivio.pk.galdeto

import android.os.Bundle
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.net.ApiResponse
import app.pk.api.GaldeToApi
import app.pk.model.GaldeToSetupReq
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.pk.data.GaldeToInfo
import com.lanlatix.alrivio.module.pk.data.PKTeam
import com.lanlatix.alrivio.pk.R
import com.lanlatix.alrivio.pk.galdeto.dialog.GaldeToDialog
import com.lanlatix.alrivio.pk.galdeto.rules.GaldeToRulesFragment
import com.lanlatix.alrivio.pk.galdeto.setup.GaldeToSetupFragment
import com.lanlatix.alrivio.pk.viewmodel.GaldeToViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pkdata.PKSetting

@RunWith(RobolectricTestRunner::class)
class GaldeToRouteTest {

    /** The server's side of the team PK: durations of 5 and 10 minutes; set-ups are recorded. */
    private class ServerApi : GaldeToApi {
        /**
         * Each request passed to setUpGaldeTo is appended in call order; the first test compares
         * the whole list to one expected request.
         */
        val setUps = mutableListOf<GaldeToSetupReq>()
        /**
         * Reified T lets TypeToken capture ApiResponse<T>, so Gson parses data as T. Every reply
         * is wrapped in Resource.Success, and a reply of {} leaves data unset.
         */
        private inline fun <reified T> answer(json: String): Resource<ApiResponse<T>> =
            Resource.Success(Gson().fromJson(json, object : TypeToken<ApiResponse<T>>() {}.type))

        override suspend fun getGaldeToInfo(roomid: Long) = answer<GaldeToInfo>("{}")
        /**
         * These two durations give the two time rows the first test counts; the second row carries
         * 600.
         */
        override suspend fun getGaldeToConfig() = answer<PKSetting>("""{"data":{"durations":[300,600]}}""")
        override suspend fun startGaldeTo(req: GaldeToSetupReq) = answer<Any>("{}")
        override suspend fun cancelGaldeTo(req: GaldeToSetupReq) = answer<Any>("{}")
        override suspend fun setUpGaldeTo(req: GaldeToSetupReq): Resource<ApiResponse<Any>> {
            setUps += req
            return answer("{}")
        }
        override suspend fun getGaldeToRecords(roomId: Long) = answer<List<GaldeToInfo>>("""{"data":[]}""")
    }

    private fun host(manager: GaldeToManager): FragmentActivity {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The pages share the activity's team PK view model; this one talks to the stand-in server.
        ViewModelProvider(host, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GaldeToViewModel(manager) as T
        })[GaldeToViewModel::class.java]
        return host
    }

    private fun open(api: ServerApi): GaldeToDialog {
        val host = host(GaldeToManager(api))
        // Room id 42 under extra_room_id becomes the first field of the expected set-up request.
        // The cast gives access to BaseDialogFragment's show(FragmentManager).
        val dialog = Router.getFragment("/pk/room_pk", Bundle().apply { putLong("extra_room_id", 42L) }) as BaseDialogFragment
        dialog.show(host.supportFragmentManager)
        // Runs the queued work so the dialog's view and its first child page exist before the
        // caller looks them up.
        shadowOf(Looper.getMainLooper()).idle()
        return dialog as GaldeToDialog
    }

    @Test
    fun `the room PK route opens the setup, which sends the chosen time and teams`() {
        val api = ServerApi()
        val dialog = open(api)
        val setup = dialog.childFragmentManager.findFragmentById(R.id.fl_content)
        assertTrue(setup is GaldeToSetupFragment)
        val view = setup!!.requireView()
        val times = view.findViewById<ViewGroup>(R.id.ll_time)
        assertEquals(2, times.childCount)

        // The expected request below shows what these clicks choose: the second time row gives
        // 600, and the owner-team child at index 1 gives PKTeam.Blue, while the other team stays
        // Neither.
        times.getChildAt(1).findViewById<android.view.View>(R.id.btn_select).performClick()
        view.findViewById<ViewGroup>(R.id.ll_owner_team).getChildAt(1).performClick()
        view.findViewById<android.view.View>(R.id.btn_open).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf(GaldeToSetupReq(42L, 0L, 600, PKTeam.Blue.value, PKTeam.Neither.value)), api.setUps)
        // A successful set-up dismisses the dialog.
        assertFalse(dialog.isAdded)
    }

    @Test
    fun `the rules button opens the rules page and back returns to the setup`() {
        val dialog = open(ServerApi())
        // No looper idling follows these clicks, so the page in fl_content must already be swapped
        // when performClick returns.
        dialog.requireView().findViewById<android.view.View>(R.id.btn_rules).performClick()
        assertTrue(dialog.childFragmentManager.findFragmentById(R.id.fl_content) is GaldeToRulesFragment)
        dialog.requireView().findViewById<android.view.View>(R.id.btn_back).performClick()
        assertTrue(dialog.childFragmentManager.findFragmentById(R.id.fl_content) is GaldeToSetupFragment)
    }

    @Test
    fun `the room PK panel shows a PK set up by the owner as waiting to start`() {
        val manager = GaldeToManager(ServerApi())
        val host = host(manager)
        // The manager's state is set before the panel is created, so the panel's first render
        // already shows a set-up PK with status 0 owned by 42.
        manager.apply(GaldeToInfo(roomId = 1L, owner = 42L, time = 300, status = 0))
        // createPage returns null for an unknown path, and !! then fails the test; commitNow
        // attaches the panel synchronously under the activity's content view.
        val panel = Router.createPage("/pk/room_pk_panel")!!
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        // Only the owner may start it; this user sees it waiting.
        assertEquals(android.view.View.VISIBLE, panel.requireView().findViewById<android.view.View>(R.id.btn_ready).visibility)
        assertEquals(android.view.View.GONE, panel.requireView().findViewById<android.view.View>(R.id.btn_start).visibility)
    }
}
