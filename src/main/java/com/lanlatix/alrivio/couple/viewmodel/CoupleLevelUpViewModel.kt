/*
 * Captures the given view as an image, compresses it, and delivers the resulting file path to the
 * caller for sharing. prepareShare starts the work in the view model's scope and returns a
 * LiveData at once. The outcome is posted on that LiveData later. The capture runs through
 * ViewShotUtil into FilePath.shareImagePath, then passes to compressImage. Any failed step ends in
 * a single Failure(DownloadError), so the observer cannot tell which step failed.
 */
package com.lanlatix.alrivio.couple.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.frame.util.ViewShotUtil
import com.lanlatix.alrivio.file.FilePath
import com.lanlatix.alrivio.imageselect.util.compressImage
import kotlinx.coroutines.launch
import app.log.Logger
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

class CoupleLevelUpViewModel : BaseViewModel() {

    /**
     * The returned ResultLiveData is new on each call and stays empty until the coroutine
     * finishes, so callers must observe it rather than read it right away.
     */
    fun prepareShare(view: View): LiveData<Resource<ShareData>> {
        val liveData = ResultLiveData<Resource<ShareData>>()
        scope.launch {
            val path = shotViewAndSave(view)
            if (!path.isNullOrEmpty()) {
                // The path comes from compression, so this checks that the compressed file really
                // exists on disk before offering it to share.
                if (FileUtils.isFileExists(path)) {
                    liveData.emit2(Resource.Success(ShareData(path)))
                } else {
                    liveData.emit2(Resource.Failure(DownloadError()))
                }
            } else {
                liveData.emit2(Resource.Failure(DownloadError()))
            }

        }
        return liveData
    }

    /**
     * Returns null and logs the cause when there is no share directory, when the capture produces
     * no path, or when compression fails.
     */
    private suspend fun shotViewAndSave(view: View): String? {
        val shareImgPath = FilePath.shareImagePath

        if (shareImgPath.isNullOrEmpty()) {
            Logger.e(TAG,"shotViewAndSave fail, for shareImagePath is null.")
            return null
        }
        val filePath = ViewShotUtil.with(view)
            .setSavePath(shareImgPath)
            .setFileName("cp_level_up")
            .setWidth(960)
            .setHeight(960)
            .build()
            .shot()
        if (filePath.isNullOrEmpty()) {
            Logger.e(TAG,"shotViewAndSave fail, for ViewShot fail.")
            return null
        }

        return when(val result = compressImage(filePath, 800, 600, 512, 75)) {
            is Resource.Success -> {
                // A Success whose data is null also yields null here, which prepareShare reports
                // as a failure.
                result.data?.path
            }
            is Resource.Failure -> {
                Logger.i(TAG,"shotViewAndSave fail, for compress failed, filePath:"+filePath,result)
                null
            }
        }
    }

    companion object {
        private const val TAG = "CoupleLevelUpViewModel"
    }
}
