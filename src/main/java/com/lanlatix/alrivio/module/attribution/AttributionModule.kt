/*
 * Singleton that implements IAttributionService itself and passes every call through to the object
 * returned by getService(), which comes from the BaseDynamicModule base for the "attribution"
 * feature. createService builds an implementation in which every method does nothing or returns a
 * constant. Callers use this object directly and never need to know which implementation sits
 * behind it.
 */
package com.lanlatix.alrivio.module.attribution

import billing.OrderInfo
import billing.ProductInfo
import com.lanlatix.frame.aab.BaseDynamicModule
import view.SessionListView

/**
 * Extends the dynamic-module base typed to IAttributionService and also implements that interface,
 * so one object acts both as the module holder and as the facade.
 */
object AttributionModule : BaseDynamicModule<IAttributionService>(IAttributionService::class),
    IAttributionService {
    override val featureName: String get() = "attribution"

    /**
     * Each method here is empty or returns a constant: isEnabled is false, getService is null and
     * fetchAttributionId is an empty string, so any caller routed here sees attribution as off.
     */
    override fun createService(): IAttributionService {
        return object : IAttributionService {
            override fun reset() {
            }

            override fun flush() {
            }

            override fun setUserToken(token: String) {
            }

            override fun clear() {
            }

            override fun isEnabled(): Boolean {
                return false
            }

            override fun getService(): IAttributionService? {
                return null
            }

            override fun reportOrder(orderInfo: OrderInfo) {
            }

            override fun addListener(l: SessionListView) {
            }

            override suspend fun fetchAttributionId(): String {
                return ""
            }

            override fun initialize() {
            }

            override fun removeListener(l: SessionListView) {
            }

            override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
            }

            override fun reportEvent(name: String, params: Map<String, Any?>?) {
            }

            override fun start() {
            }
        }
    }

    override fun reset() {
        getService().reset()
    }

    override fun flush() {
        getService().flush()
    }

    override fun setUserToken(token: String) {
        getService().setUserToken(token)
    }

    override fun clear() {
        getService().clear()
    }

    override fun isEnabled(): Boolean {
        return getService().isEnabled()
    }

    override fun reportOrder(orderInfo: OrderInfo) {
        getService().reportOrder(orderInfo)
    }

    override fun addListener(l: SessionListView) {
        getService().addListener(l)
    }

    /**
     * Suspends for as long as the backing service's fetch does; with the object from createService
     * it returns at once.
     */
    override suspend fun fetchAttributionId(): String {
        return getService().fetchAttributionId()
    }

    override fun initialize() {
        getService().initialize()
    }

    override fun removeListener(l: SessionListView) {
        getService().removeListener(l)
    }

    override fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String) {
        getService().reportPurchase(productInfo, orderId, thirdPartyOrderId)
    }

    /**
     * The null default for params is inherited from IAttributionService, so callers may omit it
     * here too.
     */
    override fun reportEvent(name: String, params: Map<String, Any?>?) {
        getService().reportEvent(name, params)
    }


    override fun start() {
        getService().start()
    }
}
