/*
 * Requests the dashboard for the Okey101 game type through the common game API and unwraps the
 * response envelope. Observers get either the inner dashboard data or an error.
 */
package com.lanlatix.alrivio.okey101.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.network.data.NetworkResDataNullError as NetworkResultNullError
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.game.data.Game
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.base.fastLazy
import zalvovo.GameApi as CommonGameHttpService
import app.zalvovo.GameDashboardReq as GameDashboardRequest
import app.zalvovo.GameDashboardRes as GameDashboardResponse
import kotlinx.coroutines.launch

class Okey101UserLeagueViewModel : BaseViewModel() {
    private val commonGameHttpService by fastLazy { App.getInstance().networkService.create(CommonGameHttpService::class.java) }

    /**
     * Each call returns a new ResultLiveData and starts one request, whose outcome is emitted
     * once.
     */
    fun getGameDashBoard(): LiveData<Resource<GameDashboardResponse>> = ResultLiveData<Resource<GameDashboardResponse>>().also {
        scope.launch {
            val result = commonGameHttpService.getGameDashboard(GameDashboardRequest(Game.OKEY101.type))
            if (result is Resource.Success) {
                val data = result.data.data
                // A success with null data becomes a Failure carrying NetworkResultNullError, so
                // observers never receive Success with a null value.
                if (data == null) {
                    emitDefault(it, Resource.Failure(NetworkResultNullError()))
                }else{
                    emitDefault(it, Resource.Success(data))
                }
            } else if (result is Resource.Failure) {
                // The error is passed on in a new Failure of the dashboard response type.
                emitDefault(it, Resource.Failure(result.error))
            }
        }
    }
}
