/*
 * Loads the monthly family rank board and the monthly rank settings from FamilyApi. Each call
 * returns a new ResultLiveData that receives one Resource when its coroutine in viewModelScope
 * finishes. A Success with a null payload becomes a Failure with CommonDataNullError, and API
 * errors pass through mapFamilyError. fetchMonthConfig also uses monthConfig as shared state: it
 * reads the cache first and writes it last.
 */
package com.lanlatix.alrivio.family.viewmodel.month

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.family.data.FamilyRankType
import familydata.FamilyRankRequest
import familydata.FamilyRankResult
import friend.family.RewardsSectionItem
import family.mapError as mapFamilyError
import family.api.FamilyApi
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class FamilyMonthViewModel : BaseViewModel() {
    /**
     * Created on first use, so FamilyApi is built only when a fetch first runs.
     */
    private val familyHttpService by lazy {
        App.instance.networkService.create(FamilyApi::class.java)
    }

    /**
     * Cache for fetchMonthConfig. After a failed fetch it holds the default config, so a later call
     * serves that default unless it reports itself expired.
     */
    val monthConfig: LiveData<RewardsSectionItem> = MutableLiveData()

    // 获取月度排行榜
    fun fetchMonthRank(month: String): LiveData<Resource<FamilyRankResult>> {
        val liveData = ResultLiveData<Resource<FamilyRankResult>>()
        // Launched in viewModelScope, so the request's coroutine is cancelled when the ViewModel
        // is cleared.
        viewModelScope.launch {
            val result = familyHttpService
                .getSeasonRankBoard(FamilyRankRequest(month, rankType = FamilyRankType.MONTH.type))
            liveData.emit(
                when (result) {
                    is Resource.Success -> {
                        val data = result.value.data
                        // A successful response with no data is reported as CommonDataNullError,
                        // not as Success(null).
                        if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                    }
                    is Resource.Failure -> Resource.Failure(mapFamilyError(result.error))
                }
            )
        }
        // Returned before the request completes, so observers see the result only after the
        // coroutine emits it.
        return liveData
    }

    // 获取月度排行配置
    fun fetchMonthConfig(): LiveData<Resource<RewardsSectionItem>> {
        val liveData = ResultLiveData<Resource<RewardsSectionItem>>()
        viewModelScope.launch {
            // 检查缓存是否存在并且有效
            val cachedConfig = monthConfig.value

            // A cache hit needs both a value and isExpired() returning false. A null cache, as on
            // the first call, or an expired one falls through to the network.
            if (cachedConfig != null && !cachedConfig.isExpired()) {
                // 返回缓存数据，并以其拷贝刷新配置
                liveData.emit(Resource.Success(cachedConfig))
                // A hit re-emits a copy of the cached config, so monthConfig observers are updated
                // even though no request was made.
                monthConfig.emit(cachedConfig.copy())
                return@launch  // 使用缓存数据时，直接返回
            }

            // 如果没有缓存或缓存已过期，则请求接口
            val response = familyHttpService.getMonthConfig()
            val result = when (response) {
                is Resource.Success -> {
                    val data = response.value.data
                    if (data == null) Resource.Failure(CommonDataNullError()) else Resource.Success(data)
                }
                is Resource.Failure -> Resource.Failure(mapFamilyError(response.error))
            }
            // The caller gets the real outcome, including a Failure, before the cache is written.
            liveData.emit(result)

            // 更新或保存缓存数据
            val config = when (result) {
                is Resource.Success -> result.value
                is Resource.Failure -> RewardsSectionItem.defaultConfig()  // 请求失败时使用默认配置
            }
            // The cache is written on both paths. After a failure it holds defaultConfig, and
            // later calls return that as Success without a request until it reports itself
            // expired.
            monthConfig.emit(config)
        }
        return liveData
    }

}
