/*
 * Copies the routed result argument onto a GameResultDialog. With no arguments, the current
 * resultData stays.
 */
package com.lanlatix.alrivio.ludo.dialog

import android.os.Parcelable
import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.oblanex.data.GameResultDialogData

class GameResultDialog_IBinder : RouterBinder {
    override fun bind(target: Any) {
        val t = target as GameResultDialog
        // A missing entry, or one of another type, becomes null through as?.
        t.resultData = if (t.arguments == null) t.resultData else t.arguments?.getParcelable<Parcelable>("extra_result_data") as? GameResultDialogData // arg: resultData
    }
}
