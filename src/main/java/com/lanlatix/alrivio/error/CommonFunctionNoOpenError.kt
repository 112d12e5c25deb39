package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

/**
 * The server has no configuration for the function (ServerCode.UN_CONFIG): it is not open here yet.
 */
class CommonFunctionNoOpenError :
    DownloadError(msg = R.string.common_function_no_open.res2String(), ServerCode.UN_CONFIG.code)
