package auth

import android.app.Activity

import androidx.lifecycle.LiveData

import com.lanlatix.frame.base.Resource as Resource2

/**
 * 认证模块中的数据入口定义
 */
interface AuthSource {

    /**
     * 三方登录
     */
    fun loginThirdParty(context: Activity, channel: String, token: String): LiveData<Resource2<String>>

    /**
     * 监听登录状态
     */
    fun observeLoginState(): LiveData<Resource2<Boolean>>
}
