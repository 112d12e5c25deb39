package com.lanlatix.frame.game

import com.google.gson.annotations.SerializedName

/**
 * A message to the game script: the id under which the game answers (null when no answer is
 * awaited) and the payload. The keys are those the game's own requests carry (see ReqData).
 */
data class CallGameRequest(
    @SerializedName("callback_id")
    val callbackId: String?,
    @SerializedName("data")
    val data: Any
)

/** A call to the game awaiting its answer, with the runnable that fails it on timeout. */
class GameCallbackInfo(val callback: GameCallback<Any>, val runnable: Runnable)
