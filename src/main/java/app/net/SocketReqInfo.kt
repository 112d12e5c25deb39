/*
 * Tracks one pending socket request with its callback and timeout task.
 */
package app.net

data class SocketReqInfo(
    val seqId: Long,
    val uri: String,
    val reqTime: Long,
    val callback: MsgListener,
    var isCoreReq: Boolean = false
) {
    // 存放超时任务
    var timeoutTask: Runnable? = null
}
