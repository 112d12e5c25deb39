package joincall

import com.lanlatix.alrivio.module.call.data.JoinCallFrom

// 请求体类
data class JoinCallReq(
    val roomId: Long,        // 房间id
    val from: JoinCallFrom,  // 请求来源
    val peerUid: Long = 0,   // the user called (the call page's peer); CHOSEN field
)
