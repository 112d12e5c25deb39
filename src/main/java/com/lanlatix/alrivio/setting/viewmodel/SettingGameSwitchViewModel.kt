/*
 * Loads the current user's on/off state for a requested set of game decoration types and lets the
 * UI change one of them. loadData fetches decorations for the user's own id on the io dispatcher,
 * builds one GameSwitchData per requested type and emits the list to gameSwitchList. switch sends
 * a new state and, on success, emits the type and state to switchResult. A failure in either path
 * shows a toast and emits nothing.
 */
package com.lanlatix.alrivio.setting.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import com.lanlatix.frame.ext.toInt
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.game.GameModule
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.CommonSwitchDecor
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType
import com.lanlatix.alrivio.module.profile.decorate.data.FishingGameDecor
import app.userdata.GameSwitchData
import kotlinx.coroutines.launch
import com.lanlatix.frame.base.Resource
import app.toast2.toastIfFailed
import app.toast2.toastResult

class SettingGameSwitchViewModel : BaseViewModel() {
    /**
     * Exposed as read-only LiveData; the backing MutableLiveData is written here only through
     * emitDefault.
     */
    val gameSwitchList: LiveData<List<GameSwitchData>> = MutableLiveData()

    val switchResult: LiveData<Pair<DecorType, Boolean>> = MutableLiveData()

    fun loadData(reqSwitchTypeList: Set<DecorType>) {
        scope.launch(Dispatcher.io) {
            val uid = ProfileModule.getSelfUserId()
            val result = ProfileModule.fetchDecorations(uid, reqSwitchTypeList, false)
            when (result) {
                is Resource.Success -> {
                    val switchMap = result.value
                    val gameList = mutableListOf<GameSwitchData>()
                    // The list follows the iteration order of the requested set. A type that is
                    // missing from the fetched map, or that has an unexpected decor class, shows
                    // as closed, because the safe cast gives null and null == true is false.
                    reqSwitchTypeList.forEach {
                        if (it == DecorType.UEFA) {
                            // UEFA is only listed when its game config is available
                            val configMap = GameModule.loadDecorConfigsByIds(listOf(DecorType.UEFA.value))
                            val configs = configMap[DecorType.UEFA.value]
                            if (configs != null) {
                                // The UEFA state comes from CommonSwitchDecor, and the item also
                                // carries the config's subConfigType.
                                gameList.add(GameSwitchData(it, (switchMap[it] as? CommonSwitchDecor)?.isOpen() == true, configs.subConfigType))
                            }
                        } else if (it == DecorType.FISHING_GAME) {
                            // The fishing game's state is read from FishingGameDecor, not
                            // CommonSwitchDecor.
                            gameList.add(GameSwitchData(it, (switchMap[it] as? FishingGameDecor)?.isOpen() == true))
                        } else {
                            gameList.add(GameSwitchData(it, (switchMap[it] as? CommonSwitchDecor)?.isOpen() == true))
                        }
                    }
                    emitDefault(gameSwitchList, gameList)
                }
                is Resource.Failure -> result.toastResult()
            }
        }
    }

    fun switch(decorType: DecorType, open: Boolean) {
        scope.launch(Dispatcher.io) {
            // The state is sent as the string form of open.toInt(). switchResult is emitted only
            // after a successful request, so observers see only accepted changes.
            val result = ProfileModule.fetchDecorationByKey(decorType, open.toInt().toString())
            when(result) {
                is Resource.Success -> {
                    emitDefault(switchResult, decorType to open)
                }
                is Resource.Failure -> toastIfFailed(result)
            }
        }
    }
}
