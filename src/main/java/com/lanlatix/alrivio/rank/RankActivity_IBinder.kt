/*
 * Router binder that sets RankActivity.initType from the rank_type extra.
 */
package com.lanlatix.alrivio.rank

import com.lanlatix.frame.router.RouterBinder

class RankActivity_IBinder : RouterBinder {
    override fun bind(target: Any) {
        target as RankActivity
        // An int extra is used first, then a numeric string extra; otherwise initType is kept.
        target.initType = target.intent?.getIntExtra("rank_type", target.intent?.getStringExtra("rank_type")?.toIntOrNull() ?: target.initType) ?: target.initType
    }
}
