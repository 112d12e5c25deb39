/*
 * Exposes the attribution module through IAttributionService by forwarding each call, with its
 * arguments unchanged, to the process-wide attributionManager. The only exception is getService,
 * which returns this object. The class holds no state of its own, so any ordering rules between
 * initialize, start, reset and the report calls come from the manager.
 */
package com.lanlatix.alrivio.attribution

import billing.OrderInfo
import billing.ProductInfo
import com.lanlatix.alrivio.attribution.manager.attributionManager
import com.lanlatix.alrivio.module.attribution.IAttributionService
import view.SessionListView

internal class AttributionServiceImpl : IAttributionService {

    override fun reset() {
        // The first call to any of these methods reads attributionManager, and that first read
        // builds the manager through its lazy initializer.
        attributionManager.reset()
    }

    override fun clear() {
        attributionManager.clear()
    }

    override fun setUserToken(token: String) {
        attributionManager.setUserToken(token)
    }

    override fun flush() {
        attributionManager.flush()
    }

    override fun isEnabled(): Boolean {
        return attributionManager.isEnabled()
    }

    /**
     * Returns this forwarding wrapper itself, not the manager behind it.
     */
    override fun getService(): IAttributionService {
        return this
    }

    override fun reportOrder(orderInfo: OrderInfo) {
        attributionManager.reportOrder(orderInfo)
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        attributionManager.reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    override fun addListener(l: SessionListView) {
        attributionManager.addListener(l)
    }

    /**
     * Suspends until the manager produces the id, so it can only be called from a coroutine.
     */
    override suspend fun fetchAttributionId(): String {
        return attributionManager.fetchAttributionId()
    }

    override fun initialize() {
        attributionManager.initialize()
    }

    override fun removeListener(l: SessionListView) {
        attributionManager.removeListener(l)
    }

    override fun reportEvent(name: String, map: Map<String, Any?>?) {
        attributionManager.reportEvent(name, map)
    }

    override fun start() {
        attributionManager.start()
    }
}
