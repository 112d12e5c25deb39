/*
 * Base ViewModel that ties one SoundScene, supplied by a subclass, to the sound manager. It
 * registers as a listener when created and unregisters in onCleared. Reads, writes and toggles of
 * the scene's sound-open and vibration flags go straight to the manager. Manager callbacks for
 * this scene are pushed into the two observable LiveData fields, and callbacks for any other scene
 * are ignored.
 */
package com.lanlatix.alrivio.sound

import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ObservableDataImpl
import com.lanlatix.frame.mvvm.livedata.ObservableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.sound.manager.soundManager

/**
 * 声音场景的ViewModel。
 */
abstract class SoundSceneViewModel : BaseViewModel(), SoundSceneProvider {

    /**
     * Receives only this scene's sound-open changes, from onSoundOpenChanged.
     */
    open val musicEnabledLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()

    /**
     * Receives only this scene's vibration changes, from onVibrationChanged.
     */
    open val effectEnabledLiveData: ObservableLiveData<Boolean> = ObservableDataImpl()

    init {
        soundManager().addListener(this)
    }

    open val isSceneOn: Boolean
        get() = soundManager().isSoundOpen(scene)

    open fun setSceneOn(isAudio: Boolean) {
        soundManager().setSoundOpen(scene, isAudio)
    }

    /**
     * Reads the manager's vibration flag; setSceneMuted writes that same flag.
     */
    open val isSceneMuted: Boolean
        get() = soundManager().isVibrationOn(scene)

    open fun setSceneMuted(isEffect: Boolean) {
        soundManager().setVibration(scene, isEffect)
    }

    open fun toggleSceneMute(): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        // The result is computed before the toggle. For example, if vibration was true, the
        // returned LiveData emits false.
        val newStatus = !soundManager().isVibrationOn(scene)
        soundManager().toggleVibration(scene)
        emit(result, newStatus)
        return result
    }

    open fun toggleSceneOn(): LiveData<Boolean> {
        val result = ResultLiveData<Boolean>()
        // Same order as toggleSceneMute: if sound was closed, the result emits true.
        val newStatus = !soundManager().isSoundOpen(scene)
        soundManager().toggleSoundOpen(scene)
        emit(result, newStatus)
        return result
    }

    override fun onSoundOpenChanged(scene: SoundScene, isAudio: Boolean) {
        if (scene != this.scene) return
        emit(musicEnabledLiveData, isAudio)
    }

    override fun onLuckyGameMusicChanged() {
        super.onLuckyGameMusicChanged()
    }

    override fun onVibrationChanged(scene: SoundScene, isVibration: Boolean) {
        if (scene != this.scene) return
        emit(effectEnabledLiveData, isVibration)
    }

    /**
     * Removes the listener added in init, so the manager stops calling back into a cleared
     * ViewModel.
     */
    override fun onCleared() {
        super.onCleared()
        soundManager().removeListener(this)
    }
}
