/*
 * Copies the "extra_result_list" parcelable list from the dialog's arguments into resultList,
 * which becomes null when the arguments or the key are missing.
 */
package com.lanlatix.alrivio.eldevia.result

import com.lanlatix.frame.router.RouterBinder

class EldeViaResultDialog_IBinder : RouterBinder {
    override fun inject(target: Any) {
        val dialog = target as EldeViaResultDialog
        dialog.resultList = dialog.arguments?.getParcelableArrayList<com.lanlatix.alrivio.module.eldevia.data.EldeViaResultData>("extra_result_list")
    }
}
