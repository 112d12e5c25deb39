/*
 * Checks that a logged-in, returning user's home shows the returning-user reward dialog. Before
 * the app starts, the account service is wrapped to report logged in and
 * HomeLocalService.backflowFlag is set to 1. Both are shared statics, so finally resets them.
 */
package com.lanlatix.alrivio.ui.home

import com.lanlatix.alrivio.testService
import com.lanlatix.alrivio.MainActivity
import com.lanlatix.alrivio.StartApp
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.account.IAccountService
import com.lanlatix.alrivio.operation.userreturn.dialog.UserReturnRewardDialog
import com.lanlatix.alrivio.ui.home.datasource.local.HomeLocalService
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HomePopupQueueTest {

    /** App start 6: a returning user's home offers the returning-user reward through the activity's pop-up queue, which shows it. */
    @Test
    fun `home queues and shows the returning-user reward`() {
        val inert = AccountModule.createService()
        AccountModule.testService = object : IAccountService by inert {
            override fun getService(): IAccountService = this
            override fun isLoggedIn(): Boolean = true
        }
        // A flag of 1 marks the user as returning for home; finally sets it back to null.
        HomeLocalService.backflowFlag = 1
        try {
            val main = StartApp.startFromLauncher().last { it is MainActivity } as MainActivity
            val home = main.supportFragmentManager.findFragmentByTag(HomeFragment.TAG) as HomeFragment
            // The dialog is looked up by its tag among home's child fragments, where the pop-up
            // queue adds it.
            assertTrue(home.childFragmentManager.findFragmentByTag("UserReturnRewardDialog") is UserReturnRewardDialog)
        } finally {
            HomeLocalService.backflowFlag = null
            AccountModule.testService = inert
        }
    }
}
