/*
 * Reports the outcome of a socket request to a string callback and records timing. For core
 * requests other than PING, it also sends a protocol stat event with sequence id, URI, codes and
 * round-trip time before the callback runs.
 */
package com.lanlatix.frame.network

import android.os.SystemClock
import app.AppHolder as Frame
import result.StringCallback as SearchActiveChangeListener
import com.lanlatix.frame.network.stat.NetProtocolStatEvent
import com.lanlatix.frame.util.TextUtil
import app.net.MsgListener
import app.net.SocketReqInfo

class SocketRequestCallback(
    private val callback: SearchActiveChangeListener<String>,
    private val service: NetworkService
) : MsgListener {

    public override fun onMsg(req: SocketReqInfo, retCode: Int, errMsg: String?) {
        req.isCoreReq
        // Round-trip time in elapsed realtime, e.g. reqTime 1000 and now 1250 gives 250.
        val rtt = SystemClock.elapsedRealtime() - req.reqTime
        val serverCode = if (req.isCoreReq && req.uri != "PING") {
            // The server code is read from the payload's "code" field only on 200; a missing field
            // or unparsable text gives 0.
            val serverCode = if (retCode == 200 && errMsg != null) {
                val errMsgJson = TextUtil.parseJSONObject(errMsg)
                errMsgJson?.optInt("code") ?: 0
            } else {
                0
            }
            val stat = NetProtocolStatEvent(NetProtocolStatEvent.Action.SOCKET_MSG)
            stat.seqId.set(req.seqId)
            stat.uri.set(req.uri)
            stat.code.set(retCode)
            stat.serverCode.set(serverCode)
            stat.duration.set(rtt)
            stat.send()
            serverCode
        } else {
            0
        }
        if (Frame.isDebug()) {
            Frame.logger().d("tag_socket_msg", "send msg, seqId:${req.seqId}, uri:${req.uri}, isCoreReq:${req.isCoreReq}, code:$retCode, serverCode:$serverCode, duration:$rtt")
        }
        if (retCode == 200) {
            // On success errMsg carries the response payload and is passed through unchanged.
            callback.onResult(errMsg)
        } else {
            callback.onResult(service.buildErrorJson(retCode))
        }
    }
}
