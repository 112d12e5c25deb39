package com.lanlatix.frame.effect.view

import app.download.types.DefaultResType
import com.lanlatix.frame.download.task.DownloadResType
import effectconfig.DynamicProvider

/** A view that plays an effect file (SVGA, VAP, TC or plain mp4) from a url, an asset or a file. */
interface IAnimView {
    /** Downloads [url] (as [resType]) and plays it; null or empty clears the view. */
    fun setUrl(url: String?, dynamicProvider: DynamicProvider? = null, resType: DownloadResType = DefaultResType())

    fun setAsset(assetName: String?, dynamicProvider: DynamicProvider? = null)

    /** Plays [filePath]; [fromUri] is the url or asset it came from, for error reports. */
    fun setFile(filePath: String?, dynamicProvider: DynamicProvider? = null, fromUri: String? = null)
}

/** The player a WeAnimView picks for a file; [value] goes into EffectStatEvent. */
enum class AnimViewType(val value: Int) {
    SVGA(1),
    VAP(2),
    TC(3),
    MP4(4),
}
