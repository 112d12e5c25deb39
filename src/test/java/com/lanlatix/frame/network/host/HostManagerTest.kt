/*
 * Checks HostManager's choice of host and HostGroupManager's host replacements. The first test
 * walks a group through its error counts until the manager asks for a refresh. The second feeds
 * hosts to a manager that started with none. The third loads anti-ban config saved in NetPref
 * before the manager is built.
 */
package com.lanlatix.frame.network.host

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.lanlatix.alrivio.App
import com.lanlatix.frame.network.ban.NetAntiBanManager
import com.lanlatix.frame.network.ban.data.BanHostNode
import com.lanlatix.frame.network.ban.data.HostGroup
import com.lanlatix.frame.network.data.HostError
import com.lanlatix.frame.network.hostgroup.HostGroupManager
import com.lanlatix.frame.network.sp.NetPref
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/** The API host switch (HostGroupInterceptor's HostManager): which host the app's requests go to. */
@RunWith(RobolectricTestRunner::class)
class HostManagerTest {

    @Test
    fun `a host failing six times in a row is dropped for the next by priority, and an empty list asks for new hosts`() {
        // Gives Robolectric's active network the internet capability, so the device reads as
        // online while errors are counted.
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        var refreshes = 0
        // b.test has priority 3 and a.test 5; the callback counts how often new hosts are
        // requested.
        val manager = HostManager(
            "api.test", HostGroup("main", listOf(BanHostNode("b.test", 3), BanHostNode("a.test", 5))), null,
            emptyMap(), { refreshes++ }, { it },
        )
        // a.test wins though listed second, so the higher priority number is chosen first.
        assertEquals("a.test", manager.resolveHost("api.test"))
        // Five consecutive timeouts still leave a.test in use; the sixth drops it.
        repeat(5) { manager.markHostError("a.test", HostError.SOCKET_TIMEOUT) }
        assertEquals("a.test", manager.resolveHost("api.test"))
        manager.markHostError("a.test", HostError.SOCKET_TIMEOUT)
        assertEquals("b.test", manager.resolveHost("api.test"))
        assertEquals(0, refreshes)
        // Six failures of the last host empty the list, which asks for new hosts once and falls
        // back to the requested name.
        repeat(6) { manager.markHostError("b.test", HostError.UNKNOWN_HOST) }
        assertEquals(1, refreshes)
        assertEquals("api.test", manager.resolveHost("api.test"))
    }

    @Test
    fun `a manager started with no hosts switches hosts once a group with hosts arrives`() {
        // With an empty group, a host resolves to itself.
        val manager = HostManager("web.test", HostGroup("", emptyList()), null, emptyMap(), {}, { it })
        assertEquals("web.test", manager.resolveHost("web.test"))
        manager.updateHostGroup(HostGroup("web", listOf(BanHostNode("w.test", 5))))
        assertEquals("w.test", manager.resolveHost("web.test"))
        manager.clear() // NetHostPref keeps the chosen host in memory across tests
    }

    @Test
    fun `the host replacements of the anti-ban config kept from the last run apply from the start, before any new fetch`() {
        // Saved anti-ban config with one host replacement and one DNS entry.
        NetPref.setAntiBan("""{"host_replace_map":{"api.test":"api2.test"},"dns_map":{"dns.test":"203.0.113.7"}}""")
        try {
            val config = App.instance.networkService.getConfig()
            // Built fresh, so it can know the replacement only from what NetPref kept.
            val hostGroups = HostGroupManager(config, NetAntiBanManager(config))
            assertEquals("api2.test", hostGroups.getReplaceHost("api.test"))
            // A host present only in the DNS map comes back unchanged.
            assertEquals("dns.test", hostGroups.getReplaceHost("dns.test"))
        } finally {
            NetPref.setAntiBan("") // NetPref keeps its values in memory across tests
        }
    }
}
