package com.lanlatix.frame.download.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.download.manager.getDownloadManager
import com.lanlatix.frame.download.task.DownloadResType
import com.lanlatix.frame.download.task.TaskPriority
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.storage.file.WeFile
import kotlinx.coroutines.launch

/**
 * Downloads for a screen: [download] gives the saved file of a url (fetched through the download manager
 * unless it is already saved), or null when the download fails.
 */
class DownloadViewModel : BaseViewModel() {

    fun download(url: String, priority: TaskPriority, resType: DownloadResType): LiveData<WeFile?> {
        val live = ResultLiveData<WeFile?>()
        scope.launch {
            val result = getDownloadManager().downloadResource(url, priority, resType)
            live.emit((result as? Resource.Success)?.data)
        }
        return live
    }
}
