/*
 * Feeds recharge-package screens from the global recharge-package config. The view model registers
 * for config callbacks when created and unregisters when cleared. Each loaded config string is
 * parsed as one package item and sorted by its type: entrance items fill a fixed slot per
 * EntranceType, and resource items form packageList. An empty config clears every output. A
 * separate call fetches the lowest recharge amount from the wallet module.
 */
package com.lanlatix.alrivio.operation.rechargepackage.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.data.json.getGson
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.config.GlobalConfigCallback
import com.lanlatix.alrivio.config.GlobalConfigType
import com.lanlatix.alrivio.config.getGlobalConfigManager
import com.lanlatix.alrivio.module.operation.rechargepackage.data.ConfigType
import com.lanlatix.alrivio.operation.rechargepackage.data.EntranceType
import com.lanlatix.alrivio.module.wallet.WalletModule
import com.google.gson.reflect.TypeToken
import app.AppHolder
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.launch
import recharge.RechargePackageItem
import app.recharge.entrance.RechargeEntranceProvider
import java.util.EnumMap

class RechargePackageViewModel : BaseViewModel(), RechargeEntranceProvider, GlobalConfigCallback {


    /**
     * Asks the config manager for the recharge-package config again and ignores the return value,
     * so any update has to come back through onConfigLoaded.
     */
    override fun clearCache() {
        scope.launch { getGlobalConfigManager().getConfigResult(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) }
    }

    val hasPackages: LiveData<Boolean> = MutableLiveData()
    /**
     * Filled with one live data per EntranceType when built, so every entrance always has an
     * observable and the later forEach loops reach all of them.
     */
    private val entranceLiveDataMap = EnumMap<EntranceType, LiveData<RechargePackageItem?>>(EntranceType::class.java)
        .apply {
            EntranceType.entries.forEach {
                put(it, MutableLiveData())
            }
        }

    val packageList: LiveData<List<RechargePackageItem>> = MutableLiveData()

    /**
     * Registration here must be matched by the removal in onCleared, otherwise the manager would
     * keep calling back into a cleared view model.
     */
    init {
        getGlobalConfigManager().addConfigCallback(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    override fun onCleared() {
        super.onCleared()
        getGlobalConfigManager().removeConfigCallback(GlobalConfigType.GLOBAL_RECHARGE_PACKAGE, this)
    }

    override fun getEntranceLiveDataMap(): EnumMap<EntranceType, LiveData<RechargePackageItem?>> {
        return entranceLiveDataMap
    }

    /**
     * Callbacks for other config types are ignored.
     */
    override fun onConfigLoaded(configType: GlobalConfigType, config: List<String>) {
        if (configType == GlobalConfigType.GLOBAL_RECHARGE_PACKAGE) {
            if (config.isEmpty()) {
                hasPackages.emit(false)
                packageList.emit(ArrayList())
                entranceLiveDataMap.forEach {
                    it.value.emit(null)
                }
            } else {
                hasPackages.emit(true)
                // Entrance items are indexed by their key. If two items share a key, the later one
                // wins.
                val entranceLiveMap = HashMap<String, RechargePackageItem>()
                val resourceList = ArrayList<RechargePackageItem>()
                config.mapNotNull {
                    // Entries that fail to parse are logged and skipped
                    try {
                        getGson().fromJson<RechargePackageItem>(it, RechargeItemTypeToken().type)
                    } catch (e: Exception) {
                        AppHolder.getLogger().e("tag_gson", "froJsonErrorNull, e:$e")
                        null
                    }
                }.forEach {
                    // Items whose type is neither entrance nor resource are dropped.
                    if (it.type == ConfigType.ENTRANCE.value) {
                        entranceLiveMap[it.key] = it
                    } else if (it.type == ConfigType.RESOURCE.value) {
                        resourceList.add(it)
                    }
                }
                entranceLiveDataMap.forEach {
                    // Each entrance reads the item whose key equals the text of its value. For
                    // example, a value of 2 looks up key "2". An entrance with no matching item
                    // gets null.
                    it.value.emit(entranceLiveMap[it.key.value.toString()])
                }
                packageList.emit(resourceList)
            }
        }
    }

    /**
     * A success with null data becomes an empty string. Any other result is passed on as a
     * Failure, and the result comes back through the returned live data once the coroutine
     * finishes.
     */
    fun getLowestRechargeMoney(): LiveData<Resource<String>> {
        val liveData = ResultLiveData<Resource<String>>()
        scope.launch {
            val result = WalletModule.fetchToken()
            liveData.emit(if (result is Resource.Success) Resource.Success(result.data.orEmpty()) else result as Resource.Failure)
        }
        return liveData
    }

    fun getCurrentPackages(): List<RechargePackageItem> {
        // Returns the last emitted list, or an empty list before the first config load.
        return packageList.value ?: ArrayList()
    }

    /**
     * Gives Gson the concrete type for parsing a single item.
     */
    private class RechargeItemTypeToken : TypeToken<RechargePackageItem>()
}
