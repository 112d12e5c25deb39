/*
 * Exercises both halves of SearchUsersContract. createIntent must target SearchActivity, and that
 * activity must be built from the intent. parseResult must then read the picked uids from a
 * returned intent.
 */
package app.searchusers

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SearchUsersContractTest {

    @Test
    fun `picking users opens the search page and reads back the picked uids`() {
        val contract = SearchUsersContract()
        // The scene and tip request goes into the intent created from the context that
        // JobRoutes.host() returns.
        val intent = contract.createIntent(JobRoutes.host(), SearchUsersRequest(scene = 2, tip = "Pick a friend"))
        assertEquals(SearchActivity::class.java.name, intent.component?.className)
        val search = Robolectric.buildActivity(SearchActivity::class.java, intent).setup().get()
        // The search page built from this intent has placed a view in its content area without
        // failing.
        assertNotNull(search.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0))

        // The picked uids come back as a long array under result_extra_uid_array, with RESULT_OK.
        val answer = Intent().putExtra("result_extra_uid_array", longArrayOf(7L, 9L))
        // uidList keeps the array's order.
        assertEquals(listOf(7L, 9L), contract.parseResult(Activity.RESULT_OK, answer).uidList)
    }
}
