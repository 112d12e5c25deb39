/*
 * Resolves three wealth-level animation URLs once from fixed paths; the downgrade asset is an svga
 * file, the other two tcmp4.
 */
package app.level

import com.lanlatix.frame.oss.ossService

val wealthLevelMaintain: String = ossService().getUrl("/big_img/level/wealth_level_maintain.tcmp4")
val wealthLevelUpgrade: String = ossService().getUrl("/big_img/level/wealth_level_upgrade.tcmp4")
val wealthLevelDowngrade: String = ossService().getUrl("/big_img/level/wealth_level_downgrade.svga")
