/*
 * Loads rank boards from the store API. Three public loaders call fetchRankList with fixed rank
 * and time codes and a target holder, and the coroutine posts the result into that holder.
 * Overlapping calls for one holder may post in response order rather than call order.
 */
package com.lanlatix.alrivio.rank.ranklist.viewmodel

import rank.RankBoardRequest
import rank.RankListRes
import rank.SearchActiveChangeListener
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import app.store.api.StoreApi

class CoupleRankViewModel : BaseViewModel() {
    /**
     * Created on first use from the application's network service.
     */
    private val rankHttpService by lazy { App.instance.networkService.create(StoreApi::class.java) }

    val rankLiveData = ObservableDataImpl<RankListRes?>()
    val timeLiveData = ObservableDataImpl<RankListRes?>()
    val coins = ObservableDataImpl<RankListRes?>()

    // Posts the loaded list to liveData, or null when the request fails.
    fun fetchRankList(
        range: Int,
        typeRank: Int,
        typeTime: Int,
        selectedTime: Long,
        selectedBoardDate: String?,
        liveData: ObservableDataImpl<RankListRes?>?
    ){
        // A null liveData still sends the request but discards the result.
        scope.launch{
            // selectedTime is formatted into a date string, while selectedBoardDate is passed
            // through unchanged, even when null.
            when(val result = rankHttpService.getRankBoard(
                RankBoardRequest(
                    SearchActiveChangeListener(range,typeRank,typeTime),
                    TimeUtils.formatDate(selectedTime),
                    selectedBoardDate
                )
            )){
                is Resource.Success -> {
                    liveData?.postValue(result.value.data)
                }

                is Resource.Failure -> {
                    liveData?.postValue(null)
                }
            }
        }
    }

    fun loadRankWithTime(range: Int,selectedTime:Long,selectedBoardDate:String?){
        fetchRankList(range,4,
            3,selectedTime,selectedBoardDate,
            timeLiveData)
    }

    fun loadRankWithType(range: Int,selectedTime:Long,selectedBoardDate:String?){
        // Same rank code as loadRankWithTime but time code 1, so its results go to a separate
        // holder.
        fetchRankList(range,4,
            1,selectedTime,selectedBoardDate,
            rankLiveData)
    }

    fun loadCoins(range: Int,selectedTime:Long,selectedBoardDate:String?){
        fetchRankList(range,5,
            3,selectedTime,selectedBoardDate,
            coins)
    }
}
