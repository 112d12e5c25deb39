/*
 * Declares the contract that CoupleModule and the inert service in createService both implement:
 * synchronous lookups by index or uid, suspend calls returning Resource results or a set of uids,
 * commands for proposals, invites and intimacy blocking, and listener registration. Extending
 * ModuleService<ICoupleService> ties it to the frame's module base types. Any method added here
 * must also be written in both CoupleModule's forwarder and that inert implementation, or the
 * object will not compile.
 */
package com.lanlatix.alrivio.module.couple

import androidx.lifecycle.ViewModelStoreOwner
import app.backpack.CoupleBadge
import app.backpack.CpAndFriendInfo
import app.item.SelectableItem
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.commonui.widget.floatview.view.BaseFloatView
import com.lanlatix.alrivio.module.couple.data.IntimacyBlockType
import com.lanlatix.alrivio.module.couple.data.InviteProposalScene
import com.lanlatix.alrivio.module.store.data.RingInfo
import guessgame.notify.GuessNotifyListener
import couple.CoupleViewModel2
import guardmodule.GuardViewModel2
import ring.RingInfoProvider
import com.lanlatix.frame.base.Resource

interface ICoupleService : ModuleService<ICoupleService> {
    fun isCoupleEnabled(): Boolean
    fun createFloatView(data: SelectableItem): BaseFloatView?
    suspend fun fetchCoupleInfo(uid: Long): Resource<CpAndFriendInfo>
    /**
     * flag is a bare Boolean and callback is nullable, so a caller may receive no result at all.
     */
    fun sendProposal(scene: InviteProposalScene, flag: Boolean, ringInfo: RingInfo, callback: ((Boolean) -> Unit)?)
    fun reset()
    fun getCoupleItem(index: Int): CoupleBadge?
    fun getCoupleViewModel(owner: ViewModelStoreOwner): GuardViewModel2?
    fun sendInvite(ringInfo: RingInfo?,scene: InviteProposalScene)
    fun getIntimacyText(index: Int): String?
    fun getCoupleId(): Long?
    fun setIntimacyBlock(uid: Long, blockType: IntimacyBlockType)
    fun getIntimacyViewModel(owner: ViewModelStoreOwner): RingInfoProvider?
    fun clearData()
    fun release()
    fun getRingViewModel(owner: ViewModelStoreOwner): CoupleViewModel2?
    fun formatIntimacy(level: Int, value: Int): String?
    suspend fun queryCoupleStatus(uids: List<Long>, uid: Long): Resource<*>
    suspend fun fetchCoupleUids(): Set<Long>
    fun unregisterListener(listener: GuessNotifyListener)
    fun registerListener2(listener: GuessNotifyListener)
    fun getCoupleTip(index: Int): String?
    fun showProposal(ringInfo: RingInfo?, scene: InviteProposalScene)
}
