/*
 * Loads the treasure chest sign-in activity and opens the chest, publishing results through the
 * two reward streams of RewardDataSource. refresh fetches the activity info and stores its
 * activityId. openTreasureChest needs that stored id, so it does nothing until a refresh has
 * delivered data. A successful open saves the next sign-in time locally before publishing the
 * reward. A failed response, or a success with null data, is published as a Failure with
 * CommonDataNullError.
 */
package com.lanlatix.alrivio.operation.treasurechest.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.treasurechest.data.TreasureChestLocalService
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import activity.reward.api.RewardDataSource
import app.signin.SignInApi
import unnamed.SignInActivityRlt
import unnamed.TreasureChestRewardDataRlt

class TreasureChestViewModel : BaseViewModel(), RewardDataSource {

    private val treasureChestHttpService by lazy {
        App.get().networkService.create(SignInApi::class.java)
    }

    //宝箱所属活动id
    private var activityId: Long? = null

    override val treasureChestRewards: ObservableLiveData<Resource<TreasureChestRewardDataRlt>> = ObservableDataImpl()

    override val signInRewards: ObservableLiveData<Resource<SignInActivityRlt>> = ObservableDataImpl()

    /**
     * Holds only what setChestCount passes in; nothing else in this class writes it.
     */
    val chestCount: ObservableLiveData<Int> = ObservableDataImpl()

    fun setChestCount(count: Int) {
        chestCount.emitDefault(count)
    }

    fun openTreasureChest() {
        scope.launch {
            // Without an id, no request is made and signInRewards gets no value.
            val signInActivityId = activityId ?: return@launch
            val treasureChest =
                treasureChestHttpService.signInActivity(signInActivityId)
            if (treasureChest is Resource.Success) {
                if (treasureChest.data.data == null) {
                    signInRewards.emitDefault(Resource.Failure(CommonDataNullError()))
                    return@launch
                }
                // Runs before the success is emitted; a null nextSignInTime is stored as 0L.
                TreasureChestLocalService.saveNextSignInTime(treasureChest.data.data?.nextSignInTime ?: 0L)
                signInRewards.emitDefault(Resource.Success(treasureChest.data.data ?: return@launch))
            } else {
                // The response's own failure is not passed on; observers always get
                // CommonDataNullError here.
                signInRewards.emitDefault(Resource.Failure(CommonDataNullError()))
            }
        }
    }

    override fun refresh() {
        scope.launch {
            val treasureChest =
                treasureChestHttpService.getSignInActivityInfo(43)//宝箱
            if (treasureChest is Resource.Success) {
                if (treasureChest.data.data == null) {
                    treasureChestRewards.emitDefault(Resource.Failure(CommonDataNullError()))
                    return@launch
                }
                // Stored so that later openTreasureChest calls can use this activity.
                activityId = treasureChest.data.data?.activityId
                treasureChestRewards.emitDefault(Resource.Success(treasureChest.data.data ?: return@launch))
            } else {
                // As with opening, any non-success response is reported as CommonDataNullError.
                treasureChestRewards.emitDefault(Resource.Failure(CommonDataNullError()))
            }
        }
    }

}
