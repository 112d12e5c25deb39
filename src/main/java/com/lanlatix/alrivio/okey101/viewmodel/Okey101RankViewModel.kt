/*
 * Loads an Okey101 rank board of a given type and numbers its entries by their position before
 * publishing it. A failed request publishes null.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.TimeUtils
import com.lanlatix.alrivio.App
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import kotlinx.coroutines.launch
import zalvovo.api.GameMatchApi
import rank.RankBoardRequest
import rank.RankListRes
import rank.SearchActiveChangeListener as RankPageInfo

class Okey101RankViewModel : BaseViewModel() {
    private val okey101HttpService by fastLazy {
        App.getInstance().networkService.create(GameMatchApi::class.java)
    }

    fun getRankList(rankType: Int): LiveData<RankListRes?> = ResultLiveData<RankListRes?>().also {
        scope.launch {
            // The request carries the rank type with two zero fields, the current time formatted
            // by TimeUtils, and a null last field.
            val request = RankBoardRequest(
                RankPageInfo(
                    0, 0, rankType
                ),
                TimeUtils.formatTime(System.currentTimeMillis()), null
            )
            val result = okey101HttpService.getRankBoard(request)
            // Both a Failure and a Success whose data field is null lead to a null emit.
            val rankRes = when (result) {
                is Resource.Success -> result.data.data
                is Resource.Failure -> null
            }
            // Ranks follow list order and start at 1, so the third entry gets rank 3. When an
            // entry's uid equals mineRankInfo's uid, that same number is written into
            // mineRankInfo, replacing whatever rank it held.
            rankRes?.rankList?.forEachIndexed { index, rankInfo ->
                val rank = index + 1
                rankInfo.rank = rank
                if (rankInfo.uid == rankRes.mineRankInfo?.uid) {
                    rankRes.mineRankInfo?.rank = rank
                }
            }
            emitDefault(it, rankRes)
        }
    }
}
