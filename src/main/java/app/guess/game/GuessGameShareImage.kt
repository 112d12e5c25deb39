/*
 * Share image URL, resolved through the OSS service on first access.
 */
package app.guess.game

import com.lanlatix.frame.oss.getOssService

val shareImageUrl: String = getOssService().getUrl("/share/share_guess_game_en.png")
