/*
 * Tests that the contributions and audition router paths start the right activities from a plain
 * FragmentActivity and that those pages show their tabs and lyric text. Each test navigates, takes
 * the intent Robolectric recorded as started and builds the target activity from that intent.
 */
package com.lanlatix.alrivio.eldevia.activity

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.lanlatix.alrivio.eldevia.R
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.frame.router.Router
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ContributionsRouteTest {
    private lateinit var host: FragmentActivity

    @Before
    fun setUp() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication())
        // A new host is built before each test, so the started-activity queue read below starts
        // empty.
        host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    }

    @Test
    fun `the contributions route opens the page with its upload and record tabs`() {
        // As the Me page opens it.
        assertTrue(Router.open(host, "/eldevia/contributions").navigate())
        // Robolectric does not launch the activity; nextStartedActivity takes the recorded intent,
        // which must name the expected class.
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(ContributionsActivity::class.java.name, intent.component?.className)
        // Created only: the pages (which load the song lists from the server) are not laid out.
        val page = Robolectric.buildActivity(ContributionsActivity::class.java, intent).create().get()
        val tabs = page.findViewById<TabLayout>(R.id.tab_layout)
        assertEquals(2, tabs.tabCount)
        // Each title is read from the tab's custom view; the !! makes the test fail if a tab or
        // its custom view is missing.
        val title = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tab_title).text.toString() }
        assertEquals(page.getString(R.string.eldevia_upload), title(0))
        assertEquals(page.getString(R.string.eldevia_record), title(1))
    }

    @Test
    fun `the audition route opens the recording of a song's first two lines`() {
        // Four lyric lines are given, so showing exactly two shows the page cuts the rest.
        val song = Record("Singer", 0L, 7L, listOf("one", "two", "three", "four"), "Song", 0, 1L)
        // As the upload page opens it for a tapped song.
        assertTrue(Router.build(host, "/eldevia/audition").withParcelable("/eldevia/record", song).navigate())
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(AuditionActivity::class.java.name, intent.component?.className)
        // setup runs the activity to resumed, and the idle then runs the work it posted before the
        // texts are read.
        val page = Robolectric.buildActivity(AuditionActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The first two lines of one, two, three, four, joined by a newline, give "one\ntwo".
        assertEquals("one\ntwo", page.findViewById<TextView>(R.id.tv_top_lyric).text.toString())
        assertEquals(page.getString(R.string.eldevia_record_the_first_two_sentences),
            page.findViewById<TextView>(R.id.title).text.toString())
    }
}
