/*
 * Declares the operations the attribution service forwards to, on top of FrameManager listener
 * handling typed to SessionListView. Here clear is restated as an override of FrameManager's
 * clear.
 */
package com.lanlatix.alrivio.attribution.manager

import billing.OrderInfo
import billing.ProductInfo
import com.lanlatix.frame.frame.FrameManager
import view.SessionListView

interface AttributionManager : FrameManager<SessionListView>{
    fun initialize()
    fun isEnabled():Boolean
    fun start()
    fun reset()
    /**
     * Suspending, so an implementation can wait for the id before returning it.
     */
    suspend fun fetchAttributionId():String
    fun setUserToken(token:String)
    override fun clear()
    fun flush()
    fun reportEvent(name:String, data:Map<String,Any?>?)
    fun reportPurchase(product: ProductInfo, orderId:String,thirdOrderId:String)
    fun reportOrder(order: OrderInfo)
}
