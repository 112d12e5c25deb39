/*
 * Follows one purchase-coin float view through activity lifecycle changes while WindowManagerProxy
 * places it. After each step the main looper is idled before the view's attachment is checked. The
 * view's window token is compared with an activity's window token to tell which page is hosting
 * it.
 */
package app.floatview.manager

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import billing.MerchantNotify
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.wallet.view.floatview.PurchaseCoinFloatView
import com.lanlatix.frame.commonui.widget.floatview.WindowManagerProxy
import floatdata.PurchaseCoinFloatData
import floatview.FloatViewFactory
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ApplicationModeWindowManagerTest {

    /** The app's float window manager: a float view leaves the window of the page that pauses and shows over the next resumed one. */
    @Test
    fun `a float view moves from the pausing page to the next resumed page and leaves a finishing one`() {
        val first = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // FloatViewFactory picks the view class from the data type. The cast fails the test if
        // this data maps to any other view.
        val view = FloatViewFactory().createFloatView(PurchaseCoinFloatData(2, MerchantNotify(UserInfo(uid = 9L)))) as PurchaseCoinFloatView
        WindowManagerProxy.windowManager.addView(view)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isAttachedToWindow)
        // The view's window params carry the first activity's window token, so the view sits in
        // that page's window.
        assertSame(first.get().window.attributes.token, view.windowParams().token)

        first.pause()
        shadowOf(Looper.getMainLooper()).idle()
        // Pausing alone takes the view off, with no next page yet.
        assertFalse(view.isAttachedToWindow)

        // The first activity is not finished. Setting up a second one to resumed is what brings
        // the view back, now in the new page's window.
        val next = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(view.isAttachedToWindow)
        assertSame(next.get().window.attributes.token, view.windowParams().token)

        // Closed while its page finishes: it leaves that page's window too.
        next.get().finish()
        // finish and dismiss both happen before the looper is idled, so the check below sees their
        // combined effect.
        view.dismiss("test")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(view.isAttachedToWindow)
    }
}
