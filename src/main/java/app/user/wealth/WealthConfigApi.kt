/*
 * Declares a Retrofit POST for the common level configuration. The default request body sends type
 * LEVEL, so callers can leave the argument out.
 */
package app.user.wealth

import app.net.ApiResponse
import com.lanlatix.frame.base.Resource
import retrofit2.http.Body as HttpBody
import retrofit2.http.POST as HttpPost
import level.CommonLevelConfigReq
import level.CommonLevelConfigRes

/**
 * 等级数据接口
 *
 * 定义获取等级数据的接口
 */
interface WealthConfigApi {

    /**
     * 获取等级数据
     */
    @HttpPost("user/getCommonLevelConfig")
    suspend fun getWealthConfig(@HttpBody req: CommonLevelConfigReq = CommonLevelConfigReq(type = LEVEL)): Resource<ApiResponse<CommonLevelConfigRes>>

    companion object {
        // This type value is placed in the default request body.
        val LEVEL = 2
    }
}
