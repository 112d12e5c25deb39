/*
 * Loads the daily sign-in reward list and performs today's sign-in through UserSignInApi,
 * publishing results to LiveData. getDailySignInRewards caches the list in dailyRewards and flags
 * today's entry and the last entry before emitting the signed-in flag and the data. signIn works
 * on that cached list, so it depends on an earlier successful load; before one it emits an empty
 * list on success.
 */
package com.lanlatix.alrivio.operation.signinreward.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.module.operation.signinreward.data.SignInStatus
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import app.log.Logger
import bannerdata.BannerLoadData as SignInRewardsResult
import app.usersign.UserSignInApi

class SignInViewModel : BaseViewModel() {
    /**
     * Created lazily, so the service is only looked up on the first request.
     */
    private val signInRewardHttpService by lazy { App.instance.networkService.getService(UserSignInApi::class.java) }
    /**
     * Shared state between both methods: replaced on each successful load, and its entries are
     * then changed in place by setting their flags.
     */
    private var dailyRewards = listOf<DailySignInRewardsInfo>()
    val signedInLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()
    val resultLiveData: ObservableLiveData<Resource<SignInRewardsResult>> = ObservableDataImpl<Resource<SignInRewardsResult>>()

    fun getDailySignInRewards() {
        viewModelScope.launch {
            val result = signInRewardHttpService.getDailySignInRewards()
            Logger.i("tag_operation_sign_in_reward", "getDailySignInRewards", result)
            if (result is Resource.Success) {
                val rewardData = result.data.data!!
                dailyRewards = rewardData.rewardList
                val signedIn = rewardData.todayIsSignIn
                // Today is the last signed-in day once signed in, otherwise the first day still open.
                val rewardsInfo = if (signedIn) {
                    // Example: with statuses signed, signed, unsigned, entry two is today when
                    // already signed in, and entry three when not.
                    dailyRewards.lastOrNull { it.status == SignInStatus.SIGNED_IN.status }
                } else {
                    dailyRewards.firstOrNull { it.status == SignInStatus.UN_SIGNE_IN.status }
                }
                // When no entry matches, no day is flagged as today.
                rewardsInfo?.today = true
                // The final day carries the big surprise.
                dailyRewards.lastOrNull()?.bigSurprise = true
                // Emitted before the result so observers know the sign-in state when the list
                // arrives.
                signedInLiveData.emitDefault(signedIn)
                resultLiveData.emitDefault(Resource.Success(rewardData))
            } else if (result is Resource.Failure) {
                resultLiveData.emitDefault(Resource.Failure(result.error))
            }
        }
    }

    fun signIn(liveData: LiveData<Resource<List<DailySignInRewardsInfo>>>) {
        viewModelScope.launch {
            val result = signInRewardHttpService.signIn()
            Logger.i("tag_operation_sign_in_reward", "signIn", result)
            when (result) {
                is Resource.Success -> {
                    val signIn = result.data.data
                    // A null or false payload counts as a failure and is reported as a generic
                    // DownloadError.
                    if (signIn == true) {
                        // Only the today flag changes locally; the entry's status keeps its
                        // unsigned value.
                        dailyRewards.firstOrNull { it.status == SignInStatus.UN_SIGNE_IN.status }?.today =
                            true
                        signedInLiveData.emitDefault(true)
                        liveData.emitDefault(Resource.Success(dailyRewards))
                    } else {
                        liveData.emitDefault(Resource.Failure(DownloadError()))
                    }
                }
                is Resource.Failure -> {
                    // Forwards the service failure unchanged to the caller's LiveData.
                    liveData.emitDefault(result)
                }
            }
        }
    }
}
