/*
 * Looks up the "mode" and "layout" entries in a map of RoomMicModeInfo and compares two infos
 * while allowing for null. The object repeats these helpers, with null-tolerant map parameters.
 */
package com.lanlatix.alrivio.module.room.data

fun Map<String, RoomMicModeInfo>.getModeInfo() : RoomMicModeInfo?{
    return this["mode"]
}

fun Map<String, RoomMicModeInfo>.getLayoutInfo() : RoomMicModeInfo?{
    return this["layout"]
}

fun isSameMicModeInfo(micModeInfo1: RoomMicModeInfo?, micModeInfo2: RoomMicModeInfo?) : Boolean{
    if (micModeInfo1 == null && micModeInfo2 == null) return true
    // Only roomId, micMode and videoInfo are compared. If just one side is null, its safe calls
    // give null, so the result is true only when all three of those values on the other side are
    // null too.
    return (micModeInfo1?.roomId == micModeInfo2?.roomId) && (micModeInfo1?.micMode == micModeInfo2?.micMode) && micModeInfo1?.videoInfo == micModeInfo2?.videoInfo
}

/**
 * The same helpers for callers that name the object.
 */
object RoomMicModeInfoUtils {
    /**
     * A null map gives null instead of throwing.
     */
    fun getModeInfo(micModeInfo: Map<String, RoomMicModeInfo>?): RoomMicModeInfo? = micModeInfo?.getModeInfo()

    fun getLayoutInfo(micModeInfo: Map<String, RoomMicModeInfo>?): RoomMicModeInfo? = micModeInfo?.getLayoutInfo()

    fun isSameMicModeInfo(micModeInfo1: RoomMicModeInfo?, micModeInfo2: RoomMicModeInfo?): Boolean =
        com.lanlatix.alrivio.module.room.data.isSameMicModeInfo(micModeInfo1, micModeInfo2)
}
