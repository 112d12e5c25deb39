/*
 * Turns server codes into DownloadError values, reports errors and exposes the shared
 * NetworkConfig. NetworkService forwards both calls to that config.
 */
package com.lanlatix.frame.network

import com.lanlatix.frame.base.DownloadError

interface NetworkErrorProvider {
    fun getErrorByServerCode(
        code: Int,
        message: String = "",
        data: Any? = null,
        httpCode: Int = 3,
    ): DownloadError


    fun reportError(code: Int, msg: String?, status: Any?)

    /**
     * 获取全局统一的配置
     * @return NetworkConfig对象
     */
    fun getConfig(): NetworkConfig
}
