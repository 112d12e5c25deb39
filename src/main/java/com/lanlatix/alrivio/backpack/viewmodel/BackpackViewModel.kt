/*
 * Gives the backpack screens their data through LiveData: it loads the user's packages, uses or
 * sends items, accepts or rejects gift goods, and builds the list of decorations. Most actions
 * launch a coroutine on `scope`, call `backpackManager`, and emit the outcome either into a shared
 * LiveData or into a new `ResultLiveData` returned to the caller. A successful use or send also
 * pushes `true` into `refreshTrigger` so observers can reload. The selected package is read from
 * and written to `backpackManager`, not held here. `resetCache` merges owned and in-use goods into
 * one list, and posts a network-error placeholder when the summary request fails.
 */
package com.lanlatix.alrivio.backpack.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.gift.error.mapIdOccupyError
import app.toast2.Toaster
import backpack.BackpackProvider
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.backpack.data.BackpackListErrorEmptyType
import com.lanlatix.alrivio.backpack.manager.backpackManager
import com.lanlatix.alrivio.module.backpack.BackPackScene
import com.lanlatix.alrivio.module.backpack.GiftGoodId
import com.lanlatix.alrivio.module.backpack.GiftGoodIdOpType
import com.lanlatix.alrivio.module.backpack.UserPackageInfo
import com.lanlatix.alrivio.module.profile.ProfileModule
import diff.DiffCallback as ComparableItem
import backpackdata.BackpackItem2 as BackpackItem
import model.EmptyStateItem
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

/**
 * The overridden members satisfy `BackpackProvider`; the other public methods are extra actions
 * for screens that hold this view model directly.
 */
class BackpackViewModel: BaseViewModel(), BackpackProvider {

    /**
     * Holds the latest result of `getMyBackpack`; both the Resource and its list are nullable, so
     * observers must handle null at both levels.
     */
    private val packageList = MutableLiveData<Resource<List<UserPackageInfo>?>?>()
    /**
     * Only ever set to `true`, so it works as a signal: observers react to each emission, not to a
     * change of value.
     */
    private val refreshTrigger = MutableLiveData<Boolean>()
    /**
     * Filled only by `resetCache` with owned goods first and in-use goods after them.
     */
    private val usingGoods = MutableLiveData<List<BackpackItem>>()
    /**
     * Written only when the summary request fails, and then always with one network-error
     * placeholder item.
     */
    private val errorItems = MutableLiveData<List<ComparableItem>>()

    /**
     * Pure delegation, so every caller that goes through `backpackManager` sees the same
     * selection.
     */
    override fun getSelectedPackage(): Pair<UserPackageInfo, Int>? = backpackManager.getSelectedPackage()

    override fun setSelectedPackage(selectedPackage: Pair<UserPackageInfo, Int>?) {
        backpackManager.setSelectedPackage(selectedPackage)
    }

    override fun getUserPackages(): LiveData<Resource<List<UserPackageInfo>?>?> = packageList
    var packageInfo: UserPackageInfo? = null
    var count: Int = 0
    val usingGoodsList: LiveData<List<BackpackItem>> get() = usingGoods
    val errorItemList: LiveData<List<ComparableItem>> get() = errorItems

    override fun getMyBackpack(scene: BackPackScene) {
        scope.launch {
            when (val resource = backpackManager.loadUserPackages(scene)) {
                is Resource.Success -> {
                    // Assumes a Success always carries data; the `!!` turns a null payload into an
                    // exception inside the coroutine instead of an emission.
                    emitDefault(packageList, Resource.Success(resource.value.data!!))
                }

                is Resource.Failure -> {
                    // The failure is passed on unchanged, so observers see the manager's own
                    // error.
                    emitDefault(packageList, resource)
                }
            }
        }
    }

    fun getRefreshTrigger(): LiveData<Boolean> = refreshTrigger

    /**
     * Called after each successful use or send in this class, but not after receiving or rejecting
     * a gift good.
     */
    fun postRefresh() {
        emitDefault(refreshTrigger, true)
    }

