package app.net

/**
 * msg defaults to null, so callers may pass only req and code.
 */
interface MsgListener {

    /**
     * @param req 请求信息
     * @param code 状态码
     * @param msg 消息内容
     */
    fun onMsg(req: SocketReqInfo, code: Int, msg: String? = null)
}
