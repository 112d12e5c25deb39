/*
 * Drives the home screen's operation features: a daily sign-in reward list, the sign-in action, a
 * new-user gift banner switch and home dialog banners. Results from the sign-in and activity
 * network services and from the anchor, profile and operation modules are pushed into LiveData
 * fields through emit inside coroutines on scope. The cached reward list is shared state:
 * getDailySignInRewards or refreshBanners fill it, and signIn later marks and returns that same
 * list, so signIn yields an empty list if neither ran first. The banner version is backed by the
 * last reward-show time in the local sign-in service.
 */
package com.lanlatix.alrivio.operation.homeaction

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.activity.config.ActivityApi
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource
import bannerdata.BannerLoadData as DailySignInResult
import app.usersign.UserSignInApi
import banner.BannerStore
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.anchor.AnchorModule
import com.lanlatix.alrivio.module.operation.OperationModule
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import com.lanlatix.alrivio.module.operation.signinreward.data.DailySignInRewardsInfo
import com.lanlatix.alrivio.module.operation.signinreward.data.SignInStatus
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.operation.signinreward.datasource.local.SignInRewardLocalService
import kotlinx.coroutines.launch

class HomeActionViewModel : BaseViewModel(), BannerStore {

    /**
     * Created on first use from the app's network service; public so callers can reach the sign-in
     * API directly.
     */
    val signInRewardHttpService by lazy { App.instance.networkService.getService(UserSignInApi::class.java) }

    private val operationHttpService by lazy { App.instance.networkService.getService(ActivityApi::class.java) }

    /**
     * Replaced wholesale on each successful reward fetch; starts empty.
     */
    private var signInRewards = listOf<DailySignInRewardsInfo>()

    val signInSuccessLiveData : LiveData<Boolean> = MutableLiveData()

    override val loadState : LiveData<Resource<DailySignInResult>> = MutableLiveData()

    override val bannerVisibility : LiveData<Boolean> = MutableLiveData()

    override val banners: ObservableLiveData<List<BannerInfo>> = ObservableDataImpl()

    /**
     * Reads the stored last reward-show time, so calling clearSignInCache changes the version this
     * banner store reports.
     */
    override val bannerVersion: Long
        get() = SignInRewardLocalService.lastShowRewardTime

    /**
     * Overwrites the stored time rather than resetting it; the passed value becomes the new banner
     * version.
     */
    fun clearSignInCache(time: Long) {
        SignInRewardLocalService.lastShowRewardTime = time
    }

    fun getDailySignInRewards() {
        scope.launch {
            signInRewardHttpService.getDailySignInRewards().let { result ->
                Logger.i("tag_operation_sign_in_reward", "getDailySignInRewards", result)
                when (result) {
                    is Resource.Success -> {
                        // Assumes a Success always carries a payload; a null payload throws here
                        // inside the coroutine.
                        val signInRewards = result.data.data!!

                        val rewards = signInRewards.rewardList
                        this@HomeActionViewModel.signInRewards = rewards

                        val signInToday = signInRewards.todayIsSignIn

                        // Marks at most one item as today. Example: statuses signed, signed,
                        // unsigned, unsigned with no sign-in today marks the third item; after
                        // signing in, with statuses signed, signed, signed, unsigned, the last
                        // signed item is again the third.
                        if (signInToday) {
                            rewards.lastOrNull { it.status ==  SignInStatus.SIGNED_IN.status}?.today = true
                        } else {
                            rewards.firstOrNull { it.status ==  SignInStatus.UN_SIGNE_IN.status}?.today = true
                        }

                        // The final entry is flagged as the big surprise regardless of its status;
                        // an empty list flags nothing.
                        rewards.lastOrNull()?.bigSurprise = true

                        emit(signInSuccessLiveData, signInToday)

                        emit(loadState, Resource.Success(signInRewards))

                    }
                    is Resource.Failure -> {
                        // Only the error is carried over, wrapped in a new Failure of the load
                        // state's type.
                        emit(loadState, Resource.Failure(result.error))
                    }
                }
            }
        }
    }

