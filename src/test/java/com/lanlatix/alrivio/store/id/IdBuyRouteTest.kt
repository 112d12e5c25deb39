/*
 * Shows the buy-ID sheet by route as a renewal for ID 8888 with two prices and checks the rows it
 * draws. The first row starts selected and shows no discount label. The second shows its coin
 * price and a 20% label, and tapping it moves the selection to it.
 */
package com.lanlatix.alrivio.store.id

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.widget.BottomDialogFragment
import com.lanlatix.alrivio.store.R
import com.lanlatix.alrivio.store.data.GoodIdInfo
import com.lanlatix.alrivio.store.data.GoodIdPrice
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class IdBuyRouteTest {

    @Test
    fun theBuyIdRouteListsThePricesAndATapPicksOne() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Thirty days in milliseconds, the duration unit of the prices below.
        val month = TimeUnit.DAYS.toMillis(30)
        // Two prices for ID 8888: 100 coins for one month at discount 100, and 240 coins for three
        // months at discount 80.
        val info = GoodIdInfo(8888L, listOf(GoodIdPrice(1L, 100, month, 100), GoodIdPrice(2L, 240, 3 * month, 80)))
        // As the my-ID page's renew button opens it.
        val dialog = Router.getFragment("/buy_id") as BottomDialogFragment
        dialog.arguments = Bundle().apply {
            putParcelable("extra_good_id_info", info)
            putBoolean("extra_is_renew", true)
        }
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        val list = dialog.requireView().findViewById<RecyclerView>(R.id.discount_list)
        // Measure with 0 gives UNSPECIFIED specs, and the layout lets the list create both rows as
        // children.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertEquals(2, list.childCount)
        val second = list.getChildAt(1)
        assertEquals("240", second.findViewById<TextView>(R.id.gold_coins).text.toString())
        // The row with discount 80 shows 20% as its off label.
        assertEquals("20%", second.findViewById<TextView>(R.id.off_percent).text.toString())
        // The row with discount 100 hides its off label entirely.
        assertEquals(View.GONE, list.getChildAt(0).findViewById<View>(R.id.off_layout).visibility)
        assertTrue(list.getChildAt(0).isSelected)

        second.performClick()
        // Laid out again so the rows rebound after the tap report the new selection.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        assertTrue(list.getChildAt(1).isSelected && !list.getChildAt(0).isSelected)
    }
}
