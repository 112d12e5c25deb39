/*
 * Launches the ring list activity through the class the router maps to RingListLauncher.ROUTE,
 * with ring 2 as the current ring in the intent. Before that, the shared storeManager's
 * StoreService delegate is replaced by a proxy whose getRingGoodsList returns two ring goods. The
 * test polls until the list adapter has items, then forces a measure and layout so view holders
 * exist for both rows. It checks that the in-use mark shows only on ring 2's row, taps ring 1, and
 * reads the activity's result code and the RingInfo in its result intent. The original store
 * service is restored after the test.
 */
package com.lanlatix.alrivio.couple.ringlist

import android.app.Activity
import android.os.Looper
import androidx.core.content.IntentCompat
import androidx.recyclerview.widget.RecyclerView
import app.net.ApiResponse
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanlatix.alrivio.couple.R
import com.lanlatix.alrivio.module.store.data.RingInfo
import com.lanlatix.alrivio.store.manager.StoreManager
import com.lanlatix.alrivio.store.manager.storeManager
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.router.Router
import couple.binding.ItemRingGoodsBinding
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import store.StoreService
import java.lang.reflect.Proxy

/** `/couple_ring_list` (the invitation card's ring pick): the store's rings, the current one marked; a tap answers the ring. */
@RunWith(RobolectricTestRunner::class)
class RingListActivityTest {
    /**
     * The field is taken from StoreManager and set on the shared storeManager instance, whose
     * original value is kept for restoring after the test.
     */
    private val serviceField = StoreManager::class.java.getDeclaredField("storeHttpService\$delegate").apply { isAccessible = true }
    private val manager = storeManager
    private val original = serviceField.get(manager)

    @After
    fun restore() = serviceField.set(manager, original)

    @Test
    fun `the rings are listed with the current one marked and a tap answers the tapped ring`() {
        // Two goods with ids 1 and 2, in that order, so row 0 is ring 1 and row 1 is ring 2.
        val response: ApiResponse<*> = Gson().fromJson("""{"code":0,"data":[{"id":1,"goodsType":3,"goldCoins":100,"previewUrl":"a.png",
            "dynamicResourceUrl":"a.svga","resUrl":"a.png"},{"id":2,"goodsType":3,"goldCoins":300,"previewUrl":"b.png",
            "dynamicResourceUrl":"b.svga","resUrl":"b.png"}]}""", object : TypeToken<ApiResponse<List<com.lanlatix.alrivio.module.store.data.StoreGoodsInfo>>>() {}.type)
        // Only getRingGoodsList succeeds; other StoreService calls return a Failure.
        val api = Proxy.newProxyInstance(StoreService::class.java.classLoader, arrayOf(StoreService::class.java)) { _, method, _ ->
            if (method.name == "getRingGoodsList") Resource.Success(response) else Resource.Failure(CommonDataNullError())
        }
        serviceField.set(manager, lazyOf(api))
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // findClass returns a nullable class, and the `!!` fails the test if no class is mapped to
        // the route.
        val intent = android.content.Intent().setClass(app, Router.findClass(RingListLauncher.ROUTE)!!)
            .putExtra(RingListLauncher.EXTRA_RING_INFO, RingInfo(2L, "b.png", "b.svga", false))
        val activity = Robolectric.buildActivity(RingListActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rv_ring)
        val end = System.currentTimeMillis() + 20_000
        // The adapter may be null or empty until the result arrives; the loop ends at the first
        // item or after 20 seconds.
        while ((list.adapter?.itemCount ?: 0) == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // measure(0, 0) passes UNSPECIFIED specs. Laying the list out at 1000 by 2000 lets
        // RecyclerView bind both rows, so findViewHolderForAdapterPosition returns a holder for
        // positions 0 and 1 rather than null.
        list.measure(0, 0)
        list.layout(0, 0, 1000, 2000)
        assertEquals(2, list.adapter!!.itemCount)
        val rows = (0 until 2).map { ItemRingGoodsBinding.bind(list.findViewHolderForAdapterPosition(it)!!.itemView) }
        // Ring 1's row shows no mark and ring 2's row shows it: [false, true].
        assertEquals(listOf(false, true), rows.map { it.goodsUsingIv.visibility == android.view.View.VISIBLE })

        // The click is checked at once with no looper drain, so the activity must set its result
        // within the click.
        rows[0].root.performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // IntentCompat reads the typed parcelable on every API level; the tapped row's id, 1, must
        // come back.
        assertEquals(1L, IntentCompat.getParcelableExtra(shadowOf(activity).resultIntent, RingListLauncher.EXTRA_RING_INFO, RingInfo::class.java)?.id)
    }
}
