/*
 * Sets the dialog's notify from the parcelable stored under "extra_room_pk_winner_notify". With no
 * arguments, notify keeps its current value. With arguments but no such parcelable, it becomes
 * null.
 */
package com.lanlatix.alrivio.pk.galdeto.dialog

import com.lanlatix.frame.router.RouterBinder
import com.lanlatix.alrivio.module.pk.data.GaldeToResultNotify

class GaldeToWinnerDialog_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val dialog = target as GaldeToWinnerDialog
    dialog.notify = if (dialog.getArguments() == null) dialog.notify else {
      val obj = dialog.getArguments()?.getParcelable<GaldeToResultNotify>("extra_room_pk_winner_notify")
      if (obj is GaldeToResultNotify) obj else null
    }
  }
}
