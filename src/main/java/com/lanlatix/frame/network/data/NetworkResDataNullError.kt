package com.lanlatix.frame.network.data

import com.lanlatix.frame.base.AppError

/** The server answered a request with success but without its data body. */
class NetworkResDataNullError : AppError("response data is null")
