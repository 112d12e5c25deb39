/*
 * Default avatar URL, resolved once from a fixed path through getOssService.
 */
package app.dto

import com.lanlatix.frame.oss.getOssService

val defaultAvatarUrl: String = getOssService().getUrl("/audit/avatar_default.png")
