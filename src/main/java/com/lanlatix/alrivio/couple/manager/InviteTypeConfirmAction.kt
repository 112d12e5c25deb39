/*
 * On confirm, reads the selected relationship type from the adapter's rows and passes it, with the
 * inviter, to the manager's confirm handler.
 */
package com.lanlatix.alrivio.couple.manager

import app.torlavel.CoupleTypeData
import com.lanlatix.frame.commonui.recycleview.adapter.MultiTypeListAdapter
import com.lanlatix.alrivio.module.couple.data.CoupleType
import com.lanlatix.alrivio.profile.data.UserInfo

internal class InviteTypeConfirmAction(private val adapter: MultiTypeListAdapter<CoupleTypeData>,
                                       private val manager: CoupleManager,
                                       private val inviterUserInfo: UserInfo)
    : Function0<Unit> {

    override fun invoke() {
        // If no row is selected, Couple is sent.
        var coupleType: CoupleType = CoupleType.Couple
        adapter.getDataList().forEach {
            (it as? CoupleTypeData)?.let { typeData->
                if (typeData.selected) {
                    // The loop does not stop at a match, so if several rows were selected, the
                    // last one in list order wins.
                    coupleType = typeData.type
                }
            }
        }
        manager.invokeOnInviteTypeDialogConfirmClick(inviterUserInfo,coupleType)
    }
}
