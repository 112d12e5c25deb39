/*
 * Holds share-image URLs, each resolved once through the OSS service when the object is first
 * accessed.
 */
package app.share

import com.lanlatix.alrivio.App

object ShareImages {

    val gameTabSharePath = App.instance.aliyunOssService.getUrl("/share/game_tab_share.png")

    val gameEldeViaPath = App.instance.aliyunOssService.getUrl("/share/game_mic_grab.png")
}
