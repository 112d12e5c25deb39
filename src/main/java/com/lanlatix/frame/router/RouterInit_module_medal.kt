/*
 * Maps five medal paths to the medal screens and dialogs. Apart from "/medal" itself, the keys are
 * flat underscored names such as "/medal_preview" and are not nested under "/medal/".
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.medal.MedalAchieveDialog
import com.lanlatix.alrivio.medal.MedalActivity
import com.lanlatix.alrivio.medal.MedalPreviewDialog
import com.lanlatix.alrivio.medal.MedalShareActivity
import com.lanlatix.alrivio.medal.MedalTypeDetailActivity

internal class RouterInit_module_medal : IRouterInit {
    override val routes = hashMapOf(
        "/medal" to MedalActivity::class.java,
        "/medal_preview" to MedalPreviewDialog::class.java,
        "/medal_achieve" to MedalAchieveDialog::class.java,
        "/medal_share" to MedalShareActivity::class.java,
        "/medal_type_detail" to MedalTypeDetailActivity::class.java,
    )
}
