/*
 * Resolves two animation resource paths into full URLs through the OSS service when these
 * top-level properties are first initialized.
 */
package app.eldevia.data

import com.lanlatix.frame.oss.getOssService

// 麦上游戏相关动效资源地址。
val singingStageUrl: String =
    getOssService().getUrl("/big_img/mic_grab/mic_grab_singing_stage.tcmp4")
val avatarFrameUrl: String =
    getOssService().getUrl("/big_img/mic_grab/mic_grab_avatar_frame.tcmp4")
