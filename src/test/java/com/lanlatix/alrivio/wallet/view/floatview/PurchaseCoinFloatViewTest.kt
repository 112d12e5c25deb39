/*
 * Builds the buy-coins float view through FloatViewFactory from a PurchaseCoinFloatData and adds
 * it through WindowManagerProxy over the screen JobRoutes.host puts in front. It checks that the
 * view is attached and visible, then that its close button detaches it. The main looper is idled
 * after each step so the window work posted by the add and the close runs first.
 */
package com.lanlatix.alrivio.wallet.view.floatview

import android.os.Looper
import android.view.View
import billing.MerchantNotify
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import floatdata.PurchaseCoinFloatData
import floatview.FloatViewFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PurchaseCoinFloatViewTest {

    /** A merchant push's "buy coins" bar shows over the current screen (as WalletManager adds it) and closes on its button. */
    @Test
    fun `the buy coins bar shows over the screen and closes`() {
        JobRoutes.host()
        // The cast fails the test if the factory builds another view type for this data.
        val view = FloatViewFactory().createFloatView(PurchaseCoinFloatData(2, MerchantNotify(UserInfo(uid = 9L)))) as PurchaseCoinFloatView
        WindowManagerProxy.windowManager.addView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isAttachedToWindow)
        assertTrue(view.visibility == View.VISIBLE)

        view.findViewById<View>(R.id.close_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow)
    }
}
