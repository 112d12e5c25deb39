package com.lanlatix.alrivio.error

import com.lanlatix.frame.base.DownloadError
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.network.data.ServerCode
import app.view.res2String

/**
 * The server blocked the function for this user; [data] is what it sent about the block (the
 * callers read a JoinRoomRes or a BlockData from it).
 */
class CommonFunctionBlockError(data: Any?) :
    DownloadError(msg = R.string.common_function_block.res2String(), ServerCode.FUNCTION_BLOCK.code, data = data)
