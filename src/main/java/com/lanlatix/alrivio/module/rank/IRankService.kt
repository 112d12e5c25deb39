/*
 * Declares the rank module's service contract, whose only added method returns the rank view model
 * for a given store owner, or null.
 */
package com.lanlatix.alrivio.module.rank

import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.frame.aab.ModuleService
import rankapi.IRankViewModel as RankViewModel

interface IRankService : ModuleService<IRankService> {
    /**
     * 获取排行榜 ViewModel
     */
    fun getRankViewModel(owner: ViewModelStoreOwner): RankViewModel?
}
