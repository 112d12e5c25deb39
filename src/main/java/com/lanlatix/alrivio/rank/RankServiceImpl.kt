/*
 * Exposes the rank view model through IRankService. The model comes from ViewModelProvider, so
 * repeated calls with one owner return the same RankViewModel.
 */
package com.lanlatix.alrivio.rank

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.module.rank.IRankService
import rankapi.IRankViewModel

class RankServiceImpl : IRankService {
    override fun getService(): IRankService = this

    override fun getRankViewModel(owner: ViewModelStoreOwner): IRankViewModel {
        return ViewModelProvider(owner).get(RankViewModel::class.java)
    }

}
