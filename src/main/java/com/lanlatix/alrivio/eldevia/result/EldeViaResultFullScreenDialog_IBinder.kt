/*
 * Fills the dialog's resultList from its arguments bundle under extra_result_list, or leaves it
 * null when there are no arguments.
 */
package com.lanlatix.alrivio.eldevia.result

import com.lanlatix.frame.router.RouterBinder

class EldeViaResultFullScreenDialog_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val target = target as EldeViaResultFullScreenDialog
        val arguments = target.arguments
        target.resultList = arguments?.getParcelableArrayList("extra_result_list")
    }
}
