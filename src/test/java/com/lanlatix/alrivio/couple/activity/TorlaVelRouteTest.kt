/*
 * Opens /love_house for user 42 through the router while an IntimacyApi proxy answers
 * getIntimacyInfo with a given cpList. It then checks which fragment fills R.id.fl and what the
 * card's name, intimacy and blessing views show. answerCouples must run before openLoveHouse,
 * because the activity loads during setup and the looper idle. The reflected delegate on the
 * shared coupleManager is restored after each test.
 */
package com.lanlatix.alrivio.couple.activity

import android.os.Looper
import android.view.View
import android.widget.TextView
import app.backpack.CpListResponse
import app.net.ApiResponse
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.couple.fragment.TorlaVelHasCoupleFragment
import com.lanlatix.alrivio.couple.fragment.TorlaVelNoCoupleFragment
import com.lanlatix.alrivio.couple.manager.coupleManager
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import couple.api.IntimacyApi
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy

/**
 * `/love_house` with a user (as the gift and jackpot dialogs open it): the user's couple, as
 * user/getIntimacyInfo answers it, fills the card and the couple page; without one the card offers
 * to add a partner and the invite page shows.
 */
@RunWith(RobolectricTestRunner::class)
class TorlaVelRouteTest {
    /**
     * Reached by reflection because coupleManager is shared across tests, and the value held
     * before any swap is kept for restore.
     */
    private val serviceField = coupleManager.javaClass.getDeclaredField("coupleHttpService\$delegate").apply { isAccessible = true }
    private val original = serviceField.get(coupleManager)

    @After
    fun restore() = serviceField.set(coupleManager, original)

    /** The couple service answers user/getIntimacyInfo with [cpList], and nothing else. */
    private fun answerCouples(cpList: String) {
        // cpList is pasted in raw, so "[]" gives an empty list rather than a missing one.
        val response: ApiResponse<*> = Gson().fromJson("""{"code":0,"data":{"cpList":$cpList}}""", object : TypeToken<ApiResponse<CpListResponse>>() {}.type)
        // Any method other than getIntimacyInfo gets a Failure.
        val api = Proxy.newProxyInstance(IntimacyApi::class.java.classLoader, arrayOf(IntimacyApi::class.java)) { _, method, _ ->
            if (method.name == "getIntimacyInfo") Resource.Success(response) else Resource.Failure(com.lanlatix.frame.base.CommonDataNullError())
        }
        serviceField.set(coupleManager, lazyOf(api))
    }

    private fun openLoveHouse(): TorlaVelActivity {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The uid goes in as the extra_cp_uid extra, which the first test expects back as the
        // activity's cpUid.
        Router.build(app, "/love_house").putExtra("extra_cp_uid", 42L).start()
        // Built from the router's recorded intent, so the extra reaches the activity.
        val activity = Robolectric.buildActivity(TorlaVelActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Lets the couple answer, handled on the main looper, reach the views before the checks.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `a user with a couple shows the couple on the card and the couple page`() {
        // One couple with intimacyValue 120, which the card is expected to show as the text "120".
        answerCouples("""[{"intimacyId":5,"cpUid":43,"cpName":"Mira","status":1,"level":2,"intimacyValue":120,"blessingValue":7}]""")
        val activity = openLoveHouse()
        assertEquals(42L, activity.cpUid)
        // With a couple, the has-couple fragment fills the container.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl) is TorlaVelHasCoupleFragment)
        assertEquals("Mira", activity.findViewById<TextView>(R.id.tv_love_house_right_name).text.toString())
        assertEquals("120", activity.findViewById<TextView>(R.id.tv_intimacy_value).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cl_intimacy_value_blessing).visibility)
    }

    @Test
    fun `a user without a couple gets the add partner card and the invite page`() {
        answerCouples("[]")
        val activity = openLoveHouse()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.fl) is TorlaVelNoCoupleFragment)
        // Without a couple, the name slot shows the couple_add string instead of a partner's name.
        assertEquals(activity.getString(R.string.couple_add), activity.findViewById<TextView>(R.id.tv_love_house_right_name).text.toString())
        // INVISIBLE rather than GONE: the view keeps its space in the layout.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.cl_intimacy_value_blessing).visibility)
    }
}
