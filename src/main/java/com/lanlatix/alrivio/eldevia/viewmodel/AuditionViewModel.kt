/*
 * Drives a staged audition flow and uploads a recorded song. A UIState LiveData starts at
 * FIRST_SECOND_SONG. Callers set the done flag for the current stage, then call advanceState,
 * which moves to next() only when that flag is true. The restart methods jump straight to a
 * restart stage without checking flags. updateRecord uploads two audio files to object storage one
 * after the other. Only if both succeed does it send their URLs and durations, with the record's
 * metadata, to the song update API, and it reports the outcome through a new LiveData.
 */
package com.lanlatix.alrivio.eldevia.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.mvvm.livedata.ResultLiveData
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.eldevia.data.Record
import app.eldevia.data.UpdateSongReq
import kotlinx.coroutines.launch
import eldevia.api.EldeViaApi
import com.lanlatix.frame.base.DownloadError
import com.lanlatix.frame.base.Resource

class AuditionViewModel : BaseViewModel() {

    /**
     * isStateDone reads these flags, and nothing here sets them, so callers must set the flag for
     * the current stage before calling advanceState.
     */
    var firstSecondSongDone = false
    var thirdFourthSongDone = false
    var auditionDone = false
    var restartFirstSecondSongDone = false
    var restartThirdFourthSongDone = false
    var ended = false // END 标志位

    private val eldeViaHttpService by lazy {
        App.instance.networkService.getService(EldeViaApi::class.java)
    }
    private val _uiState = MutableLiveData<UIState>().apply {
        value = UIState.FIRST_SECOND_SONG
    }
    val uiState: LiveData<UIState>
        get() = _uiState

    fun advanceState() {
        // A null state makes this do nothing, and an unfinished stage leaves the state as it is;
        // for example, at THIRD_FOURTH_SONG with thirdFourthSongDone true, the state becomes
        // AUDITION.
        val currentState = _uiState.value ?: return
        if (isStateDone(currentState)) {
            _uiState.value = currentState.next()
        }
    }



    /**
     * Neither restart method resets its done flag, so if that flag is already true, the next
     * advanceState goes straight to AUDITION.
     */
    fun restartFirstSecondSong() {
        _uiState.value = UIState.RESTART_FIRST_SECOND_SONG
    }

    fun restartThirdFourthSong() {
        _uiState.value = UIState.RESTART_THIRD_FOURTH_SONG
    }

    // 辅助函数用于检查状态是否完成
    public fun isStateDone(state: UIState): Boolean {
        // The when covers every UIState constant, so adding a constant needs a new flag branch
        // here or the code will not compile.
        return when (state) {
            UIState.FIRST_SECOND_SONG -> firstSecondSongDone
            UIState.THIRD_FOURTH_SONG -> thirdFourthSongDone
            UIState.AUDITION -> auditionDone
            UIState.RESTART_FIRST_SECOND_SONG -> restartFirstSecondSongDone
            UIState.RESTART_THIRD_FOURTH_SONG -> restartThirdFourthSongDone
            UIState.END -> ended
        }
    }
    fun updateRecord(
        record: Record,
        filePath1: String,
        duration1: Int,
        filePath2: String,
        duration2: Int
    ): LiveData<Resource<Any>> {
        // Each outcome below emits once into this new LiveData, which is returned before the
        // coroutine finishes.
        val result = ResultLiveData<Resource<Any>>()
        scope.launch {
            // 文件上传日志
            Log.i("tag_examine_upload_record", "Uploading file 1: $filePath1, duration: $duration1 seconds")
            // Upload file1
            val uploadResult1 = App.instance.qCloudOssService.upload(
                UploadFile.UploadFileRequest(
                    source = filePath1,
                    naming = UploadFile.FileType.ANCHOR_RECORD,
                    isPublic = true,
                    scene =  CommonScenes.uploadScene(),
                    needCompress = false
                )
            )
            Log.i("tag_examine_upload_record", "File 1 upload result: $uploadResult1")
            // 文件上传日志
            Log.i("tag_examine_upload_record", "Uploading file 2: $filePath2, duration: $duration2 seconds")
            // Upload file2
            val uploadResult2 = App.instance.qCloudOssService.upload(
                UploadFile.UploadFileRequest(
                    source = filePath2,
                    naming = UploadFile.FileType.ANCHOR_RECORD,
                    isPublic = true,
                    scene =  CommonScenes.uploadScene(),
                    needCompress = false
                )
            )
            Log.i("tag_examine_upload_record", "File 2 upload result: $uploadResult2")

            // Check if both uploads succeeded
            if (uploadResult1 is Resource.Success && uploadResult2 is Resource.Success) {
                val url1 = uploadResult1.data
                val url2 = uploadResult2.data

                // Call the update API
                val apiResult = eldeViaHttpService.updateEldeViaSong(UpdateSongReq(
                    author = record.author,
                    songId = record.songId,
                    lyric = record.lyric,
                    partOneDuration =  duration1,
                    partOneUrl = url1,
                    partTwoDuration =  duration2,
                    partTwoUrl = url2,
                    songName = record.songName
                ))
                Log.i("tag_examine_upload_record", "Update API result: $apiResult")
                if (apiResult is Resource.Success) {
                    // API success is reported as Success(true) and the response body is dropped,
                    // while an API failure is passed on unchanged.
                    result.emitDefault( Resource.Success(true))
                } else {
                    result.emitDefault( apiResult)
                }
            } else {
                // At least one file failed to upload
                // Log detailed error
                Log.i("tag_examine_upload_record", "File upload failed. Result 1: $uploadResult1, Result 2: $uploadResult2")
                // The string forms of both upload results are joined into one DownloadError
                // message, even when only one upload failed.
                result.emitDefault( Resource.Failure(DownloadError("$uploadResult1$uploadResult2")))
            }
        }
        return result
    }
}
