/*
 * Maps six path strings in the eldevia area to the classes they open, and exposes them through the
 * routes property that IRouterInit requires. The table only holds the pairs. Looking up a path and
 * showing its class is left to whatever reads routes.
 */
package com.lanlatix.frame.router

import com.lanlatix.alrivio.eldevia.EldeViaFragment
import com.lanlatix.alrivio.eldevia.activity.AuditionActivity
import com.lanlatix.alrivio.eldevia.activity.ContributionsActivity
import com.lanlatix.alrivio.eldevia.help.EldeViaRuleDialog
import com.lanlatix.alrivio.eldevia.result.EldeViaResultDialog
import com.lanlatix.alrivio.eldevia.result.EldeViaResultFullScreenDialog

/**
 * Holds no state besides the one route map, which is built once when an instance is created.
 */
internal class RouterInit_module_eldevia: IRouterInit {
    /**
     * "/eldevia_result" resolves to EldeViaResultFullScreenDialog, while "/eldevia_result_dialog"
     * resolves to EldeViaResultDialog. The key suffix, not the class name, selects between them.
     */
    override val routes = hashMapOf<String, Class<*>>(
        "/eldevia" to EldeViaFragment::class.java,
        "/eldevia/audition" to AuditionActivity::class.java,
        "/eldevia/contributions" to ContributionsActivity::class.java,
        "/eldevia_rule" to EldeViaRuleDialog::class.java,
        "/eldevia_result" to EldeViaResultFullScreenDialog::class.java,
        "/eldevia_result_dialog" to EldeViaResultDialog::class.java
    )
}
