/*
 * Loads the new-user reward list for observers. Each call to observeRewardDetails returns a fresh
 * LiveData and starts a coroutine that asks ActivityApi for the reward. That LiveData later gets a
 * Success holding the reward items, or the Failure passed through unchanged.
 */
package com.lanlatix.alrivio.operation.buynewuserreward.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import kotlinx.coroutines.launch
import app.activity.config.ActivityApi
import com.lanlatix.frame.base.Resource
import reward.RewardDetailApi

class BuyNewUserRewardViewModel : BaseViewModel(), RewardDetailApi {

    private val operationHttpServiceLazy = lazy { App.instance().networkService.createService(ActivityApi::class.java) }
    /**
     * The network service is built on the first request, not when the view model is created.
     */
    private val operationHttpService by operationHttpServiceLazy

    override fun observeRewardDetails(): LiveData<Resource<List<RewardDetailData>?>> {
        val liveData = MutableLiveData<Resource<List<RewardDetailData>?>>()
        scope.launch {
            when (val result = operationHttpService.getNewUserReward()) {
                is Resource.Success -> {
                    emitDefault(
                        liveData,
                        Resource.Success(result.data.data?.rewardItems)
                    )
                }

                is Resource.Failure -> {
                    emitDefault(
                        liveData,
                        result
                    )
                }
            }
        }
        // Returned before the request ends; it stays empty until the coroutine emits.
        return liveData
    }
}
