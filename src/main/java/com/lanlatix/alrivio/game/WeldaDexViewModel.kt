package com.lanlatix.alrivio.game

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.weldadex.NewUserInviteConfig
import app.weldadex.WeldaDexItemInfo
import app.weldadex.WeldaDexListInfo
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.alrivio.ui.home.util.dirPath
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import kotlinx.coroutines.launch
import zalvovo.GameApi

/**
 * The game tab (game hub): the games the server lists for it, in its sort order, the download
 * state of each game that runs from a downloaded package, and the new-user game invitation.
 */
class WeldaDexViewModel : BaseViewModel() {

    private val gameApi by lazy { App.instance.networkService.create(GameApi::class.java) }

    private val listLiveData = MutableLiveData<WeldaDexListInfo>()

    /** One entry per game that needs its package; a game with a package on disk shows as done. */
    private val itemInfoLiveDataMap: Map<Game, MutableLiveData<WeldaDexItemInfo>> =
        Game.entries.filter { it.needDownloadResource }.associateWith { game ->
            val path = dirPath(game)
            MutableLiveData(WeldaDexItemInfo(null, null, path).apply {
                if (FileUtils.exists(path)) progress = DOWNLOADED_PROGRESS
            })
        }

    fun getListLiveData(): LiveData<WeldaDexListInfo> = listLiveData

    fun getItemInfoLiveDataMap(): Map<Game, LiveData<WeldaDexItemInfo>> = itemInfoLiveDataMap

    /**
     * Loads the tab's games. Types no [Game] knows are left out; a failed request keeps the list
     * shown so far and the failure is handed back.
     */
    fun requestData(): LiveData<Resource<WeldaDexListInfo>> {
        val result = MutableLiveData<Resource<WeldaDexListInfo>>()
        scope.launch {
            when (val res = gameApi.getWeldaDexData()) {
                is Resource.Success -> {
                    val games = res.data.data?.tabs.orEmpty().sortedBy { it.sort }
                        .mapNotNull { Game.fromType(it.type) }.distinct()
                    val info = WeldaDexListInfo(false, games)
                    emit(listLiveData, info)
                    emit(result, Resource.Success(info))
                }
                is Resource.Failure -> emit(result, res)
            }
        }
        return result
    }

    /** The new-user invitation; nothing is handed back when the server has none. */
    fun getNewUserGameLiveData(): LiveData<Resource<NewUserInviteConfig>> {
        val result = MutableLiveData<Resource<NewUserInviteConfig>>()
        scope.launch {
            when (val res = gameApi.getNewUserInviteConfig()) {
                is Resource.Success -> res.data.data?.let { emit(result, Resource.Success(it)) }
                is Resource.Failure -> emit(result, res)
            }
        }
        return result
    }

    companion object {
        /** Above 100: WeldaDexItemInfo.isOverLimit(), the package is complete. */
        private const val DOWNLOADED_PROGRESS = 101
    }
}
