/*
 * Robolectric tests of the backpack route and pages and of the gift panel's backpack tab. A plain
 * FragmentActivity is built before each test and serves as the host for Router calls and added
 * fragments. Tests that need server answers swap the backpack manager's lazy HTTP service for a
 * LocalApi through reflection, read back the calls it recorded, and restore the service in
 * finally; the sending test also swaps the room service. Asynchronous loads are waited for by
 * idling the main looper inside loops bounded by a ten-second deadline, or through
 * LocalApi.idleUntil.
 */
package com.lanlatix.alrivio.backpack

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.gift.GiftBackpackItemData
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.gift.viewmodel.GiftViewModel
import com.lanlatix.alrivio.module.gift.GiftModule
import com.lanlatix.alrivio.module.gift.data.GiftBackpackItemInsufficientInventory
import com.lanlatix.alrivio.module.gift.data.GiftSendCustomIdUserLimitedError
import com.lanlatix.alrivio.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.module.room.data.RoomNoSelectMicOnMemberError
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.room.IRoomService
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.testService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.alrivio.backpack.manager.BackpackManager
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.gift.GiftPanelFragment
import com.lanlatix.alrivio.gift.backpack.GiftBackpackFragment
import com.lanlatix.alrivio.gift.backpack.GiftBackpackTypeFragment
import com.lanlatix.alrivio.gift.databinding.FragmentGiftBackpackTypeBinding
import databinding.FragmentGiftPanelBinding
import h6.BackpackHttpService
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.alrivio.backpack.dialog.SendPackageGoodDialog
import com.lanlatix.alrivio.backpack.fragment.BackpackFragment
import com.lanlatix.alrivio.backpack.fragment.TypeBackpackFragment
import com.lanlatix.alrivio.backpack.viewmodel.BackpackViewModel
import backpackdata.BackpackItem2
import com.lanlatix.alrivio.module.backpack.PackageItemType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.store.data.StoreGoodType
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.frame.router.Router
import model.EmptyStateItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BackpackRouteTest {
    /**
     * Rebuilt for each test by setUp, so no test sees another test's fragments.
     */
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        // Firebase is initialized before each test, as the pages opened here need it.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Opens "/backpack" as the me page, the birthday bag and the return reward dialogs do: its first page. */
    private fun openBackpack(): BackpackFragment {
        // start() returning true shows that the route exists. Robolectric records the started
        // intent instead of launching the activity, so nextStartedActivity returns that intent and
        // the activity is then built by hand.
        assertTrue(Router.build(host, "/backpack").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BackpackActivity::class.java.name, intent.component?.className)

        val backpack = Robolectric.buildActivity(BackpackActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The backpack's resumed type page is the one on screen; inside it, single() requires
        // exactly one resumed BackpackFragment, which is the all-items list.
        val typePage = backpack.supportFragmentManager.fragments.filterIsInstance<TypeBackpackFragment>().first { it.isResumed }
        return typePage.childFragmentManager.fragments.filterIsInstance<BackpackFragment>().single { it.isResumed }
    }

    @Test
    fun `the backpack route opens the backpack page on its all-items list`() {
        val allItems = openBackpack()
        // The list's adapter is read as a MultiTypeListAdapter so that its currentList can be
        // polled.
        val rows = allItems.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        // No backpack server answers here: the package list's load fails and the list shows its network-error row.
        val deadline = System.currentTimeMillis() + 10_000
        // Each pass advances the main looper's clock by 100 ms and sleeps 50 ms of real time, so
        // background work can post its result; the loop stops at the first row or after ten
        // seconds.
        while (rows.currentList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        // single() also requires exactly one row, the empty-state row, with the network-error
        // type.
        assertEquals(BackpackListErrorEmptyType.NetError, (rows.currentList.single() as EmptyStateItem).type)
    }

    @Test
    fun `an item's send button opens the send dialog for that item`() {
        val allItems = openBackpack()
        // A GOOD item of the FRAME goods type with one piece; the dialog is expected to carry this
        // exact object.
        val frame = UserPackageInfo(
            id = 7, name = "Frame", type = PackageItemType.GOOD.type, linkId = 3, value = 0, num = 1,
            img = "https://cdn.example/frame.png", goodsType = StoreGoodType.FRAME.type, extraConfigInfo = null,
            resourceEffect = null, extraConfig = null, dynamicResourceUrl = null, scaleRatio = 1f, expireTime = 0,
        )
        // Calls the list's send handler directly, as a tap on the item's send button would.
        allItems.onSendClick(frame)
        shadowOf(Looper.getMainLooper()).idle()

        // The dialog is shown in the list fragment's child manager, and exactly one must be there.
        val dialog = allItems.childFragmentManager.fragments.filterIsInstance<SendPackageGoodDialog>().single()
        assertTrue(dialog.isResumed)
        // The dialog keeps the item it was opened for, compared by equals.
        assertEquals(frame, dialog.packageInfo)
    }

    @Test
    fun `the gift panel's backpack page lists the user's backpack items, the newest chosen to send`() {
        // The app's server is not here: the user's backpack for the gift panel holds two gifts.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        // Two gifts, Rose with createTime 100 and Comet with createTime 200; each call is recorded
        // with its arguments.
        val api = LocalApi.of(BackpackHttpService::class.java, mapOf("loadUserPackages" to """[
            {"id":1,"name":"Rose","type":1,"linkId":9,"value":10,"num":3,"img":"","createTime":100},
            {"id":2,"name":"Comet","type":1,"linkId":8,"value":50,"num":1,"img":"","createTime":200}]"""), calls = calls)
        // The backpack manager's HTTP service is a by-lazy property, so its $delegate field is
        // replaced and saved for restoring.
        val http = BackpackManager::class.java.getDeclaredField("backpackHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(backpackManager)
        http.set(backpackManager, lazyOf(api))
        try {
            // The room's (and the call's) gift panel holds the send panel and its gift pages.
            val panel = Router.getFragment("/gift/send_panel")!!
            // commitNow adds the panel synchronously, so its child fragments can be read after the
            // looper is idled.
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            // The send panel holds exactly one GiftPanelFragment, whose view binds to the panel
            // layout with its tabs and pager.
            val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
            val pages = FragmentGiftPanelBinding.bind(gifts.requireView())
            // The page list comes after the activity gifts' request (to DebugPrefs' server) answers, off the main thread.
            val pagesDeadline = System.currentTimeMillis() + 10_000
            // Waits until more than one tab exists, sleeping first because the answer arrives off
            // the main thread and then idling so that its posted work runs.
            while (pages.tabLayout.tabCount <= 1 && System.currentTimeMillis() < pagesDeadline) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            // The backpack is the last, untitled tab.
            pages.tabLayout.getTabAt(pages.tabLayout.tabCount - 1)!!.select()
            // Idling runs the page switch, so the backpack page and its fragments exist before
            // they are looked up.
            shadowOf(Looper.getMainLooper()).idle()
            val backpack = gifts.childFragmentManager.fragments.filterIsInstance<GiftBackpackFragment>().single()
            // Among the backpack page's type pages, the resumed one is the all-items list.
            val all = backpack.childFragmentManager.fragments.filterIsInstance<GiftBackpackTypeFragment>().single { it.isResumed }
            val rows = FragmentGiftBackpackTypeBinding.bind(all.requireView()).giftList.adapter as MultiTypeListAdapter<*>
            val deadline = System.currentTimeMillis() + 10_000
            // Waits until the first row is a backpack gift instead of a placeholder, or until the
            // ten seconds are up.
            while (rows.currentList.firstOrNull() !is GiftBackpackItemData && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // Asked for the gift panel's scene (2).
            assertEquals(listOf<Any>(2), calls.first { it.first == "loadUserPackages" }.second)
            // Newest first by createTime: Comet (200) comes before Rose (100).
            assertEquals(listOf("Comet", "Rose"), rows.currentList.map { (it as GiftBackpackItemData).userPackageInfo.name })
            // The first, newest item is also the one chosen to send.
            assertEquals("Comet", gifts.getSelectedBackpackInfo()?.name)
        } finally {
            // Puts the real HTTP service back even when an assertion above has failed.
            http.set(backpackManager, saved)
        }
    }

    @Test
    fun `tapping the gift panel's selected backpack tab again keeps the panel on the backpack page`() {
        // The room's (and the call's) gift panel holds the send panel and its gift pages.
        val panel = Router.getFragment("/gift/send_panel")!!
        // The panel is added and idled as in the test above, this time without any swapped
        // backpack service.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
        val pages = FragmentGiftPanelBinding.bind(gifts.requireView())
        val pagesDeadline = System.currentTimeMillis() + 10_000
        while (pages.tabLayout.tabCount <= 1 && System.currentTimeMillis() < pagesDeadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The backpack is the last, untitled tab; the second tap reselects it.
        val backpackTab = pages.tabLayout.getTabAt(pages.tabLayout.tabCount - 1)!!
        backpackTab.select()
        shadowOf(Looper.getMainLooper()).idle()
        backpackTab.select()
        shadowOf(Looper.getMainLooper()).idle()
        // With, say, three tabs the pager must still be on item 2, the backpack page.
        assertEquals(pages.tabLayout.tabCount - 1, pages.viewPager.currentItem)
    }

    @Test
    fun `a backpack gift goes to the chosen others in one batch, never to oneself alone, and a custom ID to one person within its count`() {
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val http = BackpackManager::class.java.getDeclaredField("backpackHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(backpackManager)
        // batchUseUserPackage answers null and is recorded; no other backpack method has an
        // answer.
        http.set(backpackManager, lazyOf(LocalApi.of(BackpackHttpService::class.java, mapOf("batchUseUserPackage" to "null"), calls = calls)))
        // In the room of owner 42.
        val inert = RoomModule.createService()
        // Only the owner uid is overridden to 42; everything else goes to an unchanged room
        // service, which is restored in finally.
        RoomModule.testService = object : IRoomService by inert {
            override fun getService(): IRoomService = this
            override fun getOwnerUid(): Long = 42L
        }
        try {
            // The gift view model is the one GiftModule gives for the host activity.
            val gifts = GiftModule.getViewModel(host) as GiftViewModel
            val self = ProfileModule.getSelfUid()
            val rose = UserPackageInfo(id = 1, name = "Rose", type = 1, linkId = 9, value = 10, num = 3, img = "", goodsType = null,
                extraConfigInfo = null, resourceEffect = null, extraConfig = null, dynamicResourceUrl = null, scaleRatio = 1f, expireTime = 0)
            val customId = rose.copy(type = PackageItemType.CUSTOM_ID.type, num = 1)
            // Sends and waits for the first value of the returned LiveData. observeForever needs
            // no lifecycle owner, and the receivers are copied into a new mutable set.
            fun send(to: Set<Long>, item: UserPackageInfo, count: Int = 1): Resource<Any>? {
                var result: Resource<Any>? = null
                gifts.sendBackpackItem(to.toMutableSet(), item, count, 0).observeForever { result = it }
                LocalApi.idleUntil { result != null }
                return result
            }
            // No receiver at all is refused before any request.
            assertTrue((send(emptySet(), rose) as Resource.Failure).error is RoomNoSelectMicOnMemberError)
            // The user alone as receiver is refused.
            assertTrue((send(setOf(self), rose) as Resource.Failure).error is GiftSendOnlySelfError)
            // A custom ID item may go to one person only, so two receivers are refused.
            assertTrue((send(setOf(5L, 6L), customId) as Resource.Failure).error is GiftSendCustomIdUserLimitedError)
            // The custom ID copy holds one piece, so a count of 2 exceeds the inventory.
            assertTrue((send(setOf(5L), customId, 2) as Resource.Failure).error is GiftBackpackItemInsufficientInventory)
            // None of the four refused sends reached the server.
            assertTrue(calls.isEmpty())
            // With others chosen too, the user is left out of the batch.
            assertTrue(send(setOf(self, 5L, 6L), rose, 2) is Resource.Success)
            // The app's Gson turns the single recorded argument into a JSON tree, so its fields
            // are read by their JSON names.
            val req = getGson().toJsonTree(calls.single { it.first == "batchUseUserPackage" }.second.single()).asJsonObject
            // The user was dropped from {self, 5, 6}, leaving receivers [5,6], goodsCount 2 and
            // roomId 42 from the overridden owner uid.
            assertEquals("[5,6] x2 in 42", "${req["receivers"]} x${req["goodsCount"]} in ${req["roomId"]}")
        } finally {
            RoomModule.testService = inert
            http.set(backpackManager, saved)
        }
    }

    @Test
    fun `the in-use page's list holds the red packet rain skins of the in-use answer as it does the other goods`() {
        // Every kind's list of the server's answer, the red packet rain skins (goodsType 6) holding [skins].
        fun goods(skins: String) = listOf("carList", "photoFrameList", "themeList", "ringList", "chatBubblesList", "momentBackList",
            "entryEffectList", "informationCardList", "homeDynamicList", "redPacketCoverList", "micVoiceprintList", "micVoiceDynamicList",
            "redPacketRainSkinList").joinToString(",", "{", "}") { "\"$it\":[" + (if (it == "redPacketRainSkinList") skins else "") + "]" }
        // goods("") gives an object in which every list is empty, and the in-use answer puts one
        // skin with goodsId 61 and goodsType 6 into redPacketRainSkinList.
        val http = BackpackManager::class.java.getDeclaredField("backpackHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(backpackManager)
        http.set(backpackManager, lazyOf(LocalApi.of(BackpackHttpService::class.java, mapOf(
            "fetchBackpackSummary" to goods(""),
            "fetchBackpackInfo" to goods("""{"goodsId":61,"goodsType":6,"status":1}"""),
        ))))
        try {
            var items: List<BackpackItem2>? = null
            // The observer is registered before resetCache, so the list that the reload produces
            // is caught.
            BackpackViewModel().apply { usingGoodsList.observeForever { items = it } }.resetCache()
            LocalApi.idleUntil { items != null }
            // The in-use list holds exactly the one skin, with goodsId 61.
            assertEquals(listOf(61L), items?.map { it.goodInfo.goodsId })
        } finally {
            http.set(backpackManager, saved)
        }
    }
}
