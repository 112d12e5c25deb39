/*
 * Copies the type and time_type arguments into a RankTop5DetailFragment. Each key is read as an
 * Int, otherwise parsed from a String, otherwise the fragment keeps its current value.
 */
package com.lanlatix.alrivio.rank.rankdialog

import com.lanlatix.frame.router.RouterBinder

class RankTop5DetailFragment_IBinder : RouterBinder {

    override fun bind(target: Any) {
        val fragment = target as RankTop5DetailFragment
        fragment.type = fragment.arguments?.run {
            getInt("type", fragment.arguments?.getString("type")?.toIntOrNull() ?: fragment.type)
        } ?: fragment.type
        fragment.timeType = fragment.arguments?.run {
            getInt("time_type", fragment.arguments?.getString("time_type")?.toIntOrNull() ?: fragment.timeType)
        } ?: fragment.timeType
    }

}
