package com.lanlatix.alrivio.call.constant

import app.view.ResourceUtils
import com.lanlatix.alrivio.call.R
import com.lanlatix.frame.base.DownloadError

// 订单已完成
class CallMatchOrderCompletedError : DownloadError(ResourceUtils.getString(R.string.call_match_order_completed))
