package com.lanlatix.frame.share

import com.lanlatix.frame.share.data.ShareChannel

/** How a share to a channel ended ([ShareManager]'s channel shares). */
interface ShareCallback {
    fun onSuccess(channel: ShareChannel)

    /** [errorCode] [ERROR_NOT_INSTALLED]: the channel's app is not installed. */
    fun onFailure(channel: ShareChannel, errorCode: Int, errorMsg: String?)

    fun onCancel()

    companion object {
        const val ERROR_NOT_INSTALLED = 1
    }
}
