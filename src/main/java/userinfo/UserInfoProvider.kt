package userinfo

import com.lanlatix.alrivio.App
import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.data.GetProfileScene
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.alrivio.profile.data.UserInfo
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import session.api.SessionApi

/**
 * What a list row asks the screen that holds it about a user. Answers come through a callback,
 * since a screen may have to look them up first.
 */
interface UserInfoProvider {

    /**
     * The avatar frame that [configValue] (a decoration config of the user's profile) names:
     * Success with the frame, Failure when there is no value or it names no frame.
     */
    fun getAvatarFrame(uid: Long, configValue: String?, callback: (Resource<AvatarFrameDecor>) -> Unit) {
        val decor = configValue?.let { ProfileModule.getDecorConfig(it) }
        callback(if (decor != null) Resource.Success(decor) else Resource.Failure(CommonDataNullError()))
    }

    /** The profile of [uid] from the profile module (its cache first); only a found profile reaches [callback]. */
    fun getUserInfo(uid: Long, callback: (UserInfo) -> Unit) {
        MainScope().launch {
            val result = ProfileModule.fetchUserInfo(uid, false, null, GetProfileScene.UNDEFINED)
            if (result is Resource.Success) callback(result.data)
        }
    }

    /** Whether the signed-in account (its own uid) is a customer service account, as the server says. */
    fun isSelfCustomerService(callback: (Boolean) -> Unit) {
        val selfUid = ProfileModule.selfUserId
        MainScope().launch {
            val result = App.getInstance().networkService.create(SessionApi::class.java).checkCustomer(listOf(selfUid))
            callback(result is Resource.Success && result.data.data?.get(selfUid) == true)
        }
    }
}
