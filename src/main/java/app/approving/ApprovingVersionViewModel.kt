/*
 * Exposes the approving-version manager's isConfigPending flag as LiveData. The view model
 * registers itself as a ConfigView listener on creation and unregisters when cleared.
 */
package app.approving

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.alrivio.config.ConfigView
import com.lanlatix.alrivio.config.getApprovingVersionManager

class ApprovingVersionViewModel: BaseViewModel(), ConfigView {

    private val approvingLiveData: LiveData<Boolean> = MutableLiveData<Boolean>()

    init {
        getApprovingVersionManager().addListener(this)
        approvingLiveData.emitDefault(getApprovingVersionManager().isConfigPending)
    }

   override fun showSwitchState(enable: Boolean) {
        super.showSwitchState(enable)
       // On each switch callback the value is read again from isConfigPending rather than taken
       // from enable.
       approvingLiveData.emitDefault(getApprovingVersionManager().isConfigPending)
    }

    fun getLiveData(): LiveData<Boolean> = approvingLiveData

    override fun onCleared() {
        super.onCleared()
        // Unregistering stops the manager from calling into a view model that has been cleared.
        getApprovingVersionManager().removeListener(this)
    }
}
