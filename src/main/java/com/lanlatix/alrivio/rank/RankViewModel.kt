/*
 * Looks up profile marks for a user's goods. The store API call runs in the view model's scope and
 * fills a LiveData that is returned at once; a failed call emits nothing.
 */
package com.lanlatix.alrivio.rank

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import kotlinx.coroutines.launch
import rank.ProfileMark
import rankapi.IRankViewModel
import app.store.api.StoreApi

class RankViewModel : BaseViewModel(), IRankViewModel {
    /**
     * Created once, on first use.
     */
    private val rankHttpService by lazy {
        App.instance.networkService.create(StoreApi::class.java)
    }

    override fun getUserProfileMarkList(
        uid: Long,
        goodsList: List<Long>
    ): LiveData<List<ProfileMark>> {
        return ResultLiveData<List<ProfileMark>>().also {
            scope.launch {
                when (val result = rankHttpService.getGoodsInfoByIdIgnoreRegion(uid, goodsList)) {
                    is Resource.Success -> {
                        val dataList = arrayListOf<ProfileMark>()
                        // The outer loop keeps goodsList order and filters the response again for
                        // each id. Requesting [7, 3] yields marks for 7 then 3, a repeated id
                        // yields repeated marks, and ids missing from the response are skipped.
                        for (id in goodsList) {
                            result.data.data?.filter {
                                it.extraConfig?.time != null
                                        && it.subType != null
                                        && it.sort != null
                            }?.forEach {
                                if (it.id == id) {
                                    // The non-null assertions rely on the filter above, and the
                                    // mark's id is taken from extraConfig.time rather than the
                                    // goods id.
                                    dataList.add(
                                        ProfileMark(
                                            id = it.extraConfig!!.time!!,
                                            eventType = it.subType!!,
                                            rankLevel = it.sort!!
                                        )
                                    )
                                }
                            }
                        }
                        // Emits an empty list when the response has no data.
                        it.emitDefault(dataList)
                    }

                    is Resource.Failure -> {
                        // todo 报错
                    }
                }
            }
        }
    }
}
