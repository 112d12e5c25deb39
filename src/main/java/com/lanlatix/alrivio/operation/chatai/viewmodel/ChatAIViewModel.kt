/*
 * Decides whether the chat-AI entry is enabled for the signed-in user. Two conditions must both
 * hold: the user's level is at least 10, and the CHAT_AI_ENTRY switch decoration is open.
 * checkEnable and switchEnable each return a new single-use LiveData filled by a coroutine.
 * observeEnable returns one shared LiveData that only onUserDecorChanged updates when decoration
 * pushes arrive. The view model registers as a decoration observer on creation and unregisters in
 * onCleared, and these two calls must stay paired.
 */
package com.lanlatix.alrivio.operation.chatai.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import chatai.ChatAIViewModel2 as IChatAIViewModel
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorItem
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import listener.DecorRepository
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource

internal class ChatAIViewModel : BaseViewModel(), IChatAIViewModel, DecorRepository {

    /**
     * Declared as LiveData but created as MutableLiveData, so emitDefault can write push results
     * into it.
     */
    private val enableLiveData: LiveData<Boolean> = MutableLiveData()
    private val myUidLazy = lazy { ProfileModule.getSelfUserId() }
    /**
     * The own user id is read once on first use and then cached for the life of the view model.
     */
    private val myUid: Long by myUidLazy

    init {
        //注册装饰变更的监听器
        ProfileModule.registerObserver(this)
    }

    /**
     * Missing user info counts as not enough; for example, level 9 gives false and level 10 gives
     * true.
     */
    override fun isLevelEnough(): Boolean {
        return ProfileModule.getSelfUserInfo()?.let { userInfo ->
            userInfo.level >= 10
        } == true
    }

    override fun observeEnable(): LiveData<Boolean> {
        return enableLiveData
    }

    override fun checkEnable(): LiveData<Boolean> {
        val liveData = ResultLiveData<Boolean>()
        scope.launch {
            // Below level 10 the decoration is never fetched and the answer is false.
            if (!isLevelEnough()) {
                emitDefault(liveData, false)
                return@launch
            }
            val result = ProfileModule.fetchDecorations(
                myUid,
                setOf(DecorType.CHAT_AI_ENTRY),
                true
            )
            // A missing entry, a different decor type or a failed fetch all count as disabled.
            val enable = when (result) {
                is Resource.Success -> (result.data[DecorType.CHAT_AI_ENTRY] as? CommonSwitchDecor)?.isOpen() == true
                is Resource.Failure -> false
            }
            emitDefault(liveData, enable)
        }
        return liveData
    }

    override fun switchEnable(enable: Boolean): LiveData<Resource<Boolean>> {
        val liveData = ResultLiveData<Resource<Boolean>>()
        scope.launch {
            // Sends the requested state as the string form of enable.toInt() for the CHAT_AI_ENTRY
            // key.
            val result = ProfileModule.fetchDecorationByKey(
                DecorType.CHAT_AI_ENTRY,
                enable.toInt().toString()
            )
            emitDefault(
                liveData,
                when (result) {
                    is Resource.Success -> Resource.Success(enable)
                    is Resource.Failure -> result
                }
            )
        }
        return liveData
    }

    override fun onUserDecorChanged(newDecos: Map<Long, Map<DecorType, DecorItem>>) {
        // Pushes that do not include the current user are ignored.
        if (!newDecos.containsKey(myUid)) return
        //如果等级不足10，不管有无推送，直接返回
        if (!isLevelEnough()) return
        val userDecorList = newDecos[myUid]
        //探探最新的主页装饰是不是null
        if (userDecorList != null) {
            if (!userDecorList.containsKey(DecorType.CHAT_AI_ENTRY)) return
        }
        val decorItem = userDecorList?.get(DecorType.CHAT_AI_ENTRY) as? CommonSwitchDecor
        emitDefault(observeEnable(), decorItem?.isOpen() == true)
    }

    override fun onCleared() {
        super.onCleared()
        ProfileModule.unregisterObserver(this)
    }

    companion object
}
