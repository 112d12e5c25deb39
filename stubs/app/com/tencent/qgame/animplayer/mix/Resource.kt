// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by any registry): one dynamic source of a
// VAP movie (an image or a text, by its tag), filled through IFetchResource.
package com.tencent.qgame.animplayer.mix

import android.graphics.Bitmap

class Resource(val id: String, val type: String, val loadType: String, val tag: String) {
    var bitmap: Bitmap? = null
    var text: String? = null

    val isImage: Boolean get() = type == "img"
}
