/*
 * Checks that the penalty route opens the penalty activity, that the activity keeps the
 * remaining-count extra of 3, and that its operations list has entries once the main looper has
 * run.
 */
package com.lanlatix.alrivio.superadmin

import android.os.Looper
import com.lanlatix.alrivio.superadmin.userpenalty.UserPenaltyActivity
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserPenaltyRouteTest {
    @Test
    fun `the penalty route opens the form with its operations and keeps the remaining count`() {
        val app = RuntimeEnvironment.getApplication()
        // navigate only records the intent in Robolectric; the next line builds the activity from
        // that recorded intent.
        Router.open(app, "/super_admin/user_penalty").withInt("extra_remain_penalty_count", 3).navigate()
        val activity = Robolectric.buildActivity(UserPenaltyActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // Runs the work posted during setup before the count and the operations are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, activity.remainingPenaltyCount)
        assertTrue(activity.punishmentOperationsAdapter.items.isNotEmpty())
    }
}
