package com.lanlatix.alrivio.skin.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ExtMutableLiveData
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
     * Exposed as LiveData and written only through updateValue in this class.
     */
    private val skinResources: LiveData<EnumMap<SkinResourceType, String>> = MutableLiveData()
    private val skinTheme: LiveData<SkinTheme> = MutableLiveData()

    init {
        // Registered for the view model's whole lifetime. onCleared removes it so the manager
        // stops holding a cleared instance.
        getSkinManager().addListener(this)
    }

    override fun getCurrentSkinResources(resourceTypeSet: Set<SkinResourceType>): LiveData<EnumMap<SkinResourceType, String>> {
        // A new LiveData per call, so each caller gets its own result. It stays empty until the
        // launched read completes.
        val liveData = ExtMutableLiveData<EnumMap<SkinResourceType, String>>()
        // 异步读取当前皮肤资源后回填到 liveData
        scope().launch {
            updateValue(liveData, getSkinManager().getCurrentSkinResources(resourceTypeSet))
        }
        return liveData
    }

    override fun onSkinResourcesChanged(map: EnumMap<SkinResourceType, String>) {
        updateValue(getSkinResourcesLiveData(), map, false)
    }

    override fun getSkinResourcesLiveData(): LiveData<EnumMap<SkinResourceType, String>> {
        return skinResources
    }

    override fun onSkinThemeChanged(theme: SkinTheme) {
        updateValue(getSkinThemeLiveData(), theme, false)
    }

    override fun getSkinThemeLiveData(): LiveData<SkinTheme> {
        return skinTheme
    }

    override fun onCleared() {
        super.onCleared()
        getSkinManager().removeListener(this)
    }

    override fun getCurrentSkinTheme(): SkinTheme {
        return getSkinManager().getCurrentSkinTheme()
    }

    override fun setSkinEnabled(enable: Boolean) {
        getSkinManager().setSkinEnabled(enable)
    }
}
