/*
 * Opens the level page through the router path "/levelDetail" and builds LevelDetailActivity from
 * the started intent, with its level API answered locally instead of by the app's server. The swap
 * needs a set order. First the view model is obtained with the activity as owner, before setup.
 * Then its lazy levelHttpService delegate is replaced by reflection. Only then does setup run
 * onCreate, so the page talks to the stub from its first call. awaitValue waits for the view
 * model's live data while idling the main looper. The last three tests bind two banner rows with
 * one binder and check that each keeps its own data.
 */
package com.lanlatix.alrivio.level

import com.lanlatix.alrivio.testService
import android.os.Looper
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.level.LevelMicDecorationListItemData
import app.level.LevelMomentDecorationItemData
import app.level.LevelValnoToCoverItemData
import app.level.binding.LevelRewardBannerBinding
import com.drakeet.multitype.ItemViewBinder
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.commonui.recycleview.adapter.BindingViewHolder
import com.lanlatix.alrivio.level.adapter.LevelMicDecorationViewBinder
import com.lanlatix.alrivio.level.adapter.LevelMomentCoverListViewBinder
import com.lanlatix.alrivio.level.adapter.LevelValnoToCoverListViewBinder
import com.lanlatix.alrivio.level.data.ItemRewardListData
import androidx.lifecycle.ViewModelProvider
import app.level.api.LevelApi
import app.level.binding.LevelDetailBinding
import app.level.binding.LevelRewardTabItemBinding
import app.level.binding.LevelTabRecyclerBinding
import android.view.View
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.level.fragment.LevelDetailRewardFragment
import com.google.gson.Gson
import converter.ProtocolConverterFactory
import retrofit2.Retrofit
import app.view.ResourceUtils
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.level.viewmodel.LevelViewModel
import com.lanlatix.alrivio.level.viewmodel.LevelViewModelFactory
import com.lanlatix.alrivio.module.profile.IProfileService
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.frame.router.Router
import com.sun.net.httpserver.HttpServer
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class LevelDetailRouteTest {

    /**
     * Polls for up to 20 seconds, idling the main looper and sleeping 20 ms between reads so
     * results from other threads can be posted. It returns null on timeout, which then fails the
     * caller's assertion.
     */
    private fun <T> awaitValue(read: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        while (read() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        return read()
    }

    @Test
    fun `the level route shows the user's level and rewards from the level server`() {
        // The app's server is not here: a local server answers the level calls.
        var askedUid: String? = null
        // Port 0 lets the system choose a free port, which is read back through
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("localhost", 0), 0)
        // Each context answers 200 with its data wrapped as {"code":0,"data":...}. For the level
        // call it also keeps the query string, so the uid sent can be checked.
        fun answer(path: String, json: String) = server.createContext(path) { exchange ->
            if (path == "/user/getLevel") askedUid = exchange.requestURI.query
            val body = """{"code":0,"data":$json}""".toByteArray()
            // The declared length must equal the body's byte count.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        answer("/user/getLevel", """{"level":23,"nextLevel":24,"exp":150,"currentLevelExp":100,"nextLevelExp":200}""")
        val pack = """{"rewardResourceId":7,"rewardResourceUrl":"","num":1,"rewardNum":2,"rewardDuration":0,"rewardResourceName":{"en":"Rose"}}"""
        // The gift packs arrive in level order 15 then 5, while the reward list is expected as 5
        // then 15.
        answer("/config/getUserLevelConfigInfoV2", """{"gift_pack":[{"level":15,"received":false,"rewardList":[$pack]},
            {"level":5,"received":true,"rewardList":[$pack]}],"label":[{"level":1,"received":true,"rewardList":[]}]}""")
        server.start()
        val app = RuntimeEnvironment.getApplication()
        // BaseActivity logs to Crashlytics.
        FirebaseApp.initializeApp(app)
        val inert = ProfileModule.createService()
        // Delegates to the real profile service except for the self user id 1001, which the level
        // request must carry as "uid=1001". The module's testService is restored in the finally
        // block.
        ProfileModule.testService = object : IProfileService by inert {
            override fun getService(): IProfileService = this
            override fun getSelfUserId(): Long = 1001L
        }
        try {
            // As the Me tab's level row opens it.
            Router.open(app, "/levelDetail")
            val intent = shadowOf(app).nextStartedActivity
            val controller = Robolectric.buildActivity(LevelDetailActivity::class.java, intent)
            // The page's view model, its level API built as the network service builds it, on the local server.
            val viewModel = ViewModelProvider(controller.get(), LevelViewModelFactory())[LevelViewModel::class.java]
            val api = Retrofit.Builder().baseUrl("http://localhost:${server.address.port}/")
                .addConverterFactory(ProtocolConverterFactory.create(Gson())).build().create(LevelApi::class.java)
            // A Kotlin lazy property keeps its Lazy in a field named after the property with a
            // $delegate suffix. Setting lazyOf(api) there makes the first read return the stub, so
            // the real service is never built.
            LevelViewModel::class.java.getDeclaredField("levelHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
            val activity = controller.setup().get()
            assertEquals(listOf(0, 1), awaitValue { viewModel.getRewardTabIndexList().value })
            assertEquals("uid=1001", askedUid)
            val binding = LevelDetailBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
            assertEquals(ResourceUtils.getString(R.string.level_level_num, 23), binding.tvLevel.text.toString())
            // The reward tab lists the gift packs by level; the honor tab has the label row.
            assertEquals(listOf(5, 15), viewModel.getRewardItemList().value!!.map { (it as app.level.LevelGiftPackListItem).level })
            assertEquals(listOf(ResourceUtils.getString(R.string.level_label)), viewModel.titleListData().value!!.map { it.title })
        } finally {
            ProfileModule.testService = inert
            // stop(0) closes the server without waiting for open exchanges to finish.
            server.stop(0)
        }
    }

    @Test
    fun `at a level whose next threshold equals its own the level page still shows the level and its exp`() {
        // The app's server is not here: the top level, where the next level's threshold is the current one.
        val api = LocalApi.of(LevelApi::class.java, mapOf("getUserLevel" to """{"level":60,"nextLevel":60,"exp":9000,"currentLevelExp":9000,"nextLevelExp":9000}""",
            "getUserLevelConfigInfo" to """{"gift_pack":[]}"""))
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.open(app, "/levelDetail")
        val controller = Robolectric.buildActivity(LevelDetailActivity::class.java, shadowOf(app).nextStartedActivity)
        val viewModel = ViewModelProvider(controller.get(), LevelViewModelFactory())[LevelViewModel::class.java]
        LevelViewModel::class.java.getDeclaredField("levelHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
        val activity = controller.setup().get()
        // Once the level info has arrived, one more idle lets the page's observers update the
        // views.
        awaitValue { viewModel.getLevelInfoLiveData().value }
        shadowOf(Looper.getMainLooper()).idle()
        val binding = LevelDetailBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals(ResourceUtils.getString(R.string.level_level_num, 60), binding.tvLevel.text.toString())
        // An exp of 9000 over a nextLevelExp of 9000 gives "9000/9000".
        assertEquals("9000/9000", binding.tvExpDetail.text.toString())
    }

    @Test
    fun `scrolling the level rewards moves the grade tab to the grade of the rows shown`() {
        // The app's server is not here: gift packs at levels 5 to 55, one per grade tab 0 to 5.
        val pack = """{"level":%d,"received":false,"rewardList":[{"rewardResourceId":7,"rewardResourceUrl":"","num":1,"rewardNum":1,"rewardDuration":0,"rewardResourceName":{"en":"Rose"}}]}"""
        val api = LocalApi.of(LevelApi::class.java, mapOf("getUserLevel" to """{"level":5,"nextLevel":6,"exp":150,"currentLevelExp":100,"nextLevelExp":200}""",
            "getUserLevelConfigInfo" to """{"gift_pack":[${(0..5).joinToString { pack.format(it * 10 + 5) }}]}"""))
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // As the Me tab's level row opens it.
        Router.open(app, "/levelDetail")
        val controller = Robolectric.buildActivity(LevelDetailActivity::class.java, shadowOf(app).nextStartedActivity)
        val viewModel = ViewModelProvider(controller.get(), LevelViewModelFactory())[LevelViewModel::class.java]
        LevelViewModel::class.java.getDeclaredField("levelHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
        val activity = controller.setup().get()
        awaitValue { viewModel.getRewardItemList().value }
        // The reward page.
        LevelDetailBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)).vpContent.setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        val rewards = activity.supportFragmentManager.fragments.filterIsInstance<LevelDetailRewardFragment>().single()
        val page = LevelTabRecyclerBinding.bind(rewards.requireView())
        // A viewport 150 px tall holds only part of the list, so scrolling actually moves it.
        page.rvContent.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY))
        page.rvContent.layout(0, 0, 1080, 150)
        // (The first scroll after the tab the page opens on is that tab's own.)
        page.rvContent.scrollBy(0, 1)
        // RecyclerView stops at the list's end, so this large scroll leaves the last rows, at
        // level 55, in view.
        page.rvContent.scrollBy(0, 100_000)
        shadowOf(Looper.getMainLooper()).idle()
        // The tab whose indicator is visible is the selected grade tab.
        val shown = (0 until page.tabLayout.tabCount).filter {
            LevelRewardTabItemBinding.bind(page.tabLayout.getTabAt(it)!!.customView!!).vIndicator.visibility == View.VISIBLE
        }
        assertEquals(listOf(5), shown)
    }

    /** The first reward level that each of two banner rows, bound one after the other, shows. */
    private fun <T : Any> bannerLevels(binder: (FragmentActivity) -> ItemViewBinder<T, BindingViewHolder<LevelRewardBannerBinding>>,
                                       row: (List<ItemRewardListData>) -> T): List<Int> {
        // Returns the first reward level in each row's banner adapter, read only after both rows
        // are bound, so a second bind that changed the first row's data would show.
        val host = JobRoutes.host()
        val rows = binder(host)
        return listOf(10, 20).map { level ->
            rows.onCreateViewHolder(LayoutInflater.from(host), FrameLayout(host)).also {
                rows.onBindViewHolder(it, row(listOf(ItemRewardListData(level, "", "Reward $level"))))
            }
        }.map { (it.binding.banner.adapter.getData(0) as ItemRewardListData).level }
    }

    @Test
    fun `two lucky bag cover rows each show their own covers`() {
        // The binder's constructor reference serves as the function that builds it for the host.
        assertEquals(listOf(10, 20), bannerLevels(::LevelValnoToCoverListViewBinder) { LevelValnoToCoverItemData(it, "Covers") })
    }

    @Test
    fun `two moment decoration rows each show their own decorations`() {
        assertEquals(listOf(10, 20), bannerLevels(::LevelMomentCoverListViewBinder) { LevelMomentDecorationItemData(it, "Moments") })
    }

    @Test
    fun `two mic decoration rows each show their own decorations`() {
        assertEquals(listOf(10, 20), bannerLevels(::LevelMicDecorationViewBinder) { LevelMicDecorationListItemData(it, "Mics") })
    }
}
