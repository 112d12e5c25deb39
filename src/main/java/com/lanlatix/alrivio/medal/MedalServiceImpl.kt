/*
 * Implements the medal service by passing requests on to the medal manager, a view model, view
 * factories and a network API. getUserProfileMedalItem builds a user's medal list in a fixed
 * order: the VIP badge, then the wealth medal, then the owned medals in the order of their ids.
 * getMedalItemsOfUser reads those three inputs from a UserInfo. init prepares the medal manager.
 */
package com.lanlatix.alrivio.medal

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.medal.manager.medalManager
import com.lanlatix.alrivio.medal.view.MedalView
import com.lanlatix.alrivio.medal.viewmodel.MedalViewModel
import com.lanlatix.alrivio.module.level.LevelModule
import com.lanlatix.alrivio.module.medal.IMedalService
import com.lanlatix.alrivio.module.medal.MedalModule
import com.lanlatix.alrivio.module.medal.data.MedalData
import com.lanlatix.alrivio.module.medal.view.MedalProfileView
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.alrivio.module.wealthlevel.WealthLevelModule
import medal.MedalRepository
import medal2.MedalApi
import medalitem.LevelMedalItem
import medal.MedalInfo
import medal.MedalItem
import widget.MedalWidget as MedalItemView
import medalprofile.MedalProfileClickListener
import app.net.ApiResponse
import com.lanlatix.frame.base.Resource

class MedalServiceImpl : IMedalService {
    /**
     * The API client is created on the first getUserMedals call and reused afterwards.
     */
    private val medalHttpService by lazy {
        App.instance.networkService.getService(MedalApi::class.java)
    }

    override fun getService(): IMedalService = this

    override fun getMedalViewModel(owner: ViewModelStoreOwner): MedalRepository {
        // ViewModelProvider returns the same MedalViewModel for the same owner, so repeated calls
        // share one instance.
        return ViewModelProvider(owner)[MedalViewModel::class.java]
    }

    override fun createMedalProfileClickListener(fm: FragmentManager): MedalProfileView.OnItemClickListener {
        return MedalProfileClickListener(fm)
    }

    override fun createMedalView(context: Context): MedalItemView {
        return MedalView(context)
    }

    override fun init() {
        medalManager.prepare()
    }

    override suspend fun getMedals(medalIds: List<Long>): Map<Long, MedalData> {
        return medalManager.getMedalDataByIds(medalIds)
    }

    override suspend fun getMedal(medalId: Long): MedalData? {
        return medalManager.getMedalData(medalId)
    }

    override suspend fun getUserMedals(uid: Long): Resource<ApiResponse<List<MedalData>>> {
        return medalHttpService.getMedalsOfUser(uid)
    }

    override suspend fun getMedalItemsOfUser(info: UserInfo?): List<MedalInfo> {
        // A null user gives an empty list without any lookups.
        info ?: return emptyList()
        // A missing wealth level becomes 0 and a missing id list becomes empty, so those parts are
        // skipped below.
        return getUserProfileMedalItem(
            wealthLevel = info.wealthLevelInfo?.currLevel ?: 0,
            vipLevel = info.vipLevel,
            medalIds = info.medalIds ?: emptyList()
        )
    }

    override suspend fun getUserProfileMedalItem(wealthLevel: Int, vipLevel: Int, medalIds: List<Long>): List<MedalInfo> {
        val list = mutableListOf<MedalInfo>()
        // Levels of 0 or below add nothing, and a level with no badge config is skipped as well.
        if (vipLevel > 0) {
            val vipLevelConfig = LevelModule.getLevelConfig(vipLevel)?.badge
            if (vipLevelConfig != null) {
                list.add(LevelMedalItem(vipLevelConfig.url, vipLevelConfig.dynamicUrl, vipLevel))
            }
        }
        if (wealthLevel > 0) {
            val wealthInfo = WealthLevelModule.getLevelInfo(wealthLevel)
            if (wealthInfo != null) {
                list.add(MedalItem(wealthInfo.medalUrl, wealthInfo.medalDynamicUrl, wealthInfo.name))
            }

        }
        // With no medal ids, the VIP and wealth entries are returned without a medal lookup.
        if (medalIds.isEmpty()) return list
        val medalInfo = MedalModule.getMedals(medalIds)
        val medalData = mutableListOf<MedalData>()
        // Looping over medalIds instead of the returned map keeps the caller's order, drops ids
        // with no data and repeats duplicate ids. For example, vipLevel 3, wealthLevel 0 and ids
        // [5, 9], where 9 is unknown, give [VIP badge, medal 5].
        for (id in medalIds) {
            medalInfo[id]?.let { data ->
                medalData.add(data)
            }
        }
        list.addAll(medalData.map { MedalItem(it.url, it.dynamicUrl, it.name) })
        return list
    }

}
