/*
 * Declares what the medal feature offers: view, view model and listener factories, an init hook,
 * and suspend lookups of medals by id, by user and for profile display. The nullable and Resource
 * return types let a caller act before the feature can answer.
 */
package com.lanlatix.alrivio.module.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelStoreOwner
import app.net.ApiResponse
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.aab.ModuleService
import com.lanlatix.frame.base.Resource
import medal.MedalInfo
import medal.MedalRepository
import widget.MedalWidget

/** Contract of the medal feature (MedalServiceImpl); MedalModule forwards to whichever service is current. */
interface IMedalService : ModuleService<IMedalService> {
    fun getMedalViewModel(owner: ViewModelStoreOwner): MedalRepository?

    fun createMedalProfileClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener?

    fun createMedalView(context: Context): MedalWidget?

    fun init()

    /**
     * The result is keyed by medal id. The MedalModule fallback answers with an empty map, not
     * null, so callers can iterate it without a check.
     */
    suspend fun getMedals(medalIds: List<Long>): Map<Long, MedalData>

    suspend fun getMedal(medalId: Long): MedalData?

    suspend fun getUserMedals(uid: Long): Resource<ApiResponse<List<MedalData>>>

    suspend fun getMedalItemsOfUser(info: UserInfo?): List<MedalInfo>

    /**
     * The wealth level, the VIP level and the medal ids are passed as plain values, so a caller
     * does not need a UserInfo to build profile items.
     */
    suspend fun getUserProfileMedalItem(wealthLevel: Int, vipLevel: Int, medalIds: List<Long>): List<MedalInfo>
}
