/*
 * Bridges the skin manager to the UI. It registers as a SkinListener when created and unregisters
 * in onCleared, turning updateResources and applyTheme callbacks into LiveData values. The current
 * theme and the on/off switch go straight to the shared manager.
 */
package com.lanlatix.alrivio.skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.module.skin.data.SkinResourceType
import com.lanlatix.alrivio.module.skin.data.SkinTheme
import com.lanlatix.alrivio.skin.manager.getSkinManager
import kotlinx.coroutines.launch
import skin.SkinListener
import app.skin.repository.SkinRepository
import java.util.EnumMap

class SkinViewModel : BaseViewModel(), SkinRepository, SkinListener {

    /**
     * Exposed as LiveData and written only through emit in this class.
     */
    private val skinResources: LiveData<EnumMap<SkinResourceType, String?>> = MutableLiveData()
    /**
     * Holds the last theme pushed by the manager; it has no value until the first applyTheme.
     */
    private val skinTheme: LiveData<SkinTheme> = MutableLiveData()

    init {
        getSkinManager().addListener(this)
    }

    override fun getSkinResourceMap(resourceTypeSet: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, String?>> {
        // A new LiveData per call, so each caller gets its own result. It stays empty until the
        // launched read completes, and with no active skin.
        val liveData = MutableLiveData<EnumMap<SkinResourceType, String?>>()
        // 异步读取当前皮肤资源后回填到 liveData
        scope.launch {
            // The map is copied into a nullable-valued EnumMap to match the LiveData type; a null
            // result from the manager leaves liveData without a value.
            getSkinManager().getCurrentSkinResources(resourceTypeSet)?.let { emit(liveData, EnumMap<SkinResourceType, String?>(it)) }
        }
        return liveData
    }

    /**
     * Copying into a new EnumMap keeps later changes to the manager's map from reaching observers.
     */
    override fun updateResources(map: EnumMap<SkinResourceType, String>) {
        emit(getAllSkinResources(), EnumMap<SkinResourceType, String?>(map), false)
    }

    override fun getAllSkinResources(): LiveData<EnumMap<SkinResourceType, String?>> {
        return skinResources
    }

    override fun applyTheme(theme: SkinTheme) {
        emit(getSkinThemeLiveData(), theme, false)
    }

    override fun getSkinThemeLiveData(): LiveData<SkinTheme> {
        return skinTheme
    }

    /**
     * Removing the listener here keeps the process-wide manager from calling a cleared view model.
     */
    override fun onCleared() {
        super.onCleared()
        getSkinManager().removeListener(this)
    }

    override fun getCurrentTheme(): SkinTheme {
        return getSkinManager().getCurrentSkinTheme()
    }

    override fun setSkinEnabled(enable: Boolean) {
        getSkinManager().setSkinEnabled(enable)
    }
}
