package com.lanlatix.alrivio.account.register

import android.os.Looper
import android.view.View
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.server.ServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The registration's gender step against the API server stand-in (localhost:8080). */
@RunWith(RobolectricTestRunner::class)
class GenderStepServerTest {

    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun `a new user who taps male is saved male`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        ServerProcess.start().use { server ->
            val phone = "+12025550177"
            val vm = LoginViewModel()
            var sent = false
            vm.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).observeForever { sent = true }
            await("the code") { sent }
            val code = server.codeFor(phone)
            vm.phoneVerifyCodeRegister(phone, code, "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
            await("the sign-in") { loginManager.isLoggedIn && ProfileModule.getSelfUserInfo() != null }

            val page = Robolectric.buildActivity(RegisterProfileActivity::class.java).setup().get()
            fun view(name: String) = page.findViewById<View>(page.resources.getIdentifier(name, "id", page.packageName))
            // Nothing is chosen yet: no check shown, finish off.
            assertFalse(view("male_checked_iv").isShown || view("female_checked_iv").isShown || view("finish_btn").isEnabled)
            view("male_click_area").performClick()
            assertTrue(view("male_checked_iv").isShown && !view("female_checked_iv").isShown && view("finish_btn").isEnabled)
            view("finish_btn").performClick()
            // What the server stores (user/getUserInfoByUid, asked with this session's token).
            fun stored() = okhttp3.OkHttpClient().newCall(okhttp3.Request.Builder().url("http://localhost:8080/user/getUserInfoByUid/${loginManager.getUid()}")
                .header("token", loginManager.token).build()).execute().use { com.google.gson.JsonParser.parseString(it.body!!.string()) }
                .asJsonObject.getAsJsonObject("data").get("gender").asInt
            await("the saved gender") { stored() != -1 }
            assertEquals(1, stored())
            // The session lives in a singleton that outlasts the test: the next tests start signed out.
            loginManager.logout(false)
        }
    }
}
