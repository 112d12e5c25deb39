package com.lanlatix.alrivio.setting.data

/**
 * 黑名单为空或者错误类型
 */
enum class BlackListEmptyErrorType {
    /**
     * 黑名单为空
     */
    BlackListEmpty,

    /**
     * 网络错误
     */
    NetError
}
