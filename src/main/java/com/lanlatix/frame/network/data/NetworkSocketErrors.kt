package com.lanlatix.frame.network.data

import com.lanlatix.frame.base.AppError

/** No reply within 20 s (the socket's code 1000). */
class NetworkSocketMsgSendTimeoutError : AppError("socket request timed out", 1000)

/** The message could not be built or had no uri or data (1001). */
class NetworkSocketMsgError : AppError("socket message is invalid", 1001)

/** The socket refused the message: closing, closed or its queue full (1002). */
class NetworkSocketMsgSendFailedError : AppError("socket message was not sent", 1002)

/** No connected socket; a connect was started (1003). */
class NetworkSocketDisconnectError : AppError("socket is not connected", 1003)
