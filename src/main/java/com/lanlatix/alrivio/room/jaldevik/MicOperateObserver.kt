/*
 * Reacts to each mic seat operation result by showing a toast, then reporting statistics. A
 * success toasts the operation's text when it has one. A failure is mapped to a room error, and
 * then either that error is toasted or, when its message is empty, a generic failure text built
 * from the operation is shown. Reporting runs after the toast for every result: a mic-on event
 * only for MIC_ON, then a quality event carrying the op, seat index, uid, outcome and, on failure,
 * the error code.
 */
package com.lanlatix.alrivio.room.jaldevik

import androidx.lifecycle.Observer
import com.lanlatix.frame.statistics.CommonEventValue
import com.lanlatix.alrivio.module.room.data.MicOperate
import com.lanlatix.alrivio.module.room.data.JaldeVikOpResult
import com.lanlatix.alrivio.room.R
import com.lanlatix.alrivio.room.constant.RoomMicFullError
import com.lanlatix.alrivio.room.constant.RoomMicOnlyPermitInviteError
import com.lanlatix.alrivio.room.data.RoomMicIndexUnSupportError
import com.lanlatix.alrivio.room.stat.RoomQualityStatEvent
import com.lanlatix.alrivio.room.util.getMicOperateText
import app.room.support.RoomErrorMapper.toRoomError
import com.lanlatix.frame.base.Resource
import stat.events.MicOnEvent
import app.view.ResourceUtils.getString
import app.toast2.toastError
import app.toast2.toastText

class MicOperateObserver : Observer<JaldeVikOpResult> {
  override fun onChanged(opResult: JaldeVikOpResult) {
    when (val result = opResult.rlt) {
      is Resource.Success -> {
        val text = opResult.op.getMicOperateText();
        // An operation with no text gets no success toast, but it is still reported below.
        if (text != null) {
          toastText(getString(R.string.room_mic_seat_op_success, text));
        }
      }
      is Resource.Failure -> {
        val roomError = toRoomError(result.error);
        // The three specific error types are checked first, so they are toasted even when their
        // message is empty.
        when {
          roomError is RoomMicOnlyPermitInviteError -> toastError(roomError);
          roomError is RoomMicIndexUnSupportError -> toastError(roomError);
          roomError is RoomMicFullError -> toastError(roomError);
          // If the operation also has no text here, the failure shows nothing to the user.
          roomError.msg.isEmpty() -> {
            val text = opResult.op.getMicOperateText();
            if (text != null) {
              toastText(getString(R.string.room_mic_seat_op_failed, text));
            }
          }
          else -> {
            toastError(roomError);
          }
        }
      }
    }
    if (opResult.op == MicOperate.MIC_ON) {
      MicOnEvent().report();
    }
    RoomQualityStatEvent.create(RoomQualityStatEvent.Action.MIC_SEAT_OP).apply {
      this.op.set(opResult.op);
      index.set(opResult.index.index);
      uid.set(opResult.uid);
      result.set(if (opResult.rlt is Resource.Success) {
        CommonEventValue.Result.SUCCESS
      } else {
        CommonEventValue.Result.FAILED
      });
      val error = opResult.rlt;
      // The error code is set only for failures; successes leave it unset.
      if (error is Resource.Failure) {
        errorCode.set(error.error.statError);
      }
    }.send();
  }
}
