package anchor.error

import com.lanlatix.alrivio.anchor.constant.AnchorDeviceOtherAnchorInUsedError
import com.lanlatix.alrivio.anchor.constant.AnchorIsAlreadyAnchorError
import com.lanlatix.alrivio.anchor.constant.AnchorMessageRepliedError
import com.lanlatix.alrivio.network.data.ServerCode
import com.lanlatix.frame.base.DownloadError

/**
 * Turns the anchor server codes into the anchor errors (with their texts). Any other code returns
 * the same error unchanged.
 */
fun convertAnchorError(error: DownloadError): DownloadError = when (error.serverCode) {
    ServerCode.ANCHOR_MESSAGE_REPLIED.code -> AnchorMessageRepliedError()
    ServerCode.DEVICE_OTHER_ANCHOR_INUSE.code -> AnchorDeviceOtherAnchorInUsedError()
    ServerCode.ALREADY_ANCHOR.code -> AnchorIsAlreadyAnchorError()
    else -> error
}
