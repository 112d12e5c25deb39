package com.lanlatix.alrivio.server

import android.os.Looper
import androidx.lifecycle.LiveData
import com.lanlatix.alrivio.account.login.LoginActivity
import com.lanlatix.alrivio.account.login.data.GetVerifyCodeReason
import com.lanlatix.alrivio.account.login.data.LoginResult
import com.lanlatix.alrivio.account.login.manager.loginManager
import com.lanlatix.alrivio.account.login.viewmodel.LoginViewModel
import com.lanlatix.alrivio.account.stat.AccountLoginStatEvent
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.Resource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The core jobs through the app's own code against the API server stand-in (a separate process on localhost:8080). */
@RunWith(RobolectricTestRunner::class)
class CoreServerTest {

    /** Lets the main looper and the network threads run until [done] holds (up to 20 s). */
    private fun await(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun <T> LiveData<T>.collect(): MutableList<T> = mutableListOf<T>().also { list -> observeForever { list.add(it) } }

    /** The phone sign-up as VerifyCodeActivity does it: the code sent by SMS (read from the server's log) is typed in. */
    private fun signInByCode(server: ServerProcess, phone: String): List<Resource<LoginResult>> {
        val vm = LoginViewModel()
        val sent = vm.phoneVerifyCode(phone, GetVerifyCodeReason.REGISTER).collect()
        await("the code") { sent.isNotEmpty() }
        assertTrue("the code was sent: $sent", sent.single() is Resource.Success)
        val code = server.codeFor(phone)
        val results = vm.registerResult.collect()
        val wrong = if (code == "111111") "222222" else "111111"
        vm.phoneVerifyCodeRegister(phone, wrong, "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        await("the refusal") { results.size == 1 }
        vm.phoneVerifyCodeRegister(phone, code, "US", AccountLoginStatEvent.Reason.REGISTER, 0, 0)
        await("the sign-in") { results.size == 2 }
        return results
    }

    @Test
    fun `phone sign-in by code refuses a wrong code and signs a new user in`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use { server ->
            val (refused, signedIn) = signInByCode(server, "+12025550123")
            assertEquals(ServerCode.INVALID_VERIFY_CODE.code, (refused as Resource.Failure).error.serverCode)
            val result = (signedIn as Resource.Success).data
            assertTrue(loginManager.isLoggedIn)
            assertEquals(result.userInfo.uid, loginManager.getUid())
            // A new user registers next (gender not chosen yet).
            assertEquals(-1, result.userInfo.gender)
            // The session lives in a singleton that outlasts the test: the next tests start signed out.
            loginManager.logout(false)
        }
    }

    @Test
    fun `sign-out from the settings goes back to the login screen`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use { server ->
            signInByCode(server, "+12025550124")
            assertTrue(loginManager.isLoggedIn)
            val app = RuntimeEnvironment.getApplication()
            while (shadowOf(app).nextStartedActivity != null) Unit
            // What the settings' sign-out dialog does on OK.
            AccountModule.onLogout()
            shadowOf(Looper.getMainLooper()).idle()
            assertFalse(loginManager.isLoggedIn)
            assertEquals(LoginActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        }
    }
}
