/*
 * Runs the custom gift video check on the IO dispatcher, because the check reads the file size and
 * video duration of the path.
 */
package com.lanlatix.alrivio.gift.viewmodel

import androidx.lifecycle.LiveData
import com.lanlatix.frame.coroutine.dispatcher.Dispatcher
import kotlinx.coroutines.withContext
import com.lanlatix.frame.base.Resource

internal suspend fun GiftViewModel.checkCustomGiftVideoValid(
    path: String,
    liveData: LiveData<Resource<Any>>
) {
    withContext(Dispatcher.io()) {
        checkCustomGiftVideoValidBlock(path, liveData)
    }
}
