/*
 * Checks that FamilyHomeActivity rebuilds its pager when the family in its FamilyInfoViewModel
 * changes. No service is swapped; FamilyInfo placeholders are pushed straight into the view model,
 * and the main looper is idled so its observers run. A member family whose id matches the route's
 * family_id gives two pages and visible tabs; a member family with another id gives one page and
 * hidden tabs.
 */
package com.lanlatix.alrivio.family.home

import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.family2.FamilyViewModelFactory
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.family.R
import com.lanlatix.alrivio.family.viewmodel.info.FamilyInfoViewModel
import com.lanlatix.frame.router.Router
import friend.family.FamilyInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * `/family/home` with a family id (as the rank rows open it): the user's own family shows its page
 * and the square under two tabs; another family shows its page alone.
 */
@RunWith(RobolectricTestRunner::class)
class FamilyHomeRouteTest {
    @Test
    fun `the family home shows my family with the square, another family alone`() {
        val app = RuntimeEnvironment.getApplication()
        FirebaseApp.initializeApp(app)
        Router.build(app, "/family/home").withLong("family_id", 7L).start()
        val activity = Robolectric.buildActivity(FamilyHomeActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals(7L, activity.familyId)
        val pager = activity.findViewById<ViewPager2>(R.id.pager)
        val tab = activity.findViewById<TabLayout>(R.id.tab)
        // Fetched by class from the activity's store, so it is the same instance a lookup of that
        // class made during setup.
        val familyInfo = ViewModelProvider(activity, FamilyViewModelFactory())[FamilyInfoViewModel::class.java]

        familyInfo.onFamilyInfoChanged(FamilyInfo.placeholder().copy(familyId = 7L, isMember = true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.adapter!!.itemCount)
        assertEquals(View.VISIBLE, tab.visibility)

        // Id 9 differs from the route's 7, so this counts as another family even though isMember
        // is true.
        familyInfo.onFamilyInfoChanged(FamilyInfo.placeholder().copy(familyId = 9L, isMember = true))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, pager.adapter!!.itemCount)
        assertEquals(View.GONE, tab.visibility)
    }
}
