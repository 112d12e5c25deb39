/*
 * Checks that the home screen's room tab holds a RoomListFragment whose popular page is resumed.
 * Login is replaced for the test by an account service that wraps the module's inert service and
 * reports a logged-in user. The real service is put back even when an assertion fails.
 */
package com.lanlatix.alrivio.room.roomlist

import com.lanlatix.alrivio.testService
import androidx.fragment.app.Fragment
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.StartApp
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.room.roomlist.popular.PopularRoomListFragment
import com.lanlatix.alrivio.ui.home.HomeFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RoomListTabTest {

    /**
     * Walks the child fragment managers recursively, so the list has each fragment before its own
     * children, at every depth.
     */
    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    @Test
    fun `the home's room tab is the room list, opened on its popular page`() {
        // Logging in needs the server: the account module's inert service, saying logged in, stands in.
        val inert = AccountModule.createService()
        // Delegating with "by inert" forwards every member not overridden here to the inert
        // service. getService returns this wrapper, so callers that fetch the service through
        // getService also see isLoggedIn as true.
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        try {
            // The launcher start gives the activities it went through; the last MainActivity among
            // them is the one whose home fragment is inspected.
            val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
            val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
            val roomList = home.descendants().filterIsInstance<RoomListFragment>().firstOrNull()
            assertNotNull("no RoomListFragment under the home: ${home.descendants()}", roomList)
            // isResumed tells the popular page that is on screen apart from any popular page that
            // exists but is not resumed.
            assertTrue(roomList!!.descendants().any { it is PopularRoomListFragment && it.isResumed })
        } finally {
            // Restores the inert service so later tests do not inherit a logged-in account.
            AccountModule.testService = inert
        }
    }
}
