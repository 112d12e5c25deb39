package com.lanlatix.alrivio.backpack

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.gift.GiftBackpackItemData
import com.lanlatix.alrivio.LocalApi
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
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    /** Opens "/backpack" as the me page, the birthday bag and the return reward dialogs do: its first page. */
    private fun openBackpack(): BackpackFragment {
        assertTrue(Router.build(host, "/backpack").start())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(BackpackActivity::class.java.name, intent.component?.className)

        val backpack = Robolectric.buildActivity(BackpackActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val typePage = backpack.supportFragmentManager.fragments.filterIsInstance<TypeBackpackFragment>().first { it.isResumed }
        return typePage.childFragmentManager.fragments.filterIsInstance<BackpackFragment>().single { it.isResumed }
    }

    @Test
    fun `the backpack route opens the backpack page on its all-items list`() {
        val allItems = openBackpack()
        val rows = allItems.requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter as MultiTypeListAdapter<*>
        // No backpack server answers here: the package list's load fails and the list shows its network-error row.
        val deadline = System.currentTimeMillis() + 10_000
        while (rows.currentList.isEmpty() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        assertEquals(BackpackListErrorEmptyType.NetError, (rows.currentList.single() as EmptyStateItem).type)
    }

    @Test
    fun `an item's send button opens the send dialog for that item`() {
        val allItems = openBackpack()
        val frame = UserPackageInfo(
            id = 7, name = "Frame", type = PackageItemType.GOOD.type, linkId = 3, value = 0, num = 1,
            img = "https://cdn.example/frame.png", goodsType = StoreGoodType.FRAME.type, extraConfigInfo = null,
            resourceEffect = null, extraConfig = null, dynamicResourceUrl = null, scaleRatio = 1f, expireTime = 0,
        )
        allItems.onSendClick(frame)
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = allItems.childFragmentManager.fragments.filterIsInstance<SendPackageGoodDialog>().single()
        assertTrue(dialog.isResumed)
        assertEquals(frame, dialog.packageInfo)
    }

    @Test
    fun `the gift panel's backpack page lists the user's backpack items, the newest chosen to send`() {
        // The app's server is not here: the user's backpack for the gift panel holds two gifts.
        val calls = mutableListOf<Pair<String, List<Any?>>>()
        val api = LocalApi.of(BackpackHttpService::class.java, mapOf("loadUserPackages" to """[
            {"id":1,"name":"Rose","type":1,"linkId":9,"value":10,"num":3,"img":"","createTime":100},
            {"id":2,"name":"Comet","type":1,"linkId":8,"value":50,"num":1,"img":"","createTime":200}]"""), calls = calls)
        val http = BackpackManager::class.java.getDeclaredField("backpackHttpService\$delegate").apply { isAccessible = true }
        val saved = http.get(backpackManager)
        http.set(backpackManager, lazyOf(api))
        try {
            // The room's (and the call's) gift panel holds the send panel and its gift pages.
            val panel = Router.getFragment("/gift/send_panel")!!
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, panel).commitNow()
            shadowOf(Looper.getMainLooper()).idle()
            val gifts = panel.childFragmentManager.fragments.filterIsInstance<GiftPanelFragment>().single()
            val pages = FragmentGiftPanelBinding.bind(gifts.requireView())
            // The backpack is the last, untitled tab.
            pages.tabLayout.getTabAt(pages.tabLayout.tabCount - 1)!!.select()
            shadowOf(Looper.getMainLooper()).idle()
            val backpack = gifts.childFragmentManager.fragments.filterIsInstance<GiftBackpackFragment>().single()
            val all = backpack.childFragmentManager.fragments.filterIsInstance<GiftBackpackTypeFragment>().single { it.isResumed }
            val rows = FragmentGiftBackpackTypeBinding.bind(all.requireView()).giftList.adapter as MultiTypeListAdapter<*>
            val deadline = System.currentTimeMillis() + 10_000
            while (rows.currentList.firstOrNull() !is GiftBackpackItemData && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            }
            // Asked for the gift panel's scene (2).
            assertEquals(listOf<Any>(2), calls.first { it.first == "loadUserPackages" }.second)
            assertEquals(listOf("Comet", "Rose"), rows.currentList.map { (it as GiftBackpackItemData).userPackageInfo.name })
            assertEquals("Comet", gifts.getSelectedBackpackInfo()?.name)
        } finally {
            http.set(backpackManager, saved)
        }
    }
}
