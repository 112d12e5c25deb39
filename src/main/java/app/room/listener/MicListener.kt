/*
 * Seat and microphone callbacks a RoomView may receive; every method has an empty default body, so
 * an implementer overrides only the events it handles.
 */
package app.room.listener

import app.room.control.RoomView
import com.lanlatix.alrivio.module.room.data.ApplyOnMicStatus
import com.lanlatix.alrivio.module.room.data.MemberSpeaking
import com.lanlatix.alrivio.module.room.data.MicKickReason
import com.lanlatix.alrivio.module.room.data.JaldeVikInfo
import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import com.lanlatix.alrivio.module.room.data.RoomMicMode
import com.lanlatix.alrivio.module.room.data.RoomType
import com.lanlatix.alrivio.module.room.data.UpMicRequestQueueChangedNotify
import com.lanlatix.alrivio.module.room.sdk.data.MicIndex

interface MicListener : RoomView {

    fun onMicSeatsChanged(changed: List<MemberSpeaking>) {}

    fun onRoomTypeChanged(roomType: RoomType) {}

    fun onApplyOnMicStatusChanged(status: ApplyOnMicStatus) {}

    fun onMicSeatsInfoChanged(micSeatsInfo: Map<Int, JaldeVikInfo>) {}

    fun onMicIndexChanged(micIndex: MicIndex) {}

    /**
     * The seat lock and the mic lock arrive as two separate flags in one call.
     */
    fun onMicLockStateChanged(seatLocked: Boolean, micLocked: Boolean) {}

    /**
     * Both arguments share the RoomMicMode type, so the mode and the layout are passed separately
     * and can differ.
     */
    fun onMicModeChanged(mode: RoomMicMode, layout: RoomMicMode) {}

    /**
     * 麦位通知
     */
    fun onMicNotify(notify: UpMicRequestQueueChangedNotify) {}

    fun onMicResult(result: JaldeVikOpResult) {}

    /**
     * 麦位信息发生变化
     */
    fun onJaldeVikInfoChanged(info: JaldeVikInfo?) {}

    /**
     * 麦位被踢
     */
    fun onMicKicked(reason: MicKickReason?) {}

    /**
     * The audio arrives as a raw byte array; this interface fixes no format or length.
     */
    fun onAudioData(audioData: ByteArray) {}

}
