/*
 * Routes call features through one object that both loads the "call" dynamic module and implements
 * ICallService, so callers use CallModule directly. Each interface member forwards to
 * getService(). createService() supplies a fallback whose members do nothing, return null or
 * false, or build an uninitialized media session.
 */
package com.lanlatix.alrivio.module.call

import androidx.lifecycle.ViewModelStoreOwner
import app.item.SelectableItem
import app.toggle.SwitchListener
import com.lanlatix.frame.aab.BaseDynamicModule
import com.lanlatix.frame.media.MediaSession
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.media.createUninitialized

object CallModule: BaseDynamicModule<ICallService>(ICallService::class), ICallService {

    override val featureName: String get() {
        return "call"
    }

    // Fallback service used until the dynamic call module is available.
    override fun createService(): ICallService {
        return object : ICallService {
            /**
             * The fallback's own getService returns null, so it points to no further service.
             */
            override fun getService(): ICallService? {
                return null
            }

            override fun hangUp() {
            }

            override fun createFloatView(data: SelectableItem): BaseFloatView? {
                return null
            }

            override fun createCallViewModel(owner: ViewModelStoreOwner): SwitchListener? {
                return null
            }

            /**
             * Calls createUninitialized() on every read rather than caching a session.
             */
            override val mediaSession: MediaSession get() {
                return createUninitialized()
            }

            override fun showCallFloat() {
            }

            override fun hideCallFloat() {
            }

            /**
             * Reports no active call, so callers awaiting isInCall get false.
             */
            override suspend fun isInCall(): Boolean = false
        }
    }

    override fun hangUp() {
        getService().hangUp()
    }

    /**
     * A null result passes through unchanged, so callers must handle having no float view.
     */
    override fun createFloatView(data: SelectableItem): BaseFloatView? {
        return getService().createFloatView(data)
    }

    override fun createCallViewModel(owner: ViewModelStoreOwner): SwitchListener? {
        return getService().createCallViewModel(owner)
    }

    override val mediaSession: MediaSession get() {
        return getService().mediaSession
    }

    override fun showCallFloat() {
        return getService().showCallFloat()
    }

    override fun hideCallFloat() {
        return getService().hideCallFloat()
    }

    /**
     * Suspends, so it must be called from a coroutine; the answer comes from whichever service
     * getService() returns.
     */
    override suspend fun isInCall(): Boolean {
        return getService().isInCall()
    }
}
