// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by any registry): gives the images and
// texts of a VAP movie's dynamic sources.
package com.tencent.qgame.animplayer.inter

import android.graphics.Bitmap
import com.tencent.qgame.animplayer.mix.Resource

interface IFetchResource {
    fun fetchImage(resource: Resource, result: (Bitmap?) -> Unit)

    fun fetchText(resource: Resource, result: (String?) -> Unit) = result(null)

    fun releaseResource(resources: List<Resource>) {
        resources.forEach { it.bitmap = null }
    }
}
