/*
 * Fills a MusicFragment's source field from the "extra_source" entry of its arguments bundle.
 */
package com.lanlatix.wepary.music

import com.lanlatix.frame.router.RouterBinder as Injector

class MusicFragment_IBinder : Injector {
    public override fun inject(target: Any) {
        target as MusicFragment
        target.source = if (target.arguments == null) {
            target.source
        } else {
            // An int entry wins. Otherwise a numeric string entry, then the current source, then 0
            // becomes the default.
            target.arguments?.getInt(
                "extra_source",
                target.arguments?.getString("extra_source")?.toInt() ?: target.source ?: 0
            )
        }
    }
}
