/*
 * Loads the reward package offered to a returning user and publishes it through rewardsLiveData as
 * a Resource. getUserReturnRewards runs in the view model's scope. It first turns a global config
 * entry into a request parameter for the user's region. It then calls RewardPackageApi with that
 * parameter and maps the reply to a Success or Failure. Every path that ends early emits exactly
 * one Failure before returning, so observers always see an outcome for those cases.
 */
package com.lanlatix.alrivio.operation.userreturn.viewmodel

import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.CommonParamError
import com.lanlatix.frame.data.json.gson
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.globalConfigManager
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.reward.data.RewardDetailData
import app.AppHolder
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import app.log.Logger
import reward.api.RewardPackageApi

class UserReturnRewardViewModel : BaseViewModel() {

    /**
     * Created on first use, so the network service is not touched until a request is made.
     */
    private val userReturnRewardHttpService by lazy { App.get().networkService.create(RewardPackageApi::class.java) }

    val rewardsLiveData: ObservableLiveData<Resource<List<RewardDetailData>>> = ObservableDataImpl()

    fun getUserReturnRewards() {
        scope.launch {
            // 按用户地区从全局配置中取出对应的请求参数
            val region = globalConfigManager.getConfigStrings(GlobalConfigType.GLOBAL_USER_RETURN_REWARD)?.firstOrNull()
                ?.let {
                    try {
                        // The anonymous-subclass token keeps the generic type, so Gson builds a
                        // String-to-String map instead of raw objects.
                        gson.fromJson<Map<String, String>>(it, RewardMapTypeToken().type)
                    } catch (e: Exception) {
                        // A malformed config string is logged and treated like a missing entry,
                        // which leads to the CommonParamError below.
                        AppHolder.logger.error("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                }
                ?.get(ProfileModule.instance.selfUserInfo?.region)
            // This is reached when there is no config, the list is empty, the JSON is bad, or the
            // map has no key for the user's region.
            if (region == null) {
                rewardsLiveData.emitDefault(Resource.Failure(CommonParamError()))
                return@launch
            }
            val ret = userReturnRewardHttpService.getRewardPackageInfo(region)
            Logger.i("UserReturnRewardDialog", "getUserReturnRewards", ret)
            if (ret is Resource.Success) {
                // The outer data is the response envelope, and its inner data can still be null on
                // a successful call.
                val data = ret.data.data
                if (data == null) {
                    rewardsLiveData.emitDefault(Resource.Failure(CommonDataNullError()))
                    return@launch
                }
                rewardsLiveData.emitDefault(Resource.Success(data))
            } else if (ret is Resource.Failure) {
                rewardsLiveData.emitDefault(Resource.Failure(ret.error))
            }
        }
    }
}