    /**
     * Returns a fresh LiveData per call, so each caller observes only its own sign-in outcome.
     */
    fun signIn() : LiveData<Resource<List<DailySignInRewardsInfo>>> {
        val liveData = ResultLiveData<Resource<List<DailySignInRewardsInfo>>>()

        scope.launch {
            signInRewardHttpService.signIn().let { result ->
                Logger.i("tag_operation_sign_in_reward", "signIn", result)
                val signInResult = when (result) {
                    is Resource.Success -> {
                        // A null or false payload counts as a failed sign-in and is reported as a
                        // DownloadError.
                        if (result.data.data == true) {
                            // Statuses are not updated locally, so the first unsigned item is the
                            // day just signed; its today flag is set on the cached list.
                            signInRewards.firstOrNull { it.status ==  SignInStatus.UN_SIGNE_IN.status}?.today = true

                            emit(signInSuccessLiveData, true)

                            // Hands back the cached list itself, the same objects whose flags were
                            // just changed.
                            Resource.Success(signInRewards)

                        } else {
                            Resource.Failure(DownloadError())
                        }
                    }
                    is Resource.Failure -> {
                        // The network failure is forwarded unchanged.
                        result
                    }
                }
                emit(liveData, signInResult)
            }
        }

        return liveData
    }

    /**
     * Runs four steps in order within one coroutine: fetch anchor messages, decide gift banner
     * visibility, load dialog banners, then reload sign-in rewards.
     */
    override fun refreshBanners() {
        scope.launch {
            AnchorModule.fetchMessages()
            val userId = ProfileModule.getSelfUserId()
            ProfileModule.fetchDecoration(userId, DecorType.BUY_NEW_USER).let { result ->
                when (result) {
                    is Resource.Success -> {
                        val decoration = result.data
                        // Any decoration that is not an open switch hides the gift banner.
                        if (decoration is CommonSwitchDecor && decoration.isOpen()) {
                            // 如果新用户礼包已开启，去拉取下新用户礼包配置
                            val newUserRewardResult = operationHttpService.getNewUserReward()

                            when (newUserRewardResult) {
                                is Resource.Success -> {
                                    // Visible only when the gift config lists at least one reward
                                    // item; a missing payload or empty list hides it.
                                    val hasRewardInfo =  !newUserRewardResult.data.data?.rewardItems.isNullOrEmpty()
                                    emit(bannerVisibility, hasRewardInfo)
                                }
                                is Resource.Failure -> {
                                    emit(bannerVisibility, false)
                                }
                            }
                        } else {
                            emit(bannerVisibility, false)
                        }
                    }
                    is Resource.Failure -> {
                        emit(bannerVisibility, false)
                    }
                }
            }

            // splash_banner, home_dialog_banner
            val bannerResult = OperationModule.fetchBannersByType(listOf(BannerType.SPLASH_BANNER, BannerType.HOME_DIALOG_BANNER))
            if (bannerResult is Resource.Success) {
                // Splash banners are requested too, but only the home dialog entry is used here.
                val banners = bannerResult.data[BannerType.HOME_DIALOG_BANNER]
                // A missing or empty result emits nothing, leaving whatever banners were last
                // emitted in place.
                if (!banners.isNullOrEmpty()) {
                    emit(this@HomeActionViewModel.banners, banners)
                }
            }

            // 拉取签到信息
            signInRewardHttpService.getDailySignInRewards().let { result ->
                Logger.i("tag_operation_sign_in_reward", "getDailySignInRewards", result)
                // Repeats the getDailySignInRewards handling so a refresh also reloads the reward
                // list, today marker, big surprise flag and load state.
                when (result) {
                    is Resource.Success -> {
                        val signInRewards = result.data.data!!

                        val rewards = signInRewards.rewardList
                        this@HomeActionViewModel.signInRewards = rewards

                        val signInToday = signInRewards.todayIsSignIn

                        if (signInToday) {
                            rewards.lastOrNull { it.status ==  SignInStatus.SIGNED_IN.status}?.today = true
                        } else {
                            rewards.firstOrNull { it.status ==  SignInStatus.UN_SIGNE_IN.status}?.today = true
                        }

                        rewards.lastOrNull()?.bigSurprise = true

                        emit(signInSuccessLiveData, signInToday)

                        emit(loadState, Resource.Success(signInRewards))

                    }
                    is Resource.Failure -> {
                        emit(loadState, Resource.Failure(result.error))
                    }
                }
            }
        }
    }
}
