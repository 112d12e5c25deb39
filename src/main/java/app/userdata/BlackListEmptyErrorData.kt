package app.userdata

import com.lanlatix.alrivio.setting.data.BlackListEmptyErrorType

/**
 * 空列表错误数据
 */
data class BlackListEmptyErrorData(
    var type: BlackListEmptyErrorType
) : BlackListEntry()
