/*
 * Shows SuperGiftEnergyBoxDialog in a host activity and checks that it cannot be cancelled. It
 * also checks that tapping the check view calls the first callback once and removes the dialog.
 * Pending transactions are run and the main looper idled after showing and again after the click,
 * so the view exists and the dismissal has taken effect before the asserts.
 */
package com.lanlatix.alrivio.module.operation.supergift

import android.os.Looper
import android.view.View
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SuperGiftEnergyBoxDialogTest {

    /** The energy box notice home shows on its anchor message runs "check" once and closes; back does not close it. */
    @Test
    fun `the energy box notice checks and closes`() {
        val host = JobRoutes.host()
        var checks = 0
        // The first lambda counts checks; the second does nothing in this test.
        val dialog = SuperGiftEnergyBoxDialog.newInstance({ checks++ }, {})
        dialog.show(host.supportFragmentManager)
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isCancelable)

        dialog.requireView().findViewById<View>(R.id.tv_super_gift_check).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, checks)
        assertFalse(dialog.isAdded)
    }
}
