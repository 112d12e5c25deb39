/*
 * Runs the attribution service through its life cycle inside one coroutine. After initialize and
 * start, each reported event and order reaches a registered SessionListView as a message, in the
 * order reported, and the attribution id stays the same between fetches until reset makes a new
 * one.
 */
package com.lanlatix.alrivio.attribution

import billing.OrderInfo
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import view.SessionListView

@RunWith(RobolectricTestRunner::class)
class AttributionServiceImplTest {

    @Test
    fun startedManagerSendsEventsInOrderAndResetStartsANewId() = runBlocking {
        val sent = ArrayList<String?>()
        val service = AttributionServiceImpl()
        // The listener only collects the messages it is shown, which lets the test compare their
        // order.
        service.addListener(object : SessionListView { override fun showMessage(message: String?) { sent.add(message) } })
        service.initialize()
        service.start()
        // The event's map may hold a null value, as from does here.
        service.reportEvent("register", mapOf("uid" to 7L, "from" to null))
        service.reportOrder(OrderInfo(orderId = "o1", amount = 0.99, currency = "USD"))
        // The event arrives under its own name and the order arrives as "order", in the order they
        // were reported.
        assertEquals(listOf("register", "order"), sent)
        val id = service.fetchAttributionId()
        // Two fetches without a reset in between must return the same id.
        assertEquals(id, service.fetchAttributionId())
        service.reset()
        // After reset the id must differ from the one fetched before.
        assertNotEquals(id, service.fetchAttributionId())
    }
}
