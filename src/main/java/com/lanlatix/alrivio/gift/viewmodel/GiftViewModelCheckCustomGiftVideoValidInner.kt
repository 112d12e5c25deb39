/*
 * Validates a custom gift video with two checks in order, size then duration. It emits a typed
 * failure for the first check that fails, or Success(true) when both pass.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.util.BitmapUtil
import com.lanlatix.frame.util.FileUtils
import com.lanlatix.alrivio.gift.data.GiftCustomGiftDurationError
import com.lanlatix.alrivio.gift.data.GiftCustomGiftSizeError
import com.lanlatix.frame.base.Resource
import java.io.File

internal fun GiftViewModel.checkCustomGiftVideoValidBlock(
    path: String,
    liveData: LiveData<Resource<Any>>
) {
    val fileSize = FileUtils.size(File(path))
    // Upper limit: 3 MB
    if (fileSize <= 0 || fileSize > 3145728L) {
        liveData.emitDefault(Resource.Failure(GiftCustomGiftSizeError()))
        return
    }
    val videoDuration = BitmapUtil.getVideoDuration(path)
    // Upper limit: 8000 ms
    if (videoDuration <= 0 || videoDuration > 8000L) {
        liveData.emitDefault(Resource.Failure(GiftCustomGiftDurationError()))
        return
    }
    liveData.emitDefault(Resource.Success(true))
}
