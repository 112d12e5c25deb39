package com.lanlatix.frame.media

import android.os.Bundle
import media.rtc.RtcError

/**
 * Channel and user events that MediaService passes on. Each has an empty default.
 */
interface MediaUserListener {
    fun onError(error: RtcError) {}

    /**
     * The uids speaking now, the local user's own uid included while it speaks.
     */
    fun onUsersSpeaking(uidSet: Set<Long>) {}

    fun onCameraDidReady() {}

    fun onSendFirstLocalVideoFrame(elapsed: Int) {}

    fun onUserVideoAvailable(uid: String?, available: Boolean) {}

    fun onFirstVideoFrame(uid: String?, width: Int, height: Int, elapsed: Int) {}

    fun onAudioRouteChanged(routing: Int) {}

    /** A frame the local mic recorded, in a channel joined with audio frames. */
    fun onRecordAudioFrame(audioData: ByteArray) {}

    fun onRemoteVideoStatusUpdated(uid: String?, state: Int, elapsed: Int, extra: Bundle?) {}
}
