package com.lanlatix.alrivio.module.setting.data

import androidx.annotation.StringRes
import app.view.ResourceUtils
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/** The message settings (setting page, IM list): each is a switch decoration of the user. */
enum class IMSettingType(val type: DecorType, @StringRes val descResId: Int) {
    ACCEPT_GREETING_MSG(DecorType.ACCEPT_GREETING_MSG, R.string.setting_im_accept_greeting_msg),
    ACCEPT_FRIEND_MSG(DecorType.ACCEPT_FRIEND_MSG, R.string.setting_im_accept_friend_msg),
    ACCEPT_FOLLOWING_USER_MSG(DecorType.ACCEPT_FOLLOWING_USER_MSG, R.string.setting_im_accept_following_user_msg);

    val desc: String
        get() = ResourceUtils.getString(descResId)
}
