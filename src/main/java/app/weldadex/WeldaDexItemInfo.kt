/*
 * Local and remote versions of a game resource, plus mutable download state.
 */
package app.weldadex

data class WeldaDexItemInfo(
    val localVersion : GameVersion?,
    val remoteVersion : WeldaDexItemVersionData?,
    val path : String = "",
) {

    /**
     * The download fields are declared in the body, so the data-class equals, hashCode and copy
     * ignore them.
     */
    var progress : Int? = null

    /** 已下载字节数 */
    var downloadedSize : Long = 0L

    /** 资源总字节数 */
    var totalSize : Long = 0L

    var ready = false

    /** 是否已有进度（有百分比或已有已下载字节） */
    fun hasProgress() : Boolean {
        return (progress ?: -1) >= 0 || downloadedSize > 0
    }

    /** 百分比是否超过 100 */
    fun isOverLimit() : Boolean {
        return progress ?: -1 > 100
    }
}
