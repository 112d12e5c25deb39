package app.approving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.config.ConfigView
import com.lanlatix.alrivio.config.approvingVersionManager

class ApprovingVersionViewModel: BaseViewModel(), ConfigView {

    private val approvingLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()

    /**
     * The listener is added before the first read, so a change in between still re-emits.
     */
    init {
        approvingVersionManager.addListener(this)
        approvingLiveData.emitDefault(approvingVersionManager.isApprovingVersion())
    }

   override fun onApprovingVersionChanged(enable: Boolean) {
        super.onApprovingVersionChanged(enable)
       approvingLiveData.emitDefault(approvingVersionManager.isApprovingVersion())
    }

    fun getLiveData(): LiveData<Boolean> = approvingLiveData

    override fun onCleared() {
        super.onCleared()
        // Unregister so the manager no longer calls this cleared model.
        approvingVersionManager.removeListener(this)
    }
}
