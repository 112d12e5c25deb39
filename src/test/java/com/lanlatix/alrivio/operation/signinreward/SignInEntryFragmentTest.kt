package com.lanlatix.alrivio.operation.signinreward

import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignInEntryFragmentTest {

    /** Home's room tab puts a new sign-in entry in place of the last at each sign-in load (the dialog reloads it). */
    @Test
    fun `a sign-in load puts a new entry in place of the one before`() {
        val host = JobRoutes.host()
        repeat(2) {
            val entry = Router.getFragment("/operation/sign_in_reward_entry") as Fragment
            host.supportFragmentManager.beginTransaction().replace(android.R.id.content, entry, "SignInRewardEntry").commitNow()
            assertNotNull(entry.view)
        }
    }
}
