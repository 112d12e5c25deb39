/*
 * Fetches a progress activity's reward packages and exposes them through LiveData. Each
 * getRewardConfig call returns a new LiveData that a coroutine on the view model scope later fills
 * with the rewards or a failure. The shared countdown and coin value LiveData are updated only on
 * a success inside the activity window.
 */
package com.lanlatix.alrivio.operation.tortaro.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.tortaro.data.RewardPackage
import com.lanlatix.alrivio.operation.data.DateRangeError
import dialog.DialogViewModel as NewYearRechargeGiftContract
import kotlinx.coroutines.launch
import app.activity.config.ActivityApi
import com.lanlatix.frame.base.Resource

class TortaRoViewModel : BaseViewModel(), NewYearRechargeGiftContract {
    private val operationHttpService by lazy { App.getInstance().networkService.getService(ActivityApi::class.java) }
    override val countdownLiveData: MutableLiveData<Long> = MutableLiveData()
    override val coinValueLiveData: MutableLiveData<String> = MutableLiveData()

    override fun getRewardConfig(
        region: String,
        activityConfigId: Long
    ): LiveData<Resource<List<RewardPackage>>> {
        return MutableLiveData<Resource<List<RewardPackage>>>().apply {
            scope.launch {
                when (val result = operationHttpService.getProgressActivityInfo(region, activityConfigId)) {
                    is Resource.Success -> {
                        // Missing times default to 0, so an absent endTime always makes the check
                        // below fail with DateRangeError.
                        val startTime = result.data.data?.startTime ?: 0L
                        val endTime = result.data.data?.endTime ?: 0L
                        val nowTime = System.currentTimeMillis()
                        if (startTime > nowTime || nowTime > endTime) {
                            // 活动在活动时间外
                            this@apply.emitDefault(
                                Resource.Failure(DateRangeError())
                            )
                            // Returning here leaves the countdown and coin value LiveData
                            // unchanged.
                            return@launch
                        }
                        // Only the first progress entry counts; without one the list is empty and
                        // the coin value is an empty string.
                        val temp = result.data.data?.progressesRewardInfo?.firstOrNull()
                        val rewardList: List<RewardPackage> = temp?.rewardPackage ?: emptyList()
                        val coinValue: String = temp?.rewardPackageCoinValue ?: ""
                        coinValueLiveData.emitDefault(coinValue)
                        // Emits the end timestamp itself, not a remaining duration.
                        countdownLiveData.emitDefault(result.data.data?.endTime)
                        this@apply.emitDefault(Resource.Success(rewardList))
                    }
                    is Resource.Failure -> {
                        // API failures are passed through unchanged.
                        this@apply.emitDefault(result)
                    }
                }
            }
        }
    }
}
