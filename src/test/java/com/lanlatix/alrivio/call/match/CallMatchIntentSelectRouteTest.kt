/*
 * Tests the voice-match entry page and CallMatchViewModel over callMatchManager under Robolectric.
 * The first test opens the intent-select page by its route, picks female and taps match. It
 * expects CallMatchActivity to start with a free match and the gender to be stored in
 * CallMatchLocalService. The other two tests put, in place of callMatchManager's lazy
 * callMatchHttpService, a LocalApi built from a map of method names to replies. Each restores the
 * saved delegate in finally, so later tests see the earlier service.
 */
package com.lanlatix.alrivio.call.match

import android.os.Looper
import android.view.ViewGroup
import alrivio.call.ui.ActivityCallMatchIntentSelectBinding
import androidx.fragment.app.FragmentActivity
import com.google.firebase.FirebaseApp
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.call.constant.CallMatchNoFreeTimesError
import com.lanlatix.alrivio.call.match.manager.callMatchManager
import com.lanlatix.alrivio.call.match.viewmodel.CallMatchViewModel
import com.lanlatix.alrivio.module.wallet.data.CurrencyNotSufficientError
import com.lanlatix.frame.base.Resource
import lorsafen.LorsaFenApi
import com.lanlatix.alrivio.profile.data.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.call.match.datasource.local.CallMatchLocalService
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class CallMatchIntentSelectRouteTest {

    @Test
    fun `the voice match entry keeps the chosen gender and starts a free match`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // As the popular room list's voice match entry opens it (through the enter-game interceptor).
        assertTrue(Router.build(host, "/call/match/intent_select").start())
        shadowOf(Looper.getMainLooper()).idle()
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(CallMatchIntentSelectActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(CallMatchIntentSelectActivity::class.java, intent).setup().get()
        val binding = ActivityCallMatchIntentSelectBinding.bind(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        // Gender is picked before the match button is pressed.
        binding.contentLayout.femaleIcon.performClick()
        binding.contentLayout.matchBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val matching = shadowOf(page).nextStartedActivity
        assertEquals(CallMatchActivity::class.java.name, matching.component?.className)
        // The default true means a false result proves the extra was set, and set to false.
        assertEquals(false, matching.getBooleanExtra("extra_paid_match", true))
        assertEquals(Gender.FEMALE.gender, CallMatchLocalService.selectGender)
        // The selection page finishes itself once the match page has started.
        assertTrue(page.isFinishing)
    }

    /** A match start refused for its quota: too few coins for a paid match fails as such and leaves the free count; no free matches left sets it to 0. */
    @Test
    fun `a match start refused for too few coins keeps the free count, for no free matches sets it to 0`() {
        val manager = callMatchManager
        val field = manager.javaClass.getDeclaredField("callMatchHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        // serve swaps the whole service each time: getLorsafenChance always reports remainTimes 2,
        // and addVoiceMatching answers with the given string.
        fun serve(start: String) = field.set(manager, lazyOf(LocalApi.of(LorsaFenApi::class.java, mapOf(
            "getLorsafenChance" to """{"remainTimes":2,"isShow":true,"timeout":30,"interval":3,"coins":10}""",
            "addVoiceMatching" to start,
        ))))
        // A standalone store owns the view model; clear() in finally calls its onCleared.
        val store = ViewModelStore()
        try {
            serve("!518")
            val viewModel = ViewModelProvider(store, ViewModelProvider.NewInstanceFactory())[CallMatchViewModel::class.java]
            val counts = mutableListOf<Int>()
            // observeForever keeps every emitted free count in order.
            viewModel.freeTimesLiveData.observeForever { counts += it }
            viewModel.fetchRemainFreeMatchTimes()
            // The first emitted count is 2, from the chance reply.
            LocalApi.idleUntil { counts.isNotEmpty() }
            // Observes the LiveData that startMatching returns and idles until it emits; the
            // result is null if idleUntil returns with nothing emitted.
            fun start(paid: Boolean): Resource<Any>? {
                var result: Resource<Any>? = null
                viewModel.startMatching(paid).observeForever { result = it }
                LocalApi.idleUntil { result != null }
                return result
            }

            assertTrue((start(true) as Resource.Failure).error is CurrencyNotSufficientError)
            // Refused as a paid start, the free count is not emitted again and stays [2].
            assertEquals(listOf(2), counts)
            serve("!929")
            assertTrue((start(false) as Resource.Failure).error is CallMatchNoFreeTimesError)
            // Refused as a free start, the count drops to 0, appended after 2.
            assertEquals(listOf(2, 0), counts)
        } finally {
            store.clear()
            field.set(manager, original)
        }
    }

    @Test
    fun `a match config reply without its data fails instead of crashing`() {
        val manager = callMatchManager
        val field = manager.javaClass.getDeclaredField("callMatchHttpService\$delegate").apply { isAccessible = true }
        val original = field.get(manager)
        try {
            // getLorsafenChance answers with null data, and fetchConfig must return a
            // Resource.Failure rather than throw.
            field.set(manager, lazyOf(LocalApi.of(LorsaFenApi::class.java, mapOf("getLorsafenChance" to "null"))))
            assertTrue(runBlocking { manager.fetchConfig() } is Resource.Failure)
        } finally {
            field.set(manager, original)
        }
    }
}
