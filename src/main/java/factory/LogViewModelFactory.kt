package factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.lanlatix.alrivio.App
import com.lanlatix.frame.log.viewmodel.LogViewModel

/**
 * Makes the [LogViewModel] of the settings, feedback and debug screens over the app's log service.
 */
class LogViewModelFactory : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = LogViewModel(App.instance.logService) as T
}
