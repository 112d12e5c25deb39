/*
 * Implements IEldeViaService by passing round data, game status and mic seat updates to the object
 * from getEldeViaManager(), building the view model through a ViewModelProvider with
 * EldeViaViewModelFactory, and asking an HTTP API whether the entrance should show. The only state
 * held here is the API object, created once on first use from the app's network service.
 */
package com.lanlatix.alrivio.eldevia

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.datasource.local.EldeViaLocalService
import com.lanlatix.alrivio.eldevia.manager.getEldeViaManager
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModel
import com.lanlatix.alrivio.eldevia.viewmodel.EldeViaViewModelFactory
import com.lanlatix.alrivio.module.eldevia.IEldeViaService
import com.lanlatix.alrivio.module.eldevia.data.EldeViaGameStatus
import com.lanlatix.alrivio.module.eldevia.data.EldeViaRoundInfo
import com.lanlatix.alrivio.module.eldevia.data.EldeViaSound
import com.lanlatix.alrivio.module.room.RoomModule
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.sound.SoundScene
import com.lanlatix.alrivio.sound.manager.soundManager
import eldevia.api.EldeViaApi
import eldevia.viewmodel.EldeViaViewModel2 as IEldeViaViewModel
import com.lanlatix.frame.base.Resource

internal class EldeViaServiceImpl : IEldeViaService {

    /**
     * Created on first access only; later calls reuse the same API object.
     */
    private val eldeViaHttpService by lazy { App.getInstance().networkService.createHttpApi(EldeViaApi::class.java) }

    override fun getService(): IEldeViaService = this

    override fun getEldeViaViewModel(owner: ViewModelStoreOwner): IEldeViaViewModel {
        // The provider returns the instance already stored in owner when there is one, so repeated
        // calls with the same owner share one view model; the factory runs only when none is
        // stored yet.
        return ViewModelProvider(owner, EldeViaViewModelFactory()).get(EldeViaViewModel::class.java)
    }

    override val eldeViaData: EldeViaRoundInfo?
        get() = getEldeViaManager().getEldeViaData()

    override fun getGameStatus(): EldeViaGameStatus {
        return getEldeViaManager().getGameStatus()
    }

    override fun updateMicSeats(micInfo: Map<Int, JaldeVikInfo>) {
        getEldeViaManager().handleJaldeVikGameInfoUpdate(micInfo)
    }

    override fun getLocalGrabCount(): Int {
        return EldeViaLocalService.maxUnPrepareSeconds
    }

    /**
     * Any failure counts as hidden; on success the entrance shows only when the nested data is
     * present and its show flag is exactly true, so a null payload or null flag also gives false.
     */
    suspend fun showEldeViaEntrance(): Boolean {
        return when (val result = eldeViaHttpService.getEldeViaEntrance()) {
            is Resource.Failure -> false
            is Resource.Success -> result.data.data?.show == true
        }
    }

    override fun playEldeViaSound(sound: EldeViaSound) {
        // The room owner hears nothing; everyone else gets the named sound in the GameTab scene.
        if (RoomModule.isRoomOwner()) return
        soundManager().playSoundByName(SoundScene.GameTab, sound.soundName)
    }
}
