/*
 * Opens /guard through the router for user 42 and checks the rank board it shows. A dynamic proxy
 * of CpProtectApi answers cpProtectRankBoard with five parsed guardians and records the uid it was
 * asked for. An activity lifecycle hook puts that proxy into GuardActivity's GuardViewModel before
 * the activity is created. The intent the router started builds the activity, and the main looper
 * is then idled. Last, the test reads the page's uid, the three header slots and the adapter's
 * remaining rows.
 */
package com.lanlatix.alrivio.couple.activity

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import app.backpack.GuardianListResponse
import app.net.ApiResponse
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.viewmodel.CoupleViewModelFactory
import com.lanlatix.alrivio.couple.viewmodel.GuardViewModel
import com.lanlatix.alrivio.module.couple.data.GuardListUserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import couple.api.CpProtectApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * `/guard` (the couple tab's supporter title, the love house's guard confirm) lists a user's guardians as
 * user/cpProtectRankBoard answers them: the first three in the header, the rest in the list.
 */
@RunWith(RobolectricTestRunner::class)
class GuardRouteTest {

    @Test
    fun `the guard page lists the guardians of the user it is opened for`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // Five guardians with uid and rank 1 to 5 and score 600 - 100 × n, so guardian 1 scores
        // 500 and guardian 5 scores 100.
        val guardians = (1..5).joinToString(",") { """{"uid":$it,"name":"Guard $it","rank":$it,"score":${600 - it * 100}}""" }
        // The TypeToken carries the full generic type ApiResponse<GuardianListResponse>, which a
        // plain class literal would lose to erasure.
        val response: ApiResponse<*> = Gson().fromJson("""{"code":0,"data":{"guardians":[$guardians]}}""",
            object : TypeToken<ApiResponse<GuardianListResponse>>() {}.type)
        // Stays 0 unless the board is asked for, so the later check for 42 shows that the request
        // carried the page's uid.
        var askedFor = 0L
        val api = Proxy.newProxyInstance(CpProtectApi::class.java.classLoader, arrayOf(CpProtectApi::class.java)) { _, method, args ->
            if (method.name == "cpProtectRankBoard") {
                // The first argument is the request object, and its uid is the user the page asked
                // about.
                askedFor = (args[0] as app.backpack.GuardianRequest).uid
                Resource.Success(response)
            } else Resource.Failure(CommonDataNullError())
        }
        // The board's service answers in-process: set on the page's view model before the page asks.
        val hook = object : Application.ActivityLifecycleCallbacks {
            // Called before the activity's onCreate, so the service is replaced before the page's
            // creation code can read it.
            override fun onActivityPreCreated(activity: Activity, savedInstanceState: Bundle?) {
                if (activity !is GuardActivity) return
                val viewModel = ViewModelProvider(activity, CoupleViewModelFactory())[GuardViewModel::class.java]
                // Replacing the delegate with lazyOf(api) makes each read of guardHttpService
                // return the proxy.
                GuardViewModel::class.java.getDeclaredField("guardHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            }
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        }
        app.registerActivityLifecycleCallbacks(hook)
        try {
            // The router only starts an intent, which Robolectric records instead of launching
            // anything.
            Router.build(app, "/guard").withLong("extra_cp_uid", 42L).start()
            // setup() takes the activity through create, start and resume, and the hook's
            // pre-create step runs as part of create.
            val page = Robolectric.buildActivity(GuardActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
            // Runs the work posted to the main looper, so the board's answer reaches the views
            // before the checks.
            shadowOf(Looper.getMainLooper()).idle()

            assertEquals(42L, page.profileUid)
            assertEquals(42L, askedFor)
            with(page.binding.layoutTopThree) {
                assertEquals(listOf("Guard 1", "Guard 2", "Guard 3"), listOf(tvNickname1, tvNickname2, tvNickname3).map { it.text.toString() })
                // Guardian 1's score: 600 - 100 = 500.
                assertEquals("500", tvValue1.text.toString())
            }
            val rows = (page.binding.guardList.adapter as MultiTypeListAdapter<*>).currentList
            // Only guardians 4 and 5 reach the list, because the first three stay in the header.
            assertEquals(listOf("Guard 4", "Guard 5"), rows.map { (it as GuardListUserInfo).name })
        } finally {
            // Runs even when an assertion fails, so the hook does not outlive this test in the
            // shared application.
            app.unregisterActivityLifecycleCallbacks(hook)
        }
    }
}
