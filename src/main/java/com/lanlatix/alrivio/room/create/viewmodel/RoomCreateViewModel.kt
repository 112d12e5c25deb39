/*
 * Creates a room in one coroutine with three steps: compress the chosen cover, upload it as a
 * public room-cover image, then call the room API with the name and the uploaded URL. A failed
 * step ends the coroutine early. The outcome reaches createRoomResult as the new room id paired
 * with the image URL, or as a failure.
 */
package com.lanlatix.alrivio.room.create.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lanlatix.frame.base.Resource
import com.lanlatix.frame.mvvm.viewmodel.BaseViewModel
import com.lanlatix.frame.oss.data.CommonScenes
import com.lanlatix.frame.oss.data.UploadFile
import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.imageselect.util.CompressResult
import com.lanlatix.alrivio.imageselect.util.compressImage
import kotlinx.coroutines.launch
import app.log.Logger
import app.room.api2.RoomApi
import app.room.support.RoomErrorMapper
import app.room.CreateRoomReq

class RoomCreateViewModel : BaseViewModel() {
    private val roomHttpService by lazy { App.instance.networkService.create(RoomApi::class.java) }

    /**
     * Exposed as read-only LiveData, and the coroutine in createRoom emits into it.
     */
    val createRoomResult: LiveData<Resource<Pair<Long, String>>> = MutableLiveData()

    fun createRoom(roomCoverPath: String, roomName: String) {
        scope.launch {
            // A compression failure is logged and forwarded unchanged, so observers see the
            // compressor's own error.
            val compressResult = compressImage(
                roomCoverPath,
                360,
                360,
                100,
                50,
            )
            if (compressResult is Resource.Failure) {
                Logger.info("tag_room_create", "updateRoomCover, compress failed, filePath:$roomCoverPath", compressResult)
                createRoomResult.emitDefault(compressResult)
                return@launch
            }
            // Any result that is not a Failure is cast to Success here, and the cast throws if
            // compressImage returns some other Resource type.
            val compressedFilePath = (compressResult as Resource.Success<CompressResult>).data.path
            // needCompress is false because the file is already compressed. The upload deletes the
            // file only when compression produced a new path, so the user's original file at
            // roomCoverPath is kept.
            val uploadResult = App.instance.aliyunOssService.upload(
                UploadFile.UploadFileRequest(
                    compressedFilePath, UploadFile.FileType.IMAGE,
                    scene = CommonScenes.ROOM_COVER, isPublic = true,
                    needCompress = false,
                    deleteAfterUpload = roomCoverPath != compressedFilePath
                )
            )
            // Upload results that are neither Success nor Failure end the coroutine without
            // emitting anything.
            if (uploadResult !is Resource.Success) {
                if (uploadResult is Resource.Failure) {
                    createRoomResult.emitDefault(uploadResult)
                }
                return@launch
            }

            val imageUrl = uploadResult.data
            val createResult = roomHttpService.createRoom(CreateRoomReq(roomName, imageUrl))
            if (createResult is Resource.Success) {
                val roomModel = Pair(createResult.data.data!!.roomId, imageUrl)
                createRoomResult.emitDefault(Resource.Success(roomModel))
                return@launch
            }
            if (createResult is Resource.Failure) {
                // A failed create is mapped to a room error that carries the uploaded image URL in
                // its data, so the observer can still reach the cover.
                createRoomResult.emitDefault(Resource.Failure(RoomErrorMapper.toRoomError(createResult.error).apply { data = imageUrl }))
            }
        }
    }
}
