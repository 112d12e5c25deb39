package activityparam

/**
 * Body of the request that starts a couple activity in a room.
 */
data class CpActivityStartParam(
    val activityId: Long,
    val roomId: Long
)
