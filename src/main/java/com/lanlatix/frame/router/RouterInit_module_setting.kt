/*
 * Maps seven paths to settings classes. Only "/setting/room_setting" uses a sub-path, and it maps
 * to a dialog, while the other six map to activity-named classes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.setting.SettingActivity
import com.lanlatix.alrivio.setting.blacklist.BlackListActivity
import com.lanlatix.alrivio.setting.feedback.FeedbackActivity
import com.lanlatix.alrivio.setting.language.ChooseLanguageActivity
import com.lanlatix.alrivio.setting.other.SettingOtherActivity
import com.lanlatix.alrivio.setting.roomsetting.RoomSettingDialog
import com.lanlatix.alrivio.setting.sensitive.SensitiveWordActivity

class RouterInit_module_setting : IRouterInit {
    override val routes: Map<String, Class<*>> = hashMapOf<String, Class<*>>().apply {
        this["/setting/room_setting"] = RoomSettingDialog::class.java
        this["/language"] = ChooseLanguageActivity::class.java
        this["/setting_other"] = SettingOtherActivity::class.java
        // "/setting" and "/setting_other" are separate exact keys, for SettingActivity and
        // SettingOtherActivity.
        this["/setting"] = SettingActivity::class.java
        this["/feedback"] = FeedbackActivity::class.java
        this["/blacklist"] = BlackListActivity::class.java
        this["/sensitiveWord"] = SensitiveWordActivity::class.java
    }
}
