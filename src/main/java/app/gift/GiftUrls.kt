/*
 * Effect and background URLs resolved once through the app's OSS service.
 */
package app.gift

import com.lanlatix.alrivio.App

/**
 * Evaluated on first use of this file's values, so App.instance must already exist.
 */
val defaultEffectUrl: String =
    App.instance.aliyunOssService.getUrl("/gift/custom_gift_default_effect.svga")

val loveSeatUrl: String =
    App.instance.aliyunOssService.getUrl("/big_img/cp/rank/love_seat.svga")

val previewRoomBgUrl: String =
    App.instance.aliyunOssService.getUrl("/gift/custom_gift_preview_room_bg.png")
