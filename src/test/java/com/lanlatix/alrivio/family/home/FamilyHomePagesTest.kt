/*
 * Tests the pages FamilyHomeActivity shows, with the family API answered in process by LocalApi.of
 * from a map of call names to JSON answers. open() swaps the shared FamilyManager's lazy service,
 * registers fragment callbacks that give three view models of each fragment the same api as the
 * fragment is created, and starts the route with its extras. page() lays the window out at
 * 1080x1920 and idles until a fragment of the asked type has a view. The manager's own service is
 * put back after each test.
 */
package com.lanlatix.alrivio.family.home

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.family2.FamilyViewModelFactory
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.detail.FamilyDetailFragment
import com.lanlatix.alrivio.family.manager.FamilyManager
import com.lanlatix.alrivio.family.manager.familyManager
import com.lanlatix.alrivio.family.square.FamilySquareFragment
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.alrivio.family.viewmodel.month.FamilyMonthViewModel
import com.lanlatix.alrivio.family.viewmodel.season.FamilySeasonViewModel
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.router.Router
import family.api.FamilyApi
import friend.family.CreateEntryItem
import friend.family.FamilyInfo
import friend.family.FamilyViewPagerTabs
import com.lanlatix.alrivio.module.room.data.RoomListItemData
import com.lanlatix.alrivio.room.roomlist.family.FamilyRoomListFragment
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The pages of `/family/home`: another family's detail page, and the square for a user without a family. */
@RunWith(RobolectricTestRunner::class)
class FamilyHomePagesTest {
    /**
     * Read when the test instance is made, before any test swaps it; JUnit builds an instance for
     * each test, so restore puts back what the manager held when that test began.
     */
    private val managerField = familyManager.javaClass.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }
    private val original = managerField.get(familyManager)

    @After
    fun restore() = managerField.set(familyManager, original)

    /**
     * Family 7, with the user neither owner nor member; the last test turns it into a member copy
     * by replacing the exact text "\"isMember\":false", so that text must stay as written.
     */
    private val family = """{"familyId":7,"name":"Stars","coverUrl":"","announcement":"","memberCount":3,"maxMembers":50,""" +
        """"medals":[],"tags":[],"isOwner":false,"isMember":false,"joinMode":0,"joinLevelLimit":0}"""

    /** Opens the home as its callers do; the family service ([myFamily]: the user's own) and the pages' view models answer in-process. */
    private fun open(myFamily: String, vararg extras: Pair<String, Long>): FamilyHomeActivity {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        // The map's keys name the FamilyApi calls; each value is the answer for that call.
        val api = LocalApi.of(FamilyApi::class.java, mapOf(
            "getUserFamilyInfoByUid" to myFamily, "getUserFamilyInfoWithAttrs" to family, "getFamilyStar" to "[]",
            "getFamilyRoom" to """{"roomInfos":[{"roomId":9,"name":"Room of 7","ownerUid":9,"picurl":"","persons":2,"playingSolnoTo":false,""" +
                """"pkIcon":false,"roomRocketUrl":"","familyCoverBorder":"","gamePkIcon":false,"ownerFlag":"","ownerName":"Ann","ownerGender":1,""" +
                """"gameMode":0,"cpPartyLevel":0}]}""",
        ))
        managerField.set(familyManager, lazyOf(api))
        val route = Router.build(app, "/family/home")
        // Each extra is added to the route as a long.
        extras.forEach { route.withLong(it.first, it.second) }
        route.start()
        val controller = Robolectric.buildActivity(FamilyHomeActivity::class.java, shadowOf(app).nextStartedActivity)
        // The last argument true makes the callbacks fire for child fragments too. Each view model
        // is fetched from the fragment by class as it is created, so a later lookup of the same
        // class on that fragment returns the instance with the local api.
        controller.get().supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentCreated(fm: FragmentManager, f: Fragment, savedInstanceState: Bundle?) {
                listOf(FamilyInfoViewModel::class.java, FamilySeasonViewModel::class.java, FamilyMonthViewModel::class.java).forEach {
                    val viewModel: ViewModel = ViewModelProvider(f, FamilyViewModelFactory())[it]
                    it.getDeclaredField("familyHttpService\$delegate").apply { isAccessible = true }.set(viewModel, lazyOf(api))
                }
            }
        }, true)
        return controller.setup().get()
    }

    /**
     * Reified, so the is T check works at runtime for the asked fragment type.
     */
    private inline fun <reified T : Fragment> FamilyHomeActivity.page(): T {
        LocalApi.idleUntil {
            window.decorView.run {
                // ViewPager2's pages are RecyclerView items made during layout, so without a
                // measure and layout no page fragment would be added.
                measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                layout(0, 0, 1080, 1920)
            }
            supportFragmentManager.fragments.any { it is T && it.view != null }
        }
        // single() throws if there is no fragment of that type or more than one.
        return supportFragmentManager.fragments.filterIsInstance<T>().single()
    }

    /** Another family's home is its detail page alone: the family's header (by its id) and the join button. */
    @Test
    fun `another family's home shows its detail page with the join button`() {
        // The user has no family of their own (NO_EXIST): the page is family 7's, looked up by its id.
        val activity = open("!531", "family_id" to 7L)
        val detail = activity.page<FamilyDetailFragment>()
        val list = detail.requireView().findViewById<RecyclerView>(R.id.rv_list)
        LocalApi.idleUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.family_name_tv)?.text?.toString() == "Stars" }
        // One page: another family's home has no square beside it.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.pager).adapter!!.itemCount)
        assertEquals(7L, detail.familyId)
        assertEquals("Stars", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.family_name_tv).text.toString())
        // bottom_cl is the area the test reads as the join button, shown because the user is not a
        // member.
        assertEquals(View.VISIBLE, detail.requireView().findViewById<View>(R.id.bottom_cl).visibility)
    }

    /** Another family's Room tab lists that family's rooms (asked by its id, not the new page's own 0). */
    @Test
    fun `another family's room tab lists its rooms`() {
        val home = open("!531", "family_id" to 7L)
        val detail = home.page<FamilyDetailFragment>()
        // The room list is a child of the detail fragment, so it is searched in the detail's
        // childFragmentManager.
        LocalApi.idleUntil { detail.childFragmentManager.fragments.any { it is FamilyRoomListFragment && it.view != null } }
        val rooms = detail.childFragmentManager.fragments.filterIsInstance<FamilyRoomListFragment>().single()
        val list = rooms.requireView().findViewById<RecyclerView>(com.lanlatix.alrivio.R.id.room_list)
        LocalApi.idleUntil { (list.adapter as MultiTypeListAdapter<*>).currentList.isNotEmpty() }
        // The room list asks by family 7, taken from the detail page.
        assertEquals(7L, rooms.familyId)
        assertEquals("Room of 7", ((list.adapter as MultiTypeListAdapter<*>).currentList.single() as RoomListItemData).roomInfo.roomName)
        // The tabs row fills the detail's list, so the page has room to draw the room's row.
        LocalApi.idleUntil { home.page<FamilyDetailFragment>(); list.childCount > 0 }
        assertEquals(1, list.childCount)
    }

    /** A user without a family gets the square: rewards, the create entry, the four rankings. */
    @Test
    fun `the home of a user without a family is the square with the create entry and four rankings`() {
        // The server has no family for the user (NO_EXIST).
        val activity = open("!531")
        val square = activity.page<FamilySquareFragment>()
        val items = (square.requireView().findViewById<RecyclerView>(R.id.rv_list).adapter as com.drakeet.multitype.MultiTypeAdapter).items
        // Three items: index 1 the create entry, index 2 the rankings with four tabs.
        assertEquals(3, items.size)
        assertTrue((items[1] as CreateEntryItem).isShowCreate)
        assertEquals(4, (items[2] as FamilyViewPagerTabs).tabs.size)
    }

    /** A plain member's family is gone: looking it up (the server: NO_EXIST) drops it, so the user is no longer its member. */
    @Test
    fun `a plain member's family that no longer exists is no longer the user's family`() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // The manager's private cached family is set directly and put back in finally.
        val cached = FamilyManager::class.java.getDeclaredField("myFamilyInfo").apply { isAccessible = true }
        val before = cached.get(familyManager)
        try {
            cached.set(familyManager, getGson().fromJson(family.replace("\"isMember\":false", "\"isMember\":true"), FamilyInfo::class.java))
            managerField.set(familyManager, lazyOf(LocalApi.of(FamilyApi::class.java, mapOf("getUserFamilyInfoWithAttrs" to "!531"))))
            // Holds first, with the cached family marked as a member of 7.
            assertTrue(familyManager.isFamilyMember(7L))
            // getFamilyInfo(7, null) gets the answer set for getUserFamilyInfoWithAttrs; the next
            // assertion shows the cached membership is dropped.
            runBlocking { familyManager.getFamilyInfo(7L, null) }
            assertFalse(familyManager.isFamilyMember(7L))
        } finally {
            cached.set(familyManager, before)
        }
    }
}
