/*
 * Exercises the medal wall end to end, and separately one of its layout managers, under
 * Robolectric. The first test answers medal requests from a local HttpServer and starts the wall
 * through the /medal route. Before setup starts loading, it swaps the view model's private lazy
 * MedalApi for one aimed at that server. idleUntil then alternates main-looper runs with short
 * waits until the screen reaches the expected state. The second test drives MedalGridLayoutManger
 * alone with a stub adapter to check the relayout after a removal.
 */
package com.lanlatix.alrivio.medal

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lanlatix.alrivio.medal.adapter.MedalGridLayoutManger
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.lanlatix.alrivio.medal.databinding.ActivityMedalBinding
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import converter.ProtocolConverterFactory
import databinding.LayoutMedalListItemBinding
import medal2.MedalApi
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MedalRouteTest {

    /** Idles the main looper until [done], waiting on the local server's answers in between (20 s at most). */
    private fun idleUntil(tick: CountDownLatch, done: () -> Boolean) {
        // Sets a 20 s deadline; the loop stops as soon as done returns true.
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waits 10 ms, or returns at once after the save latch opens, so server and network
            // threads progress between looper runs.
            tick.await(10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Builds one medal's JSON; only id, type, status and createTime vary, and the name is "Medal"
     * plus the id.
     */
    private fun medal(id: Long, type: Long, status: Int, createTime: Long) =
        """{"medalId":$id,"type":$type,"name":"Medal $id","desc":"","url":"","dynamicUrl":"","level":1,"status":$status,
            "expiredDays":-1,"currExp":0,"exp":10,"createTime":$createTime}"""

    @Test
    fun `the medal route lists the user's medals, and equipping one wears it and saves the order`() {
        // The app's server is not here: a local server answers the worn medals, all medals and the save.
        var saved: String? = null
        // Opened by the save handler once its answer is written.
        val savedLatch = CountDownLatch(1)
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        server.createContext("/config/getUserMedals") { exchange ->
            val worn = exchange.requestURI.query.contains("status=2")
            // The full list has three type 3 medals, ids 1, 3 and 2 with createTime 300, 100 and
            // 200, plus id 4 of type 9. Newest first, the type 3 medals run 1, 2, 3, so id 2 sits
            // at position 1.
            val list = if (worn) medal(1, 3, 2, 300) else listOf(medal(1, 3, 2, 300), medal(3, 3, 0, 100), medal(2, 3, 1, 200), medal(4, 9, 1, 400)).joinToString(",")
            val body = """{"code":0,"data":[$list]}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.createContext("/config/updateUserMedal") { exchange ->
            saved = exchange.requestBody.readBytes().decodeToString()
            val body = """{"code":0}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
            savedLatch.countDown()
        }
        server.start()
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        try {
            // As the Me tab opens it.
            Router.open(app, "/medal").navigate()
            // The route started the activity through the application; its intent is taken and
            // built here so the activity gets the route's extras.
            val controller = Robolectric.buildActivity(MedalActivity::class.java, shadowOf(app).nextStartedActivity)
            // The view model is fetched before setup so its HTTP service can be replaced before
            // the activity starts loading.
            val viewModel = ViewModelProvider(controller.get())[MedalViewModel::class.java]
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(MedalApi::class.java)
            // The $delegate field backs the Kotlin lazy property; lazyOf installs an initialized
            // Lazy holding the local-server API.
            MedalViewModel::class.java.getDeclaredField("medalHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()
            // The content view's first child is the root of ActivityMedalBinding.
            val binding = ActivityMedalBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
            // Waits until the three type 3 medals are listed.
            idleUntil(savedLatch) { (binding.rvContent.adapter?.itemCount ?: 0) == 3 }

            // The achievement tab: the type 3 medals, newest first; the one worn sits in the head.
            assertEquals(3, binding.rvContent.adapter!!.itemCount)
            assertEquals(1, binding.header.rvEquippedMedal.adapter!!.itemCount)
            assertEquals(app.getString(R.string.my_medal_drag_tips), binding.header.tvTips.text.toString())

            // The obtained, unworn medal (second) offers equip: it joins the worn ones and the new order is saved.
            binding.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            binding.rvContent.layout(0, 0, 1080, 1920)
            // The child is picked by adapter position, since child index and adapter position need
            // not match.
            val second = (0 until binding.rvContent.childCount).map { binding.rvContent.getChildAt(it) }
                .first { binding.rvContent.getChildAdapterPosition(it) == 1 }
            val item = LayoutMedalListItemBinding.bind(second)
            assertEquals("Medal 2", item.tvMedalName.text.toString())
            assertEquals(app.getString(R.string.equip_medal), item.tvMedalBtn.text.toString())
            item.tvMedalBtn.performClick()
            // Waits for both the save request and the header's second worn medal.
            idleUntil(savedLatch) { saved != null && binding.header.rvEquippedMedal.adapter!!.itemCount == 2 }
            assertEquals(2, binding.header.rvEquippedMedal.adapter!!.itemCount)
            // The saved order keeps the worn medal 1 first and appends the newly equipped 2.
            assertEquals("""{"medalIds":[1,2]}""", saved)
        } finally {
            server.stop(0)
        }
    }

    /** The worn medals' grid (MedalListHeaderComp) lays out again after two of five medals are taken off. */
    @Test
    fun `the worn medals grid lays out the medals left after two are taken off`() {
        // Five medals go in; after the removal the first three remain.
        val medals = mutableListOf("1", "2", "3", "4", "5")
        val list = RecyclerView(RuntimeEnvironment.getApplication())
        // Three columns, laid out left to right.
        list.layoutManager = MedalGridLayoutManger(3, View.LAYOUT_DIRECTION_LTR)
        // With no item animator, the removal shows in the next layout pass without animation.
        list.itemAnimator = null
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = medals.size
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(TextView(parent.context)) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = medals[position]
            }
        }
        fun layout() {
            list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 300, 1000)
        }
        layout()
        // Removes indices 3 and 4 from the backing list before notifying, so the adapter's count
        // agrees with the notification.
        medals.subList(3, 5).clear()
        list.adapter!!.notifyItemRangeRemoved(3, 2)
        layout()
        // Only the three remaining medals are laid out, in their original order.
        assertEquals(listOf("1", "2", "3"), (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() })
    }
}
