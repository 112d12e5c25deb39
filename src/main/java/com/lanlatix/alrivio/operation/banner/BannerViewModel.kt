/*
 * Keeps one LiveData banner list per BannerType and refreshes chosen types from the network. Every
 * type gets an empty MutableLiveData at construction, so lookups by type find an entry.
 * selectBannerTypes sends one config request in the view model's scope and emits each returned
 * list into the LiveData for its type.
 */
package com.lanlatix.alrivio.operation.banner

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import party.config.BannerConfigReq
import banner.data.BannerSource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.operation.banner.data.BannerInfo
import com.lanlatix.alrivio.module.operation.banner.data.BannerType
import kotlinx.coroutines.launch
import app.activity.config.ActivityApi
import java.util.EnumMap

class BannerViewModel : BaseViewModel(), BannerSource {
    private val bannersByType: EnumMap<BannerType, LiveData<List<BannerInfo>>> =
        EnumMap(BannerType::class.java)

    /**
     * The API service is created on the first request, not at construction.
     */
    private val operationHttpService: ActivityApi by lazy {
        App.instance().networkService.getService(ActivityApi::class.java)
    }

    init {
        // This runs after bannersByType is set, because property initialisers declared above the
        // init block run first.
        BannerType.entries.forEach { bannerType ->
            getBannerLiveDataByType().put(bannerType, MutableLiveData())
        }
    }

    override fun selectBannerTypes(types: List<BannerType>) {
        scope.launch {
            val typeValues = types.map { it.type }
            // A failure result leaves every LiveData with its earlier value.
            when (val result = operationHttpService.getBannerConfig(BannerConfigReq(types = typeValues))) {
                is Resource.Success -> {
                    // The inner data must be non-null on success or this throws, and config keys
                    // with no matching BannerType are skipped.
                    result.data.data!!.configs.forEach {
                        BannerType.findByType(it.key)?.let { config ->
                            getBannerLiveDataByType()[config]?.let { liveData ->
                                emitDefault(liveData, it.value)
                            }
                        }
                    }
                }
                is Resource.Failure -> Unit
            }
        }
    }

    override fun getBannerLiveDataByType(): EnumMap<BannerType, LiveData<List<BannerInfo>>> {
        return bannersByType
    }
}
