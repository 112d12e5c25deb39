/*
 * Loads family season data from FamilyApi (season config, daily contribution points, the season
 * rank board and family season stars) and hands each result to the UI as a Resource. Every getter
 * builds a new ResultLiveData, fills it from a coroutine in viewModelScope, and returns it at
 * once, so the value arrives after the call returns. Each reply is unwrapped the same way: a
 * successful reply with null data becomes a Failure holding CommonDataNullError, and an API
 * failure is passed through mapFamilyError. Only the season config is kept in shared state, in
 * _seasonConfigLiveData, which later calls read as a cache.
 */
package com.lanlatix.alrivio.family.viewmodel.season

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.family.data.FamilyRankType
import family.mapError as mapFamilyError
import family.api.FamilyApi
import friend.family.FamilyMedalItem
import familydata.FamilyRankResult as SeasonRankItem
import familydata.FamilyRankRequest as SeasonRankRequest
import friend.family.SeasonRewardsItem
import friend.family.SeasonScoreItem
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class FamilySeasonViewModel : BaseViewModel() {

    //赛季配置 SeasonRewardsItem
    private val _seasonConfigLiveData = MutableLiveData<SeasonRewardsItem>()
    /**
     * Read-only view of the cached season config; getSeasonConfig writes it on every call,
     * including cache hits and failures.
     */
    val seasonConfigLiveData: LiveData<SeasonRewardsItem> get() = _seasonConfigLiveData

    /**
     * Built on first use from the app-wide network service, so App.instance must be ready before
     * any request runs.
     */
    private val familyHttpService: FamilyApi by lazy {
        App.instance.networkService.getService(FamilyApi::class.java)
    }

    /**
     * 赛季配置
     */
    fun getSeasonConfig(): LiveData<Resource<SeasonRewardsItem>> {
        // A fresh LiveData per call, so each caller only sees the result of its own request.
        val liveData = ResultLiveData<Resource<SeasonRewardsItem>>()
        viewModelScope.launch {
            // Cache check: a non-null, non-empty config already loaded skips the network entirely.
            val cacheValue = seasonConfigLiveData.value
            if (cacheValue != null && !cacheValue.isEmpty()) {
                emitDefault(liveData, Resource.Success(cacheValue))
                // Pushes a copy back into the shared LiveData so its observers get the config
                // again even when nothing was fetched.
                emitDefault(_seasonConfigLiveData, cacheValue.copy())
                return@launch
            }

            val response = familyHttpService.getSeasonConfig()
            val result: Resource<SeasonRewardsItem> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> Resource.Failure(mapFamilyError(response.error))
            }
            // The per-call LiveData gets the real outcome, including the error.
            emitDefault(liveData, result)
            // On failure the shared cache is set to SeasonRewardsItem.Empty.empty() rather than
            // keeping the last good config.
            emitDefault(
                _seasonConfigLiveData,
                when (result) {
                    is Resource.Failure -> SeasonRewardsItem.Empty.empty()
                    is Resource.Success -> result.data
                }
            )
        }
        return liveData
    }

    /**
     * 获取赛季贡献值 SeasonScoreItem
     */
    fun getSeasonContributeScore(): LiveData<Resource<List<SeasonScoreItem>>> {
        val liveData = ResultLiveData<Resource<List<SeasonScoreItem>>>()
        viewModelScope.launch {
            // No caching here; every call hits getUserFamilyDailyPoints again.
            val response = familyHttpService.getUserFamilyDailyPoints()
            val result: Resource<List<SeasonScoreItem>> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> Resource.Failure(mapFamilyError(response.error))
            }
            emitDefault(liveData, result)
        }
        return liveData
    }

    /**
     * 获取赛季排行榜
     */
    fun getSeasonRank(season: Int): LiveData<Resource<SeasonRankItem>> {
        val liveData = ResultLiveData<Resource<SeasonRankItem>>()
        viewModelScope.launch {
            // The request carries an empty string, the given season and the SEASON rank type; the
            // season number is passed through unchecked.
            val params = SeasonRankRequest("", season, FamilyRankType.SEASON.type)
            val response = familyHttpService.getSeasonRankBoard(params)
            val result: Resource<SeasonRankItem> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> Resource.Failure(mapFamilyError(response.error))
            }
            emitDefault(liveData, result)
        }
        return liveData
    }

    /**
     * 获取家族赛季之星列表
     */
    fun getSeasonStars(familyId: Long): LiveData<Resource<List<FamilyMedalItem>>> {
        val liveData = ResultLiveData<Resource<List<FamilyMedalItem>>>()
        viewModelScope.launch {
            // The familyId is sent as given, without any check in this method.
            val response = familyHttpService.getFamilyStar(familyId)
            val result: Resource<List<FamilyMedalItem>> = when (response) {
                is Resource.Success -> {
                    val data = response.data.data
                    if (data == null) {
                        Resource.Failure(CommonDataNullError())
                    } else {
                        Resource.Success(data)
                    }
                }
                is Resource.Failure -> Resource.Failure(mapFamilyError(response.error))
            }
            emitDefault(liveData, result)
        }
        return liveData
    }
}
