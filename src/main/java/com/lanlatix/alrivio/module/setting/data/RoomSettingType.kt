package com.lanlatix.alrivio.module.setting.data

import androidx.annotation.StringRes
import com.lanlatix.alrivio.R
import com.lanlatix.alrivio.module.profile.decorate.data.DecorType

/** The room settings (setting page, room setting dialog): each is a switch decoration of the user. */
enum class RoomSettingType(val type: DecorType, @StringRes val descResId: Int) {
    USER_ENABLE_1V1_PK(DecorType.PK_1V1, R.string.setting_room_enable_1v1_pk),
    USER_ENABLE_GIFT_EFFECT(DecorType.GIFT_EFFECT, R.string.setting_room_enable_gift_effect),
    USER_ENABLE_CAR_EFFECT(DecorType.CAR_EFFECT, R.string.setting_room_enable_car_effect),
    USER_ENABLE_RED_PACKET_DIALOG(DecorType.RED_PACKET_DIALOG, R.string.setting_room_enable_red_packet_dialog),
    USER_ENABLE_PUBLIC_SCREEN(DecorType.PUBLIC_SCREEN, R.string.setting_room_enable_public_screen),
}
