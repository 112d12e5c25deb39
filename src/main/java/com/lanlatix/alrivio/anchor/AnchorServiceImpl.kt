/*
 * Implements IAnchorService mostly by forwarding each call to the object returned by
 * getAnchorManager(), looked up again on every call, so this class holds no state of its own. The
 * two exceptions are getService, which returns this instance, and createAnchorViewModel, which
 * builds an AnchorViewModel scoped to the caller's ViewModelStoreOwner.
 */
package com.lanlatix.alrivio.anchor

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import anchor.data.AnchorMessage
import anchor.api.AnchorViewModel2 as IAnchorViewModel
import com.lanlatix.frame.base.Resource
import com.lanlatix.alrivio.anchor.manager.getAnchorManager
import com.lanlatix.alrivio.anchor.viewmodel.AnchorViewModel
import com.lanlatix.alrivio.anchor.viewmodel.AnchorViewModelFactory
import com.lanlatix.alrivio.module.anchor.IAnchorService
import com.lanlatix.alrivio.module.anchor.data.AnchorActionType

class AnchorServiceImpl : IAnchorService {
    /**
     * ViewModelProvider returns the AnchorViewModel already stored for this owner if there is one,
     * so repeated calls with the same owner share one instance and the factory is used only the
     * first time.
     */
    override fun createAnchorViewModel(owner: ViewModelStoreOwner): IAnchorViewModel = ViewModelProvider(owner, AnchorViewModelFactory())[AnchorViewModel::class.java]

    override fun getService(): IAnchorService = this

    override fun handleAnchorAction(action: AnchorActionType, uid: Long) {
        getAnchorManager().reportAnchorAction(action, uid)
    }

    /**
     * Suspends until the manager answers and returns its Resource unchanged, so failure handling
     * is left to the caller.
     */
    override suspend fun fetchMessages(): Resource<List<AnchorMessage>> = getAnchorManager().getAnchorMessages()

    /**
     * Each message callback passes the message untouched to one manager handler; the pairing
     * between callback and handler is fixed here and nowhere else.
     */
    override fun sendMessage(message: AnchorMessage) {
        getAnchorManager().handleAnchorExitAgencyMessage(message)
    }

    override fun onMessageReceived(message: AnchorMessage) {
        getAnchorManager().ignoreAnchorMessage(message)
    }

    override fun onMessageRead(message: AnchorMessage) {
        getAnchorManager().handleSVIPDailyRewardMessage(message)
    }

    override fun onMessageDeleted(message: AnchorMessage) {
        getAnchorManager().handleAnchorTemplateMessage(message)
    }

    override fun onMessageSent(message: AnchorMessage) {
        getAnchorManager().handleSVIPLevelChangedMessage(message)
    }

    override fun onMessageFailed(message: AnchorMessage) {
        getAnchorManager().handleWealthLevelChangedMessage(message)
    }

    override fun onMessageUpdated(message: AnchorMessage) {
        getAnchorManager().handleAnchorInviteMessage(message)
    }

    override fun reset() {
        // Clears the manager's state and leaves this object still usable.
        getAnchorManager().clear()
    }
}
