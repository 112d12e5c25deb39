/*
 * Fetches Okey101 match history through the game-match API and publishes it two ways. The raw
 * response goes to a new live data for each call, and a list of wrapped items goes to one live
 * data that the class keeps.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.okey101.data.Okey101HistoryData
import com.lanlatix.alrivio.okey101.data.Okey101HistoryItemData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import kotlinx.coroutines.launch
import app.net.ApiResponse
import zalvovo.api.GameMatchApi

class Okey101HistoryViewModel : BaseViewModel() {
    /**
     * Created on first use from the app's network service.
     */
    private val okey101HttpService by fastLazy {
        App.getInstance().networkService.create(GameMatchApi::class.java)
    }

    private val historyList : MutableLiveData<List<Okey101HistoryItemData>> = MutableLiveData()

    fun getHistoryLiveData(): MutableLiveData<List<Okey101HistoryItemData>> = historyList

    /**
     * Each call returns a new ResultLiveData and starts one request. On success the items are
     * mapped first, so historyList updates before the raw result is emitted. A null data list
     * gives an empty list, and a failure leaves historyList at its previous value.
     */
    fun getHistoryList(): LiveData<Resource<ApiResponse<List<Okey101HistoryData>>>> = ResultLiveData<Resource<ApiResponse<List<Okey101HistoryData>>>>().also {
        scope.launch {
            val result = okey101HttpService.getOkeyHistory()
            if (result is Resource.Success) {
                val array = result.data.data?.map {
                    Okey101HistoryItemData(it)
                } ?: emptyList()

                emitDefault(historyList, array)
            }
            emitDefault(it, result)
        }
    }
}
