package com.lanlatix.alrivio.attribution

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import view.SessionListView

@RunWith(RobolectricTestRunner::class)
class AttributionServiceImplTest {

    @Test
    fun eventsWaitUntilStartedThenReachListenersInOrder() {
        val sent = ArrayList<String?>()
        val service = AttributionServiceImpl()
        service.addListener(object : SessionListView { override fun showMessage(message: String?) { sent.add(message) } })
        service.initialize()
        service.reset() // stopped: events wait
        service.reportEvent("register", mapOf("uid" to 7L, "from" to null))
        assertEquals(emptyList<String>(), sent)
        service.start()
        service.reportEvent("login")
        assertEquals(listOf("register", "login"), sent)
    }
}
