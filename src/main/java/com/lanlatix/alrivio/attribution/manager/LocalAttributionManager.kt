package com.lanlatix.alrivio.attribution.manager

import app.log.Logger
import billing.OrderInfo
import billing.ProductInfo
import com.lanlatix.frame.frame.BaseFrame
import java.util.UUID
import view.SessionListView

/**
 * Stand-in for the attribution SDK (not in the tree, an ad-measurement service): it keeps the app's events in order,
 * holds them until the manager is initialized and started, then hands each one to the log and to the listeners
 * (showMessage(event name)). The attribution id is made on first fetch and kept until reset().
 */
internal class LocalAttributionManager : BaseFrame<SessionListView>(), AttributionManager {
    private val pending = ArrayList<Pair<String, Map<String, Any>>>()
    private var initialized = false
    private var started = false
    private var token = ""
    private var attributionId: String? = null

    override fun initialize() {
        initialized = true
    }

    override fun isEnabled(): Boolean = initialized && started

    override fun start() {
        started = initialized
        flush()
    }

    /** A new attribution round (the wallet resets on each recharge click): the next fetch makes a new id. */
    override fun reset() {
        synchronized(this) { attributionId = null }
    }

    override suspend fun fetchAttributionId(): String =
        synchronized(this) { attributionId ?: UUID.randomUUID().toString().also { attributionId = it } }

    override fun setUserToken(token: String) {
        this.token = token
    }

    /** Drops the events that have not left yet. */
    override fun clear() {
        synchronized(pending) { pending.clear() }
    }

    override fun flush() {
        if (!isEnabled()) return
        val events = synchronized(pending) { pending.toList().also { pending.clear() } }
        events.forEach { (name, data) ->
            Logger.info(TAG, "event $name $data (user token set: ${token.isNotEmpty()})")
            dispatch { it.showMessage(name) }
        }
    }

    override fun reportEvent(name: String, data: Map<String, Any?>?) {
        val values = data.orEmpty().filterValues { it != null }.mapValues { it.value!! }
        synchronized(pending) { pending.add(name to values) }
        flush()
    }

    override fun reportPurchase(product: ProductInfo, orderId: String, thirdOrderId: String) {
        reportEvent(
            "purchase",
            mapOf("sku_id" to product.skuId, "amount" to product.amount, "currency" to product.currency,
                "order_id" to orderId, "third_order_id" to thirdOrderId)
        )
    }

    override fun reportOrder(order: OrderInfo) {
        reportEvent("order", mapOf("order_id" to order.orderId, "amount" to order.amount, "currency" to order.currency))
    }

    private companion object {
        const val TAG = "Attribution"
    }
}

internal fun createAttributionManager(): AttributionManager = LocalAttributionManager()
