/*
 * Finds users who send audio while absent from the business mic set, reports them through
 * onPunishAction with shouldMute true, and reports them with false once they appear in that set.
 * Each public call launches a coroutine on the serialHandler dispatcher, so the flag, channel and
 * three user sets are changed in call order on that handler. Until startDetection runs, mic
 * updates are stored but not checked and audio changes are dropped. stopDetection disables checks
 * and empties all state.
 */
package com.lanlatix.frame.media.ghost

import android.os.Handler
import app.AppHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import media.rtc.RtcChannelInfo

/**
 * onPunishAction gets a batch of uids and true to mute or false to restore them, invoked from a
 * coroutine on the serialHandler dispatcher.
 */
class GhostMicManager(
    private val serialHandler: Handler,
    private val onPunishAction: (users: Set<Long>, shouldMute: Boolean) -> Unit,
) : GhostMicDetector, CoroutineScope {
    companion object {
        const val TAG = "tag_media_ghost"
    }

    /**
     * value is the string put in the stat event's reason field, telling which input started the
     * check.
     */
    enum class CheckGhostReason(val value: String) {
        BizMic("0"), AudioStream("1")
    }

    /**
     * SupervisorJob keeps one failing launch from cancelling the scope, so later calls still run.
     */
    @Suppress("OPT_IN_USAGE")
    override val coroutineContext: CoroutineContext = SupervisorJob() + serialHandler.asCoroutineDispatcher()

    private var detectionEnabled = false
    private var channelInfo: RtcChannelInfo? = null
    private val businessMicUsers = HashSet<Long>() //业务麦位上的用户 uid
    private val audioStreamUsers = HashSet<Long>() //有音频流的用户 uid
    private val mutedUsers = HashSet<Long>() //被禁音的用户 uid

    override fun stopDetection() {
        launch {
            AppHolder.logger().logInfo(TAG, "stopDetection")
            detectionEnabled = false
            clear()
        }
    }

    override fun startDetection(channelInfo: RtcChannelInfo) {
        launch {
            AppHolder.logger().logInfo(TAG, "startDetection")
            detectionEnabled = true
            // The channel is only used to fill channel and rtcType on stat events; clear sets it
            // back to null.
            this@GhostMicManager.channelInfo = channelInfo
        }
    }

    override fun updateBusinessMicUsers(newMicUsers: Set<Long>) {
        launch {
            AppHolder.logger().logDebug(TAG, "updateBusinessMicUsers: " + newMicUsers)
            // Set equality compares contents, so resending the same users does nothing.
            if (newMicUsers == businessMicUsers) return@launch
            businessMicUsers.clear()
            businessMicUsers.addAll(newMicUsers)
            // The new set is kept even while disabled, so the first check after start compares
            // against it.
            if (!detectionEnabled) return@launch
            checkGhostMics(CheckGhostReason.BizMic)
        }
    }

    override fun onUserAudioAvailable(uid: Long, available: Boolean) {
        launch {
            if (!detectionEnabled) return@launch
            val logger = AppHolder.logger()
            logger.logDebug(TAG, "onUserAudioAvailable, uid:" + uid + ", available:" + available)
            // add and remove return true only when membership changes, so a repeated report starts
            // no check.
            val isChanged = if (available) audioStreamUsers.add(uid) else audioStreamUsers.remove(uid)
            logger.logDebug(TAG, "onUserAudioAvailable, audioStreamUsers:" + audioStreamUsers)
            if (!isChanged) return@launch
            checkGhostMics(CheckGhostReason.AudioStream)
        }
    }

    private suspend fun checkGhostMics(reason: CheckGhostReason) {
        withContext(coroutineContext) {
            if (!detectionEnabled) {
                AppHolder.logger().logDebug(TAG, "checkGhostMics skipped, isDetectionEnabled:" + detectionEnabled)
                return@withContext
            }

            val logger = AppHolder.logger()
            logger.logDebug(TAG, "checkGhostMics, reason:" + reason + ", businessMicUsers:"  + businessMicUsers + ", audioStreamUsers:" + audioStreamUsers)
            // Same set object as businessMicUsers, read only inside this block.
            val usersOnMicSet = businessMicUsers
            val ghostMicUsers = audioStreamUsers - usersOnMicSet // Users with audio but not on mic
            logger.logDebug(TAG, "checkGhostMics, ghostMicUsers:" + ghostMicUsers)
            
            // Find users who are ghost mic but not already muted
            val usersToMute = ghostMicUsers
                .filter { uid -> !mutedUsers.contains(uid) }
                .toSet()
            // Example: audio {1,2,3}, mic {1}, muted {} gives ghosts {2,3}; both are muted in one
            // callback and each gets a Detect event. Rerunning with the same sets mutes no one
            // again.
            if (usersToMute.isNotEmpty()) {
                logger.logInfo(TAG, "Detected ghost mic users: $usersToMute, muting audio.")
                mutedUsers.addAll(usersToMute)
                onPunishAction(usersToMute, true)
                usersToMute.forEach {
                    val event = GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.Detect)
                    event.channel.setValue(channelInfo?.channel)
                    event.rtcType.setValue(channelInfo?.rtcType)
                    event.uid.setValue(it)
                    event.reason.setValue(reason.value)
                    event.send()
                }
            }

            // Find users who are on mic (businessMicUsers) and were previously muted
            val usersToUnmute = usersOnMicSet intersect mutedUsers
            // Example continued: mic becomes {1,2}, so {2} is restored with a RESTORE event while
            // 3 stays muted. A muted user who stops streaming but never takes a mic stays in
            // mutedUsers until clear.
            if (usersToUnmute.isNotEmpty()) {
                logger.logInfo(TAG, "Users found on mic: $usersToUnmute, restoring audio.")
                mutedUsers.removeAll(usersToUnmute)
                onPunishAction(usersToUnmute, false)
                usersToUnmute.forEach {
                    val event = GhostMicCheckStatEvent(GhostMicCheckStatEvent.Action.RESTORE)
                    event.channel.setValue(channelInfo?.channel)
                    event.rtcType.setValue(channelInfo?.rtcType)
                    event.uid.setValue(it)
                    event.reason.setValue(reason.value)
                    event.send()
                }
            }
        }
    }

    /**
     * Called only from stopDetection; empties every set and the channel so a later start begins
     * with no history.
     */
    private suspend fun clear() {
        withContext(coroutineContext) {
            AppHolder.logger().logInfo(TAG, "clear")
            channelInfo = null
            audioStreamUsers.clear()
            businessMicUsers.clear()
            mutedUsers.clear()
        }
    }

}
