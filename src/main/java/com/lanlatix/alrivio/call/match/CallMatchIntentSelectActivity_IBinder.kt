/*
 * Copies the "extra_game_from" intent extra into the activity's gameFrom.
 */
package com.lanlatix.alrivio.call.match

import com.lanlatix.frame.router.RouterBinder

class CallMatchIntentSelectActivity_IBinder : RouterBinder {
  override fun bind(target: Any) {
    val it: CallMatchIntentSelectActivity = target as CallMatchIntentSelectActivity
    it.gameFrom = if (it.getIntent() == null) {
      it.gameFrom
    } else {
      // An int extra is tried first, then a numeric string. For example, "7" gives 7, while "x"
      // leaves gameFrom unchanged.
      it.getIntent().getIntExtra("extra_game_from", it.getIntent().getStringExtra("extra_game_from")?.toIntOrNull() ?: it.gameFrom)
    }
  }
}
