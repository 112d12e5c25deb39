/*
 * Opens the store by route and shows the ring review dialog by route, each from a plain
 * FragmentActivity host made in setUp. The first test takes the Intent the router starts, builds
 * StoreActivity from it and checks the type store and its shown goods page. With no store server
 * answering, the list ends with a single network-error row. The second test shows the ring review
 * with only an image URL and checks that the image view is visible.
 */
package com.lanlatix.alrivio.store

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.store.ring.RingReviewDialog
import com.lanlatix.frame.router.Router
import com.lanlatix.alrivio.store.data.StoreListErrorEmptyType
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import storeitem.StoreListErrorItem
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StoreRouteTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // Each test gets a new resumed host for the router to start from and for dialogs to attach
        // to.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun `the store route opens the type store on its goods list`() {
        // The profile's and the me page's store entries open it this way.
        assertTrue(Router.build(host, "/store").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(StoreActivity::class.java.name, intent.component?.className)

        val store = Robolectric.buildActivity(StoreActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val typeStore = store.supportFragmentManager.fragments.filterIsInstance<TypeStoreFragment>().first { it.isResumed }
        // The normal store: cars, frames, themes and ids.
        assertEquals(4, typeStore.storePageCount)
        val goods = typeStore.childFragmentManager.fragments.filterIsInstance<StoreFragment>().single { it.isResumed }
        val list = goods.requireView().findViewById<RecyclerView>(R.id.good_list)
        // No store server answers here: the cars page's load fails and the list shows its network-error row.
        val rows = list.adapter as MultiTypeListAdapter<*>
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.currentList.isEmpty() && System.currentTimeMillis() < deadline) {
            // idleFor advances the main looper's clock by 100 ms each pass, so delayed main-thread
            // tasks also run while the load fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // `single` requires exactly one row, and that row must be an error item of type NetError.
        assertEquals(StoreListErrorEmptyType.NetError, (rows.currentList.single() as StoreListErrorItem).type)
    }

    @Test
    fun `a ring row's review route shows the ring's image`() {
        // The profile's ring rows open the review this way.
        val dialog = Router.getFragment("/ring_review") as BaseDialogFragment
        // The animation URL is empty and only the image URL is set, and the image view is expected
        // to be shown.
        dialog.arguments = bundleOf("extra_dynamic_url" to "", "extra_resource_url" to "https://cdn.example/ring.png")
        dialog.show(host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()

        // The route must yield a RingReviewDialog, and only after it has reached resumed.
        assertTrue(dialog is RingReviewDialog && dialog.isResumed)
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.iv_img).visibility)
    }
}
