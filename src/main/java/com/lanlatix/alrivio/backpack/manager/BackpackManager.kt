/*
 * Implements the backpack service by turning each call into a request object for the backpack HTTP
 * service and returning its Resource result unchanged. It also keeps the currently selected
 * package in memory. Gift good id records come from two sources, a polling call and a URI push
 * subscription registered at construction. Both sources feed one dialog path, which shows the
 * record on the UI dispatcher over the current activity.
 */
package com.lanlatix.alrivio.backpack.manager

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import com.lanlatix.frame.network.UriSubscriber
import com.lanlatix.frame.router.Router
import com.lanlatix.frame.util.AppUtil
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.commonui.dialogfragment.BaseDialogFragment
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.GiftGoodId
import com.lanlatix.alrivio.module.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import h6.BackpackHttpService
import app.net.ApiResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import app.backpack.data.BatchUseUserPackageReq
import app.backpack.data.GetUserBackpackGoodsListRes
import app.backpack.data.GiftGoodIdReq
import app.backpack.data.UseUserPackageReq

class BackpackManager : BaseFrame<BaseView>(), BackpackService {
    /**
     * Held only in memory and read or written through the service getters with no network call;
     * null means nothing is selected.
     */
    private var selectedPackage: Pair<UserPackageInfo, Int>? = null
    /**
     * Resolved on the first request, so constructing the manager does not look up the HTTP
     * service.
     */
    private val backpackHttpService by lazy {
        App.instance.networkService.getService(BackpackHttpService::class.java)
    }
    /**
     * Declared above the init block because Kotlin runs initializers in order; if it were below,
     * the subscribe call would receive null.
     */
    private val giftGoodIdListener = GiftGoodIdListener()

    /**
     * Subscribes at construction, so push notifications can arrive before any method of this
     * manager is called.
     */
    init {
        App.instance.networkService.subscribe(giftGoodIdListener)
    }

    override fun getSelectedPackage(): Pair<UserPackageInfo, Int>? {
        return selectedPackage
    }

    override fun setSelectedPackage(pair: Pair<UserPackageInfo, Int>?) {
        selectedPackage = pair
    }

    /**
     * Only the scene's type value is sent.
     */
    override suspend fun loadUserPackages(scene: BackPackScene): Resource<ApiResponse<List<UserPackageInfo>>> {
        return backpackHttpService.loadUserPackages(scene.type)
    }

    override suspend fun useMyPackage(userId: Long, info: UserPackageInfo, groupId: Long?, extra: String?): Resource<ApiResponse<Any>> {
        // groupId is sent as goodId and extra as strGoodId, while id, linkId and type are copied
        // from the package info.
        val req = UseUserPackageReq(
            id = info.id,
            goodId = groupId,
            linkId = info.linkId,
            type = info.type,
            userId = userId,
            strGoodId = extra,
        )
        return backpackHttpService.useUserPackage(req)
    }

    /**
     * Arguments go into differently named request fields: groupId to goodId, beKickedUserIds to
     * receivers, giftActiveKeyID to roomId, typeProto to fromScene, contributionGiftIDType to
     * needPersonalNotify and traceId to topicId.
     */
    override suspend fun batchUseMyPackage(userId: Long, info: UserPackageInfo, goodCount: Int, beKickedUserIds: List<Long>, groupId: Long?, giftActiveKeyID: Long?, typeProto: Int?, contributionGiftIDType: Int?, traceId: Long?): Resource<ApiResponse<Any>> {
        // goodsValue comes from info.value. Null for the last two arguments becomes 0, so passing
        // null and passing 0 build the same request.
        val req = BatchUseUserPackageReq(
            goodId = groupId,
            goodsCount = goodCount,
            goodsValue = info.value,
            linkId = info.linkId,
            type = info.type,
            userId = userId,
            receivers = beKickedUserIds,
            roomId = giftActiveKeyID,
            fromScene = typeProto,
            needPersonalNotify = contributionGiftIDType ?: 0,
            topicId = traceId ?: 0L,
        )
        return backpackHttpService.batchUseUserPackage(req)
    }

    override suspend fun fetchBackpackInfo(): Resource<ApiResponse<GetUserBackpackGoodsListRes>> {
        return backpackHttpService.fetchBackpackInfo()
    }

    override suspend fun fetchBackpackSummary(): Resource<ApiResponse<GetUserBackpackGoodsListRes>> {
        return backpackHttpService.fetchBackpackSummary()
    }

    override suspend fun operateGiftGoodId(giftGoodId: Int, type: GiftGoodIdOpType): Resource<ApiResponse<Any>> {
        // status carries the numeric type of the operation enum, not the enum itself.
        val req = GiftGoodIdReq(
            id = giftGoodId,
            status = type.type,
        )
        return backpackHttpService.operateGiftGoodId(req)
    }

    /**
     * Starts a coroutine and returns at once; any non-Success result is ignored, and only a
     * Success payload moves on to the dialog path.
     */
    override fun checkGiftBackpack() {
        launch {
            val res = backpackHttpService.checkGiftGoodId()
            if (res is Resource.Success) {
                showGoodIdReceiveDialog(res.data.data)
            }
        }
    }

    private fun showGoodIdReceiveDialog(data: GiftGoodId?) {
        // A Success with no record stops here, so a poll with nothing pending shows nothing.
        if (data == null) {
            return
        }
        // Switches to the UI dispatcher because callers may be on the HTTP coroutine or the push
        // callback; the new scope is not tied to this frame's coroutines.
        CoroutineScope(Dispatcher.UI).launch {
            (Router.findFragment("/receive_gift_good_id_dialog") as BaseDialogFragment?)?.let {
                // If the router finds no fragment for the route, this block is skipped and nothing
                // is shown.
                val bundle = Bundle()
                // Passed as a Parcelable, so GiftGoodId must implement Parcelable.
                bundle.putParcelable("extra_gift_good_id", data)
                it.arguments = bundle
                val act = AppUtil.currentActivity
                // Only a FragmentActivity can host the dialog; with no current activity or another
                // kind, the record is not shown.
                if (act is FragmentActivity) {
                    act.supportFragmentManager?.let { fm -> it.show(fm) }
                }
            }
        }
    }

    /**
     * Handles pushes for the notify URI; filter rejects null payloads, which lets onReceive take a
     * non-null record and reuse the polling dialog path.
     */
    private inner class GiftGoodIdListener : UriSubscriber<GiftGoodId>() {

        override val uri: String = "GIFT_GOOD_ID_NOTIFY"

        override fun filter(data: GiftGoodId?): Boolean {
            return data != null
        }

        override fun onReceive(data: GiftGoodId) {
            showGoodIdReceiveDialog(data)
        }
    }
}
