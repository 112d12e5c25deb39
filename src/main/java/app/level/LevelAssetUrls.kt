/*
 * Top-level asset references; every one except levelUpgradeBg passes through
 * getOssService().getUrl, and these calls run when the file's properties are first initialized.
 */
package app.level

import com.lanlatix.frame.oss.getOssService

val svipUpgradeTitle = getOssService().getUrl("/big_img/level/svip_upgrade_title.tcmp4")
/**
 * Stays a raw relative path with no getUrl call.
 */
val levelUpgradeBg = "/big_img/level/level_upgrade_bg.mp4"
val svipUpgradeLightBg = getOssService().getUrl("/big_img/level/svip_upgrade_light_bg.svga")

val svipDowngradeTitle = getOssService().getUrl("/big_img/level/svip_downgrade_title.tcmp4")

val svipRelegationTitle = getOssService().getUrl("/big_img/level/svip_relegation_title.tcmp4")
