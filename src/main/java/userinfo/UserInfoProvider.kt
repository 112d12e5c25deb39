package userinfo

import com.lanlatix.alrivio.module.profile.ProfileModule
import com.lanlatix.alrivio.module.profile.decorate.data.AvatarFrameDecor
import com.lanlatix.frame.base.CommonDataNullError
import com.lanlatix.frame.base.Resource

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
}
