package activityparam

/**
 * Body of the request that stops a couple activity in a room.
 */
data class CpActivityStopParam(
    val activityId: Long,
    val roomId: Long
)
