// Stand-in for Tencent VAP (com.tencent.qgame.animplayer, not served by any registry): the "vapc" box of a VAP
// mp4, the JSON that tells the movie's size, frame rate and frame count and its dynamic sources.
package com.tencent.qgame.animplayer

import com.tencent.qgame.animplayer.mix.Resource
import org.json.JSONObject

class AnimConfig {
    var version = 2
    var totalFrames = 0
    var width = 0
    var height = 0
    var videoWidth = 0
    var videoHeight = 0
    var fps = 0
    var isMix = false

    /** The dynamic images and texts ("src" of the vapc JSON) that IFetchResource fills. */
    val resources = ArrayList<Resource>()

    var jsonConfig: JSONObject? = null

    companion object {
        /** Reads the vapc JSON; null when [json] is not one. */
        @JvmStatic
        fun parse(json: String): AnimConfig? = try {
            val root = JSONObject(json)
            val info = root.getJSONObject("info")
            AnimConfig().apply {
                jsonConfig = root
                version = info.optInt("v", 2)
                totalFrames = info.optInt("f")
                width = info.optInt("w")
                height = info.optInt("h")
                videoWidth = info.optInt("videoW")
                videoHeight = info.optInt("videoH")
                fps = info.optInt("fps")
                val src = root.optJSONArray("src")
                isMix = src != null && src.length() > 0
                for (i in 0 until (src?.length() ?: 0)) {
                    val s = src!!.getJSONObject(i)
                    resources.add(Resource(s.optString("srcId"), s.optString("srcType"), s.optString("loadType"), s.optString("srcTag")))
                }
            }
        } catch (e: org.json.JSONException) {
            null
        }
    }
}
