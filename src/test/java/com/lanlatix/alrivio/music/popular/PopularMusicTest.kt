/*
 * Checks, under Robolectric, that the Popular music page fills its list from a locally started
 * stub server once the device reports internet access. The test starts the server process and
 * marks the active network as having the internet capability. It then attaches the page fragment
 * to a host activity and waits until the list's adapter has items. Last, it lays the list out so
 * its first row view exists and can be read.
 */
package com.lanlatix.alrivio.music.popular

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.music.binding.MusicItemBinding
import com.lanlatix.alrivio.JobRoutes
import com.lanlatix.alrivio.LocalApi
import com.lanlatix.alrivio.music.databinding.FragmentPopularMusicBinding
import com.lanlatix.alrivio.server.ServerProcess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

@RunWith(RobolectricTestRunner::class)
class PopularMusicTest {

    /** On a device that is online, the room music sheet's Popular page lists the server's hot songs. */
    @Test
    fun `the popular page lists the server's hot songs`() {
        assertTrue("stubs/server built and port 8080 free", ServerProcess.available())
        ServerProcess.start().use {
            val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
            // The capability is set on the active network before the page is created, so the page
            // starts while the device already reports internet.
            val online = ShadowNetworkCapabilities.newInstance()
            shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
            val host = JobRoutes.host()
            val page = PopularMusicFragment.newInstance()
            host.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
            val list = FragmentPopularMusicBinding.bind(page.requireView()).musicList
            LocalApi.idleUntil { list.adapter!!.itemCount > 0 }
            // A RecyclerView creates child views only during layout, so without this measure and
            // layout getChildAt(0) would return null.
            list.measure(0, 0); list.layout(0, 0, 1080, 1920)
            assertEquals(3, list.adapter!!.itemCount)
            assertEquals("Song 1", MusicItemBinding.bind(list.getChildAt(0)).musicName.text.toString())
        }
    }
}
