package com.lanlatix.alrivio.wealthlevel

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import app.user.wealth.WealthConfigApi
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.account.AccountModule
import com.lanlatix.alrivio.module.wealthlevel.IWealthLevelService
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.frame.BaseFrame
import com.lanlatix.frame.frame.BaseView
import kotlinx.coroutines.launch
import wealth.level.ProfileDecorateSource
import wealth.level.WealthLevelConfig

/**
 * The wealth levels (user/getCommonLevelConfig) of the signed-in user: loaded at each login and on [refresh]. They
 * count for the user they were loaded for only; until a load for the user signed in now succeeds, the service is
 * not ready and has no levels.
 */
class WealthLevelServiceImpl : BaseFrame<BaseView>(), IWealthLevelService {
    private val wealthConfigApi: WealthConfigApi by lazy {
        App.instance.networkService.create(WealthConfigApi::class.java)
    }

    @Volatile
    private var levels = HashMap<Int, WealthLevelConfig>()

    /** The uid the levels were loaded for; null before the first load. */
    @Volatile
    private var levelsUid: Long? = null

    override fun getService(): IWealthLevelService = this

    override fun isReady(): Boolean = levelsUid == AccountModule.getUid()

    override fun isLevelEnabled(): Boolean = isReady() && levels.isNotEmpty()

    override fun refresh() {
        val uid = AccountModule.getUid()
        launch {
            val result = wealthConfigApi.getWealthConfig()
            if (result is Resource.Success) {
                levels = HashMap(result.value.data?.levelConfigs.orEmpty().associateBy { it.level.toInt() })
                levelsUid = uid
            }
        }
    }

    override fun getLevels(): HashMap<Int, WealthLevelConfig> = if (isReady()) levels else HashMap()

    override fun getLevelInfo(level: Int): WealthLevelConfig? = getLevels()[level]

    override fun getLevelLabelUrl(level: Int): String = getLevelInfo(level)?.labelUrl ?: ""

    override fun getLevelProgress(owner: ViewModelStoreOwner): ProfileDecorateSource {
        return ViewModelProvider(owner)[WealthLevelViewModel::class.java]
    }
}
