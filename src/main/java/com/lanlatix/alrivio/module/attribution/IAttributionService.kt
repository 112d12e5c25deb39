/*
 * Defines the attribution contract that AttributionModule forwards to and that its createService
 * object implements as no-ops. It covers reporting of orders, purchases and events, session
 * listeners, lifecycle calls and a suspending attribution id fetch.
 */
package com.lanlatix.alrivio.module.attribution

import billing.OrderInfo
import billing.ProductInfo
import com.lanlatix.frame.aab.ModuleService
import view.SessionListView

interface IAttributionService : ModuleService<IAttributionService> {
    /**
     * 重置归因
     */
    fun reset()

    /**
     * 归因刷新
     */
    fun flush()

    /**
     * 设置当前 token
     */
    fun setUserToken(token: String)

    /**
     * 清理归因相关数据
     */
    fun clear()

    /**
     * 是否有归因关联
     */
    fun isEnabled(): Boolean

    /**
     * 上报订单归因
     */
    fun reportOrder(orderInfo: OrderInfo)

    /**
     * 上报购买归因
     */
    fun reportPurchase(productInfo: ProductInfo, orderId: String, thirdPartyOrderId: String)

    /**
     * 归因事件上报
     */
    fun reportEvent(name: String, params: Map<String, Any?>? = null)

    fun addListener(l: SessionListView)

    /**
     * Suspending, so it must be called from a coroutine; the module's forwarding version suspends
     * the same way.
     */
    suspend fun fetchAttributionId(): String

    fun initialize()

    fun removeListener(l: SessionListView)

    fun start()
}
