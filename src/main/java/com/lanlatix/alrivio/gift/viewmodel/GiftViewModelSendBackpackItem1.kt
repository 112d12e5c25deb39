/*
 * Sends a backpack item to the selected receivers and reports results or errors through the given
 * LiveData via emitDefault. An empty receiver set fails at once. The sender's own uid is dropped
 * from the set unless it is the only entry. Ordinary items go to BackpackModule in one batch call,
 * and its response is emitted. Custom-id items need exactly one receiver and enough stock; the
 * receiver's profile is then fetched and a routed dialog is opened with the package, user, count
 * and room id.
 */
package com.lanlatix.alrivio.gift.viewmodel

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.backpack.BackpackModule
import com.lanlatix.alrivio.module.backpack.PackageItemOpType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.gift.data.GiftBackpackItemInsufficientInventory
import com.lanlatix.alrivio.module.gift.data.GiftSendCustomIdUserLimitedError
import com.lanlatix.alrivio.module.gift.data.GiftSendOnlySelfError
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.RoomNoSelectMicOnMemberError
import com.lanlatix.frame.base.Resource

internal suspend fun sendBackpackItem1(
    model: GiftViewModel,
    toUidSet: MutableSet<Long>,
    liveData: LiveData<Resource<Any>>,
    userPackageInfo: UserPackageInfo,
    count: Int,
    fromScene: Int
) {
    if (toUidSet.isEmpty()) {
        model.emitDefault(liveData, Resource.Failure(RoomNoSelectMicOnMemberError()))
        return
    }

    val selfUid = ProfileModule.getSelfUid()
    // Removing self changes the caller's set in place, so the caller sees the reduced set
    // afterwards.
    if (toUidSet.contains(selfUid)) {
        if (toUidSet.size == 1) {
            model.emitDefault(liveData, Resource.Failure(GiftSendOnlySelfError()))
            return
        }
        toUidSet.remove(selfUid)
    }

    // Non-custom-id items skip the single-receiver and stock checks below and emit whatever the
    // batch call returns.
    if (!userPackageInfo.isCustomId()) {
        val resp = BackpackModule.batchUseMyPackage(
            ProfileModule.getSelfUid(),
            userPackageInfo,
            count,
            toUidSet.toList(),
            roomId = RoomModule.getOwnerUid(),
            fromScene = fromScene,
        )
        model.emitDefault(liveData, resp)
        return
    }
    // Custom-id items go to a single receiver through the op dialog
    if (toUidSet.size > 1) {
        model.emitDefault(liveData, Resource.Failure(GiftSendCustomIdUserLimitedError()))
        return
    }
    // With one receiver this compares stock to count alone; for example, num 2 and count 3 gives 2
    // < 3, so the send fails.
    if (userPackageInfo.num < toUidSet.size * count) {
        model.emitDefault(liveData, Resource.Failure(GiftBackpackItemInsufficientInventory()))
        return
    }
    val toUid = toUidSet.first()
    val userInfoResp =
        ProfileModule.fetchUserInfo(toUid, false, null, GetProfileScene.SEND_BACKPACK)
    // On success nothing is emitted here, because the dialog takes over. A result that is neither
    // Success nor Failure emits nothing.
    if (userInfoResp is Resource.Success) {
        val dialog = (Router.getFragment("/custom_id_op_dialog") as BaseDialogFragment?)?.apply {
            val data = Bundle()
            data.putParcelable("extra_package_info", userPackageInfo)
            data.putParcelable("extra_give_to_user_info", userInfoResp.value)
            data.putInt("extra_op_type", PackageItemOpType.Send.type)
            data.putInt("extra_give_to_count", count)
            // When the room owner uid is null, 0 is passed as the room id.
            data.putLong("extra_room_id", RoomModule.getOwnerUid() ?: 0L)
            arguments = data
        }
        // If the current activity is not a FragmentActivity, the function returns without showing
        // the dialog and without emitting anything.
        val mgr = (AppUtil.getCurrentRunningActivity() as? FragmentActivity)?.supportFragmentManager ?: return
        dialog?.show(mgr)
    } else if (userInfoResp is Resource.Failure) {
        model.emitDefault(liveData, userInfoResp)
    }
}