    override fun batchSendMyPackage(
        userId: Long,
        packageInfo: UserPackageInfo,
        count: Int,
        receivers: List<Long>,
        goodId: Long?,
        roomId: Long?,
        needPersonalNotify: Int?
    ): LiveData<Resource<Any>> {
        // Each call gets its own `ResultLiveData`, so overlapping sends never overwrite each
        // other's results; the caller must observe the returned object.
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val result = when (val resource = backpackManager.batchUseMyPackage(userId, packageInfo, count, receivers, goodId, roomId, needPersonalNotify)) {
                is Resource.Success -> {
                    // The refresh signal goes out before the caller's result is emitted.
                    postRefresh()
                    // The manager's response body is dropped; callers only learn that the call
                    // succeeded.
                    Resource.Success(true)
                }

                is Resource.Failure -> resource
            }
            emitDefault(liveData, result)
        }
        return liveData
    }

    fun usePackageGood(packageInfo: UserPackageInfo): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Targets the current user's own id, so the item is applied to oneself.
            val id = ProfileModule.instance.selfUserId
            when (val resource = backpackManager.useMyPackage(id, packageInfo, null)) {
                is Resource.Success -> {
                    postRefresh()
                    emitDefault(liveData, Resource.Success(true))
                }

                is Resource.Failure -> {
                    emitDefault(liveData, resource)
                }
            }
        }
        return liveData
    }

    fun sendPackageCustom(packageInfo: UserPackageInfo, toUserId: Long): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Makes the same manager call as `sendPackageGood`; the only difference is that the
            // error is mapped here before it is emitted.
            when (val resource = backpackManager.useMyPackage(toUserId, packageInfo, null)) {
                is Resource.Success -> {
                    postRefresh()
                    emitDefault(liveData, Resource.Success(true))
                }

                is Resource.Failure -> {
                    emitDefault(liveData, Resource.Failure(mapIdOccupyError(resource.error)))
                }
            }
        }
        return liveData
    }

    fun sendPackageGood(toUserId: Long, packageInfo: UserPackageInfo): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            when (val resource = backpackManager.useMyPackage(toUserId, packageInfo, null)) {
                is Resource.Success -> {
                    postRefresh()
                    emitDefault(liveData, Resource.Success(true))
                }

                is Resource.Failure -> {
                    emitDefault(liveData, resource)
                }
            }
        }
        return liveData
    }

    fun useCustomPackage(packageInfo: UserPackageInfo, customId: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val id = ProfileModule.instance.selfUserId
            // A non-numeric custom id becomes null, so "123" sends 123L while "12a" sends null,
            // and the call then behaves like `usePackageGood`.
            when (val resource = backpackManager.useMyPackage(id, packageInfo, customId.toLongOrNull())) {
                is Resource.Success -> {
                    postRefresh()
                    emitDefault(liveData, Resource.Success(true))
                }

                is Resource.Failure -> {
                    emitDefault(liveData, Resource.Failure(mapIdOccupyError(resource.error)))
                }
            }
        }
        return liveData
    }

    override fun resetCache() {
        scope.launch {
            // The two requests run one after the other, and both finish before either result is
            // processed.
            val result = backpackManager.fetchBackpackSummary()
            val using = backpackManager.fetchBackpackInfo()
            val items = mutableListOf<BackpackItem>()
            when (result) {
                is Resource.Success -> {
                    // A Success with null data ends the whole refresh, so `usingGoods` is not
                    // emitted and the in-use result is ignored.
                    val data = result.value.data ?: return@launch
                    // The order of concatenation sets the display order. For example, 2 cars and 1
                    // theme, plus 1 in-use car, give [car, car, theme, in-use car].
                    items.addAll(
                        data.carList.map { BackpackItem(it) } +
                            data.photoFrameList.map { BackpackItem(it) } +
                            data.themeList.map { BackpackItem(it) } +
                            data.chatBubblesList.map { BackpackItem(it) } +
                            data.momentBackList.map { BackpackItem(it) } +
                            data.entryEffectList.map { BackpackItem(it) } +
                            data.informationCardList.map { BackpackItem(it) } +
                            data.homeDynamicList.map { BackpackItem(it) } +
                            data.redPacketCoverList.map { BackpackItem(it) } +
                            data.micVoiceprintList.map { BackpackItem(it) } +
                            data.micVoiceDynamicList.map { BackpackItem(it) } +
                            data.redPacketRainSkinList.map { BackpackItem(it) }
                    )
                }

                is Resource.Failure -> {
                    // After the toast and the placeholder, execution still falls through to the
                    // in-use handling, so `usingGoods` can still receive in-use items only.
                    Toaster.toastIfFailed(result)
                    emitDefault(errorItems, mutableListOf(EmptyStateItem(BackpackListErrorEmptyType.NetError)))
                }
            }
            when (using) {
                is Resource.Success -> {
                    // Null in-use data also returns early, which drops the owned items already
                    // collected, and nothing is emitted.
                    val data = using.value.data ?: return@launch
                    // The `true` argument marks these items as currently in use.
                    items.addAll(
                        data.carList.map { BackpackItem(it, true) } +
                            data.photoFrameList.map { BackpackItem(it, true) } +
                            data.themeList.map { BackpackItem(it, true) } +
                            data.chatBubblesList.map { BackpackItem(it, true) } +
                            data.momentBackList.map { BackpackItem(it, true) } +
                            data.entryEffectList.map { BackpackItem(it, true) } +
                            data.informationCardList.map { BackpackItem(it, true) } +
                            data.homeDynamicList.map { BackpackItem(it, true) } +
                            data.redPacketCoverList.map { BackpackItem(it, true) } +
                            data.micVoiceprintList.map { BackpackItem(it, true) } +
                            data.micVoiceDynamicList.map { BackpackItem(it, true) } +
                            data.redPacketRainSkinList.map { BackpackItem(it, true) }
                    )
                    // Emits the mutable list itself, owned items followed by in-use items.
                    emitDefault(usingGoods, items)
                }

                is Resource.Failure -> {
                    // When the in-use request fails, the list still goes out with just the owned
                    // items, or empty if the summary failed too.
                    emitDefault(usingGoods, items)
                }
            }
        }
    }

    fun receiveGiftGood(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Receiving does not trigger a refresh; the caller decides whether to reload.
            when (val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Receive)) {
                is Resource.Success -> {
                    emitDefault(liveData, Resource.Success(true))
                }
                is Resource.Failure -> emitDefault(liveData, result)
            }
        }
        return liveData
    }

    fun rejectGiftGood(giftGoodId: GiftGoodId): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            // Mirrors `receiveGiftGood` with the Reject operation and the same result handling.
            when (val result = backpackManager.operateGiftGoodId(giftGoodId.id, GiftGoodIdOpType.Reject)) {
                is Resource.Success -> {
                    emitDefault(liveData, Resource.Success(true))
                }
                is Resource.Failure -> emitDefault(liveData, result)
            }
        }
        return liveData
    }

    fun usePackageLetter(packageInfo: UserPackageInfo, goodIdInfo: String): LiveData<Resource<Any>> {
        val liveData = ResultLiveData<Resource<Any>>()
        scope.launch {
            val id = ProfileModule.instance.selfUserId
            // `goodIdInfo` goes to the manager as an extra argument while the custom id stays
            // null; the target is the current user.
            when (val resource = backpackManager.useMyPackage(id, packageInfo, null, goodIdInfo)) {
                is Resource.Success -> {
                    postRefresh()
                    emitDefault(liveData, Resource.Success(true))
                }

                is Resource.Failure -> {
                    // Errors are mapped with `mapIdOccupyError`, as in `useCustomPackage`.
                    emitDefault(liveData, Resource.Failure(mapIdOccupyError(resource.error)))
                }
            }
        }
        return liveData
    }
}
