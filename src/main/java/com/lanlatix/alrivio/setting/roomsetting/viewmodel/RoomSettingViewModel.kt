/*
 * Holds the on/off state of each room setting type and publishes it as a list of RoomSettingItem
 * through items. getRoomSettingItems fetches the user's decorations for all setting types, stores
 * each value in settingValues and rebuilds the list. switch sends one change to the server and
 * reports the outcome on a LiveData of its own.
 */
package com.lanlatix.alrivio.setting.roomsetting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.roomsetting.RoomSettingItem
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.setting.data.RoomSettingType
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class RoomSettingViewModel : BaseViewModel() {

    private val settingValues = mutableMapOf<RoomSettingType, Boolean>()
    val items = MutableLiveData<List<RoomSettingItem>>()

    private suspend fun loadFromRemote() {
        val userId = ProfileModule.getSelfUserId()
        val decorType = RoomSettingType.values().map { it.type }.toSet()
        val result = ProfileModule.fetchDecorations(userId, decorType, false)
        when (result) {
            is Resource.Failure -> {
                // ignored
            }

            is Resource.Success -> {
                for (roomSettingType in RoomSettingType.values()) {
                    // A type whose decoration is absent or is not a CommonSwitchDecor is stored as
                    // off.
                    settingValues[roomSettingType] = (result.data[roomSettingType.type] as? CommonSwitchDecor)?.open ?: false
                }
                buildItems()
            }
        }
    }

    private fun buildItems() {
        val newItems = RoomSettingType.values().map {
            // Types with no stored value show as on, which is every type when the fetch fails
            // before any success.
            RoomSettingItem(it, settingValues[it] ?: true)
        }
        items.emitDefault(newItems)
    }

    fun switch(type: RoomSettingType, enable: Boolean): LiveData<Resource<Boolean>> {
        val result = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // The new state is sent as "1" or "0"; a success is reported as Success(true) whatever
            // the response holds, and settingValues is not updated here.
            val resp = ProfileModule.fetchDecorationByKey(type.type, if (enable) "1" else "0")
            when (resp) {
                is Resource.Failure -> {
                    result.emitDefault(resp)
                }

                is Resource.Success -> {
                    result.emitDefault(Resource.Success(true))
                }
            }
        }
        return result
    }

    fun getRoomSettingItems() {
        scope.launch {
            loadFromRemote()
            buildItems()
        }
    }
}
