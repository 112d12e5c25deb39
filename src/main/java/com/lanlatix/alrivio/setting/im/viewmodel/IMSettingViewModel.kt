/*
 * Holds the three IM message switches in enableStates and publishes them as a list for the
 * settings screen. getIMSettingItems first fills the map from local storage and publishes it. It
 * then fetches the switches remotely, overwrites both the map and local storage on success, and
 * publishes again. switch sends one setting's new value remotely and returns a fresh LiveData
 * carrying the outcome, leaving enableStates and local storage as they are.
 */
package com.lanlatix.alrivio.setting.im.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.setting.data.IMSettingType
import com.lanlatix.alrivio.setting.datasource.local.IMSettingLocalService
import imsetting.IMSettingItem
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

class IMSettingViewModel : BaseViewModel() {

    /**
     * 存放开关类型列表以及其默认是否允许
     */
    val enableStates = mutableMapOf<IMSettingType, Boolean>()

    /**
     * Items are published as a three-item list in the order greeting, friend, following-user; the
     * type allows null, but this class never emits it.
     */
    val itemsLiveData = MutableLiveData<List<IMSettingItem>?>()

    fun getIMSettingItems() {
        // Publishing after the local load shows the stored values before the network answers. On
        // remote success the items are published twice in a row, because loadFromRemote also
        // publishes. On failure the second publish repeats the local values.
        scope.launch {
            loadLocalSettings()
            publishItems()
            loadFromRemote()
            publishItems()
        }
    }

    private suspend fun loadLocalSettings() {
        enableStates[IMSettingType.ACCEPT_GREETING_MSG] = IMSettingLocalService.acceptGreetingMsg
        enableStates[IMSettingType.ACCEPT_FRIEND_MSG] = IMSettingLocalService.acceptFriendMsg
        enableStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] = IMSettingLocalService.acceptFollowingUserMsg
    }

    private suspend fun loadFromRemote() {
        val uid = ProfileModule.instance.getSelfUserId()
        // Only the three switch keys are requested, using each type's type value as the key.
        val imSettingSwitchInfo = setOf(IMSettingType.ACCEPT_GREETING_MSG.type, IMSettingType.ACCEPT_FRIEND_MSG.type, IMSettingType.ACCEPT_FOLLOWING_USER_MSG.type)
        when (val result = ProfileModule.instance.fetchDecorations(uid, imSettingSwitchInfo, false)) {
            is Resource.Failure -> {
                // On failure the map keeps the values loaded from local storage.
                return
            }
            is Resource.Success -> {
                val data = result.value
                // A missing key, or a value that is not a CommonSwitchDecor, counts as off, and
                // that false is also written to local storage.
                val acceptGreetingMsg = (data[IMSettingType.ACCEPT_GREETING_MSG.type] as? CommonSwitchDecor)?.open ?: false
                enableStates[IMSettingType.ACCEPT_GREETING_MSG] = acceptGreetingMsg
                IMSettingLocalService.acceptGreetingMsg = acceptGreetingMsg
                val acceptFriendMsg = (data[IMSettingType.ACCEPT_FRIEND_MSG.type] as? CommonSwitchDecor)?.open ?: false
                enableStates[IMSettingType.ACCEPT_FRIEND_MSG] = acceptFriendMsg
                IMSettingLocalService.acceptFriendMsg = acceptFriendMsg
                val acceptFollowingUserMsg = (data[IMSettingType.ACCEPT_FOLLOWING_USER_MSG.type] as? CommonSwitchDecor)?.open ?: false
                enableStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] = acceptFollowingUserMsg
                IMSettingLocalService.acceptFollowingUserMsg = acceptFollowingUserMsg

                publishItems()
            }
        }
    }

    private fun publishItems() {
        // A type absent from the map shows as on, although after loadLocalSettings all three types
        // are present.
        itemsLiveData.emitDefault(
            listOf(
                IMSettingItem(IMSettingType.ACCEPT_GREETING_MSG, enableStates[IMSettingType.ACCEPT_GREETING_MSG] ?: true),
                IMSettingItem(IMSettingType.ACCEPT_FRIEND_MSG, enableStates[IMSettingType.ACCEPT_FRIEND_MSG] ?: true),
                IMSettingItem(IMSettingType.ACCEPT_FOLLOWING_USER_MSG, enableStates[IMSettingType.ACCEPT_FOLLOWING_USER_MSG] ?: true)
            )
        )
    }

    /**
     * Each call makes its own ResultLiveData, so a caller observes only the outcome of its own
     * request.
     */
    fun switch(type: IMSettingType, enable: Boolean): LiveData<Resource<Boolean>?> {
        val switchResult = ResultLiveData<Resource<Boolean>?>()

        scope.launch {
            // The new state is sent as "1" for enabled or "0" for disabled.
            when (val result = ProfileModule.instance.fetchDecorationByKey(type.type, if (enable) "1" else "0")) {
                is Resource.Failure -> {
                    switchResult.emitDefault(result)
                }
                is Resource.Success -> {
                    // Success is always reported as true, whatever value the request returned.
                    switchResult.emitDefault(Resource.Success(true))
                }
            }
        }
        // The LiveData is returned before the request completes, and its value arrives later from
        // the launched coroutine.
        return switchResult
    }
}
