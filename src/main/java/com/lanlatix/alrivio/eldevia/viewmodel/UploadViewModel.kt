/*
 * Loads EldeVia song pages and the user's added records from the HTTP API and publishes each
 * page's records through its own LiveData. Each call starts a coroutine in the base class scope.
 * Failed results and pages without records emit nothing, so observers keep whatever value they
 * last received.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import androidx.lifecycle.MutableLiveData
import eldevia.api.EldeViaApi
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.Record
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import app.eldevia.data.RecordX as SongRecord
import app.common.song.CommonListReq

class UploadViewModel : BaseViewModel() {

    // EldeVia HTTP 服务
    private val eldeViaHttpService by lazy {
        App.instance.networkService.createHttpApi(EldeViaApi::class.java)
    }

    // 歌曲列表
    val songLiveData = MutableLiveData<List<Record>>()

    // 用户新增记录
    val userAddRecordLiveData = MutableLiveData<List<SongRecord>>()

    /**
     * searchName goes into the request unchanged; the records of each successful response are
     * emitted as they are, and pages are not merged here.
     */
    fun getSongPage(pageNum: Long, pageSize: Long, searchName: String? = null) {
        scope.launch {
            val result = eldeViaHttpService.getEldeViaSongPage(
                CommonListReq(pageNum, pageSize, searchName),
            )
            if (result is Resource.Success) {
                // result.data is the response body and its inner data is the page, which may be
                // null.
                val pageData = result.data.data
                pageData?.records?.let { records ->
                    emitDefault(songLiveData, records)
                }
            }
        }
    }

    fun getUserAddRecord(pageNum: Long, pageSize: Long) {
        scope.launch {
            // The user's added records come from addEldeViaSongRecord with the same paging request
            // but no search name.
            val result = eldeViaHttpService.addEldeViaSongRecord(
                CommonListReq(pageNum, pageSize),
            )
            if (result is Resource.Success) {
                val pageData = result.data.data
                pageData?.records?.let { records ->
                    emitDefault(userAddRecordLiveData, records)
                }
            }
        }
    }
}
