/*
 * Routes anchor messaging and actions through the AnchorModule singleton, a BaseDynamicModule for
 * IAnchorService under the feature name "anchor" that also implements IAnchorService. Each
 * interface method passes its arguments unchanged to getService(), looked up on every call, and
 * returns that result. createService supplies an inert implementation: its methods do nothing,
 * fetchMessages returns Resource.Failure(AABModuleNotInitError()), and createAnchorViewModel and
 * getService return null.
 */
package com.lanlatix.alrivio.module.anchor

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.aab.constant.AABModuleNotInitError
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType
import anchor.data.AnchorMessage
import com.lanlatix.frame.base.Resource
import anchor.api.AnchorViewModel2 as AnchorViewModel

/**
 * 主播模块
 */
object AnchorModule : BaseDynamicModule<IAnchorService>(IAnchorService::class), IAnchorService {
    override val featureName: String
        get() = "anchor"

    /**
     * Produces a fresh stateless object on every call, and no message passed to it is kept or
     * sent.
     */
    override fun createService(): IAnchorService {
        return object : IAnchorService {
            override fun getService(): IAnchorService? = null

            override fun sendMessage(message: AnchorMessage) {}

            override suspend fun fetchMessages(): Resource<List<AnchorMessage>> =
                Resource.Failure(AABModuleNotInitError())

            /**
             * AnchorViewModel is the import alias for anchor.api.AnchorViewModel2; this returns
             * null for any owner and never uses the owner.
             */
            override fun createAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModel? = null

            override fun handleAnchorAction(action: AnchorActionType, anchorId: Long) {}

            override fun onMessageReceived(message: AnchorMessage) {}

            override fun reset() {}

            override fun onMessageSent(message: AnchorMessage) {}

            override fun onMessageRead(message: AnchorMessage) {}

            override fun onMessageDeleted(message: AnchorMessage) {}

            override fun onMessageUpdated(message: AnchorMessage) {}

            override fun onMessageFailed(message: AnchorMessage) {}
        }
    }

    override fun sendMessage(message: AnchorMessage) {
        getService().sendMessage(message)
    }

    /**
     * Suspends only as long as the resolved service's fetchMessages does; any Resource it yields,
     * Failure included, is returned as is.
     */
    override suspend fun fetchMessages(): Resource<List<AnchorMessage>> {
        return getService().fetchMessages()
    }

    /**
     * Returns the resolved service's view model or null, so callers must check for null before
     * using it.
     */
    override fun createAnchorViewModel(owner: ViewModelStoreOwner): AnchorViewModel? {
        return getService().createAnchorViewModel(owner)
    }

    override fun handleAnchorAction(action: AnchorActionType, anchorId: Long) {
        getService().handleAnchorAction(action, anchorId)
    }

    override fun onMessageReceived(message: AnchorMessage) {
        getService().onMessageReceived(message)
    }

    override fun reset() {
        getService().reset()
    }

    override fun onMessageSent(message: AnchorMessage) {
        getService().onMessageSent(message)
    }

    override fun onMessageRead(message: AnchorMessage) {
        getService().onMessageRead(message)
    }

    override fun onMessageDeleted(message: AnchorMessage) {
        getService().onMessageDeleted(message)
    }

    override fun onMessageUpdated(message: AnchorMessage) {
        getService().onMessageUpdated(message)
    }

    /**
     * A failed message goes to the resolved service exactly as it was received.
     */
    override fun onMessageFailed(message: AnchorMessage) {
        getService().onMessageFailed(message)
    }
}
